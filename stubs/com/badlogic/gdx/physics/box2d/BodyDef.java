// Stand-in for libGDX (com.badlogic.gdx.physics.box2d): the engine is not served at the old API
// level this game is written for; only the members the game calls are here.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/** What {@link World#createBody(BodyDef)} builds a body from. */
public class BodyDef {
    public enum BodyType {
        StaticBody, KinematicBody, DynamicBody
    }

    public BodyType type = BodyType.StaticBody;
    public final Vector2 position = new Vector2();
    public float angle;
}
