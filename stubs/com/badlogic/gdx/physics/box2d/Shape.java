// Stand-in for libGDX (com.badlogic.gdx.physics.box2d): the engine is not served at the old API
// level this game is written for; only the members the game calls are here. The physics itself
// is handed to jbox2d 2.2.1.1.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import org.jbox2d.common.Vec2;

/** A collision shape wrapping a jbox2d shape. */
public abstract class Shape {
    final org.jbox2d.collision.shapes.Shape shape;

    Shape(org.jbox2d.collision.shapes.Shape shape) {
        this.shape = shape;
    }

    public void setRadius(float radius) {
        shape.setRadius(radius);
    }

    /** jbox2d shapes hold no native memory, so there is nothing to free. */
    public void dispose() {
    }

    /** Wraps a fixture's live jbox2d shape in the matching stand-in class. */
    static Shape wrap(org.jbox2d.collision.shapes.Shape shape) {
        if (shape instanceof org.jbox2d.collision.shapes.CircleShape circle) {
            return new CircleShape(circle);
        } else if (shape instanceof org.jbox2d.collision.shapes.PolygonShape polygon) {
            return new PolygonShape(polygon);
        } else if (shape instanceof org.jbox2d.collision.shapes.ChainShape chain) {
            return new ChainShape(chain);
        }
        throw new IllegalArgumentException("Unsupported shape: " + shape);
    }

    static Vec2[] toVec2(Vector2[] vertices) {
        Vec2[] result = new Vec2[vertices.length];
        for (int i = 0; i < vertices.length; i++) {
            result[i] = new Vec2(vertices[i].x, vertices[i].y);
        }
        return result;
    }
}
