package de.talritor.game;

/**
 * Player and game commands that input handlers can trigger.
 */
public interface ActionHandler {
   void shoot ();

   void jump ();

   void moveLeft ();

   void moveRight ();

   void duck ();

   void pauseGame ();

   void dropBomb ();

   void bomb ();

   void boost ();

   void restart ();

   void brake ();

   void turnLeft ();

   void turnRight ();

   void useItem ();
}
