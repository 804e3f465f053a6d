// Stand-in for libGDX (com.badlogic.gdx.physics.box2d): the engine is not served at the old API
// level this game is written for; only the members the game calls are here.
package com.badlogic.gdx.physics.box2d;

/** A joint between two bodies; the jbox2d joint doing the work lives in the world. */
public class Joint {
    Joint() {
    }
}
