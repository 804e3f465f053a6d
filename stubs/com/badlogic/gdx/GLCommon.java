// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here.
package com.badlogic.gdx;

import java.nio.Buffer;

/** The GL calls common to all GL versions (the type of {@link Gdx#gl}). */
public interface GLCommon {
    void glClear(int mask);

    void glPixelStorei(int pname, int param);

    void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels);
}
