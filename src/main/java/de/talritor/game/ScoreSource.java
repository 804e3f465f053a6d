package de.talritor.game;

/**
 * Source of the top stored score and whether the highscore board is active.
 */
public interface ScoreSource {
   int getTopScore ();

   boolean isActive ();
}
