// Stand-in for libGDX: the engine is not served at the old API level this game is written for.
// Shared by the two stand-in backends (Android and desktop); nothing here touches a device.
package com.badlogic.gdx.backends.headless;

import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL10;

/**
 * Graphics with a fixed size and frame timing from the backend's clock: the backend calls
 * {@link #startTiming(long)} when its frame loop (re)starts and {@link #frameStarted(long)} at the
 * start of every frame.
 */
public class HeadlessGraphics implements Graphics {
    private final GL10 gl;
    private final int width;
    private final int height;
    private float deltaTime;
    private int framesPerSecond;
    private int framesThisSecond;
    private long lastFrameMillis;
    private long secondStartMillis;

    public HeadlessGraphics(GL10 gl, int width, int height) {
        this.gl = gl;
        this.width = width;
        this.height = height;
    }

    /** The next frame gets a delta of 0 instead of the time since the last frame. */
    public void startTiming(long nowMillis) {
        lastFrameMillis = nowMillis;
        secondStartMillis = nowMillis;
        framesThisSecond = 0;
    }

    /** Updates the delta time and the frame rate for a frame starting now. */
    public void frameStarted(long nowMillis) {
        deltaTime = Math.max(0, nowMillis - lastFrameMillis) / 1000f;
        lastFrameMillis = nowMillis;
        framesThisSecond++;
        if (nowMillis - secondStartMillis >= 1000) {
            framesPerSecond = framesThisSecond;
            framesThisSecond = 0;
            secondStartMillis = nowMillis;
        }
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public float getDeltaTime() {
        return deltaTime;
    }

    @Override
    public int getFramesPerSecond() {
        return framesPerSecond;
    }

    @Override
    public GL10 getGL10() {
        return gl;
    }
}
