// Stand-in for libGDX (com.badlogic.gdx.physics.box2d): the engine is not served at the old API
// level this game is written for; only the members the game calls are here. The physics itself
// is handed to jbox2d 2.2.1.1.
package com.badlogic.gdx.physics.box2d;

/** A contact between two fixtures, as handed to a {@link ContactListener}. */
public class Contact {
    org.jbox2d.dynamics.contacts.Contact contact;
    private final WorldManifold worldManifold = new WorldManifold();

    Contact() {
    }

    public Fixture getFixtureA() {
        return (Fixture) contact.getFixtureA().getUserData();
    }

    public Fixture getFixtureB() {
        return (Fixture) contact.getFixtureB().getUserData();
    }

    /** The contact points in world coordinates, computed on each call. */
    public WorldManifold getWorldManifold() {
        contact.getWorldManifold(worldManifold.manifold);
        worldManifold.update();
        return worldManifold;
    }

    /** Disabling lasts for the current time step only. */
    public void setEnabled(boolean enabled) {
        contact.setEnabled(enabled);
    }
}
