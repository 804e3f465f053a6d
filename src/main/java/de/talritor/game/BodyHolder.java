package de.talritor.game;

import com.badlogic.gdx.physics.box2d.Body;

/**
 * Physics body of the actor, with its speed, stepping and busy state.
 */
public interface BodyHolder {

   Body getBody ();

   float getSpeed ();

   void step ();

/**
 * When true, a touch that no part handles does not trigger a shot.
 */
boolean isBusy ();

}
