// Stand-in for libGDX (com.badlogic.gdx.physics.box2d): the engine is not served at the old API
// level this game is written for; only the members the game calls are here.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/** The world contact points of a {@link Contact}. */
public class WorldManifold {
    final org.jbox2d.collision.WorldManifold manifold = new org.jbox2d.collision.WorldManifold();
    private final Vector2[] points = new Vector2[manifold.points.length];

    WorldManifold() {
        for (int i = 0; i < points.length; i++) {
            points[i] = new Vector2();
        }
    }

    void update() {
        for (int i = 0; i < points.length; i++) {
            points[i].set(manifold.points[i].x, manifold.points[i].y);
        }
    }

    public Vector2[] getPoints() {
        return points;
    }
}
