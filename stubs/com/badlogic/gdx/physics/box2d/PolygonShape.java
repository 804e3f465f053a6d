// Stand-in for libGDX (com.badlogic.gdx.physics.box2d): the engine is not served at the old API
// level this game is written for; only the members the game calls are here.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/** A convex polygon. */
public class PolygonShape extends Shape {
    public PolygonShape() {
        this(new org.jbox2d.collision.shapes.PolygonShape());
    }

    PolygonShape(org.jbox2d.collision.shapes.PolygonShape shape) {
        super(shape);
    }

    /** A box centred on the body origin, given half its width and half its height. */
    public void setAsBox(float halfWidth, float halfHeight) {
        ((org.jbox2d.collision.shapes.PolygonShape) shape).setAsBox(halfWidth, halfHeight);
    }

    public void set(Vector2[] vertices) {
        ((org.jbox2d.collision.shapes.PolygonShape) shape).set(toVec2(vertices), vertices.length);
    }
}
