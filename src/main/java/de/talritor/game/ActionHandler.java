/*
 * Commands the game accepts, from world change, jump and boost to pause, restart and highscore
 * display; GameEventQueue implements it.
 */
package de.talritor.game;

public interface ActionHandler {
   void changeWorld ();

   void jump ();

   void endDeath ();

   void onFlipComplete ();

   void nextSection ();

   void pauseGame ();

   void startGame ();

   void useBoost ();

   void collectArrow ();

   void restart ();

   void showGameEnd ();

   void showHighscore ();

   void hideHighscore ();

   void beginDeath ();
}
