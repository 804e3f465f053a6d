// Stand-in for libGDX (com.badlogic.gdx.physics.box2d): the engine is not served at the old API
// level this game is written for; only the members the game calls are here.
package com.badlogic.gdx.physics.box2d;

/** A circle around the body origin. */
public class CircleShape extends Shape {
    public CircleShape() {
        this(new org.jbox2d.collision.shapes.CircleShape());
    }

    CircleShape(org.jbox2d.collision.shapes.CircleShape shape) {
        super(shape);
    }
}
