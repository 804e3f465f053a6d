package de.talritor.game;

import java.util.Random;

/**
 * Game time, scheduling, random source and pause and game-over flags.
 */
public interface GameClock {
   void schedule (float delay, Runnable task);

   float getElapsed ();

   float getDelta ();

   float getTimeScale ();

   boolean isGameOver ();

   Random getRandom ();

   boolean isPaused ();
}
