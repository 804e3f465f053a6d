// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here.
package com.badlogic.gdx.math;

/** A mutable 2D vector; the setters and {@link #mul(float)} change it in place and return it. */
public class Vector2 {
    public float x;
    public float y;

    public Vector2() {
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2 set(Vector2 v) {
        return set(v.x, v.y);
    }

    public Vector2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    /** Scales this vector by the scalar (the old name of {@code scl}). */
    public Vector2 mul(float scalar) {
        x *= scalar;
        y *= scalar;
        return this;
    }

    public float len() {
        return (float) Math.sqrt(x * x + y * y);
    }

    public float dst(Vector2 v) {
        float dx = v.x - x;
        float dy = v.y - y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public float len2() {
        return x * x + y * y;
    }

    @Override
    public String toString() {
        return "[" + x + ":" + y + "]";
    }
}
