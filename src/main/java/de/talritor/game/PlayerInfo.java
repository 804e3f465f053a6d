package de.talritor.game;

/**
 * Player data and current health.
 */
public interface PlayerInfo {
   MessageLog getPlayer ();

   float getHealth ();
}
