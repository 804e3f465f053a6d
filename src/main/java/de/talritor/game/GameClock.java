package de.talritor.game;

import java.util.Random;

/**
 * Game time, scheduling, random source and pause and out-of-time flags.
 */
public interface GameClock {
   void schedule (float delay, Runnable task);

   float getDelta ();

   float getStageTime ();

   float getTimeScale ();

   boolean isOutOfTime ();

   Random getRandom ();

   boolean isPaused ();
}
