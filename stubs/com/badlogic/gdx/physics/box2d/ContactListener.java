// Stand-in for libGDX (com.badlogic.gdx.physics.box2d): the engine is not served at the old API
// level this game is written for; only the members the game calls are here.
package com.badlogic.gdx.physics.box2d;

/** Told by {@link World#step} when two fixtures start and stop touching. */
public interface ContactListener {
    void beginContact(Contact contact);

    void endContact(Contact contact);
}
