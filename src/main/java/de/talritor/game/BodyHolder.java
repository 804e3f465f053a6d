package de.talritor.game;

import com.badlogic.gdx.physics.box2d.Body;

/**
 * Physics body of the actor, with its furthest x and its dying state.
 */
public interface BodyHolder {

   Body getBody ();

   float getMaxX ();

   void die ();

/**
 * When true, a touch that no part handles does not trigger a shot.
 */
boolean isDying ();

}
