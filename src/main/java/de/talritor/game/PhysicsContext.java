package de.talritor.game;

import com.badlogic.gdx.physics.box2d.World;

import de.talritor.box2d.PhysicsFactory;

/**
 * Physics world, body factory and the gravity side used for rendering.
 */
public interface PhysicsContext {
   float getSide ();

PhysicsFactory getFactory ();

   World getWorld ();
}
