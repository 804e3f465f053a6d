package de.talritor.game;

/**
 * Source of the current score and whether scoring is active.
 */
public interface ScoreSource {
   int getScore2 ();

   boolean isActive ();
}
