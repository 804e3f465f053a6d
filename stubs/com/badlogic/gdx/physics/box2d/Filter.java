// Stand-in for libGDX (com.badlogic.gdx.physics.box2d): the engine is not served at the old API
// level this game is written for; only the members the game calls are here.
package com.badlogic.gdx.physics.box2d;

/** Collision filtering bits of a fixture. */
public class Filter {
    public short categoryBits = 0x0001;
    public short maskBits = -1;
}
