// Stand-in for libGDX (com.badlogic.gdx.physics.box2d): the engine is not served at the old API
// level this game is written for; only the members the game calls are here. Rendering is plain.
package com.badlogic.gdx.physics.box2d;

/** Debug drawing of a world; the game only constructs and disposes it. */
public class Box2DDebugRenderer {
    /** Would free the renderer's GL resources; nothing is drawn, so there are none. */
    public void dispose() {
    }
}
