// Stand-in for libGDX (com.badlogic.gdx.physics.box2d): the engine is not served at the old API
// level this game is written for; only the members the game calls are here.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/** A chain of line segments. */
public class ChainShape extends Shape {
    public ChainShape() {
        this(new org.jbox2d.collision.shapes.ChainShape());
    }

    ChainShape(org.jbox2d.collision.shapes.ChainShape shape) {
        super(shape);
    }

    /** An open chain through all the points in order. */
    public void createChain(Vector2[] vertices) {
        ((org.jbox2d.collision.shapes.ChainShape) shape).createChain(toVec2(vertices), vertices.length);
    }
}
