// Stand-in for libGDX: the engine is not served at the old API level this game is written for.
// Shared by the two stand-in backends (Android and desktop); nothing here touches a device.
package com.badlogic.gdx.backends.headless;

import com.badlogic.gdx.graphics.GL10;

import java.nio.Buffer;

/**
 * The GL both backends put in {@code Gdx.gl}, {@code Gdx.gl10} and {@code Graphics.getGL10()}.
 * There is no display, so every call does nothing; glReadPixels leaves the buffer as it is.
 */
public class HeadlessGL10 implements GL10 {
    @Override
    public void glClear(int mask) {
    }

    @Override
    public void glPixelStorei(int pname, int param) {
    }

    @Override
    public void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels) {
    }

    @Override
    public void glEnable(int cap) {
    }

    @Override
    public void glDisable(int cap) {
    }

    @Override
    public void glColor4f(float red, float green, float blue, float alpha) {
    }
}
