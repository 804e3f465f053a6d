package de.talritor.game;

/**
 * Message log and points.
 */
public interface PlayerInfo {
   MessageLog getMessageLog ();

   float getPoints ();
}
