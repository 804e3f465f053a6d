package de.talritor.game;

import com.badlogic.gdx.physics.box2d.World;

import de.talritor.box2d.PhysicsFactory;

/**
 * Physics world and the state time used for rendering.
 */
public interface PhysicsContext {
   float getStateTime ();

PhysicsFactory getCamera ();

   World getWorld ();
}
