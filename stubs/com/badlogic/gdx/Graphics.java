// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL10;

/** Screen size, frame timing and the GL of the running application (the type of {@link Gdx#graphics}). */
public interface Graphics {
    int getWidth();

    int getHeight();

    /** Seconds since the previous frame started. */
    float getDeltaTime();

    /** Frames counted during the last full second. */
    int getFramesPerSecond();

    GL10 getGL10();
}
