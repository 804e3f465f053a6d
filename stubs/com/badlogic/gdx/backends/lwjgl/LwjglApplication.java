// Stand-in for libGDX's desktop (LWJGL) backend: the engine is not served at the old API level
// this game is written for. There is no window (the machine has no display): the game runs
// headless with a no-op GL, silent audio, internal files from the classpath and logging to
// System.out/System.err.
package com.badlogic.gdx.backends.lwjgl;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessAudio;
import com.badlogic.gdx.backends.headless.HeadlessGL10;
import com.badlogic.gdx.backends.headless.HeadlessGraphics;
import com.badlogic.gdx.backends.headless.HeadlessInput;

/**
 * Starts the game on its own (non-daemon) thread: create(), resize(width, height), then render()
 * about 60 times a second until {@link #exit()} is called, then dispose(). The constructor fills
 * in {@link Gdx}, prints a line saying the game runs, and returns at once. No window is opened
 * (the title only names the thread and that line) and
 * GL is always the GL10 no-op, whatever useGL2 says.
 */
public class LwjglApplication implements Application {
    private static final long FRAME_MILLIS = 16;

    private final ApplicationListener listener;
    private final HeadlessGraphics graphics;
    private volatile boolean running = true;
    private volatile int logLevel = LOG_INFO;

    public LwjglApplication(ApplicationListener listener, String title, int width, int height, boolean useGL2) {
        this.listener = listener;
        HeadlessGL10 gl = new HeadlessGL10();
        graphics = new HeadlessGraphics(gl, width, height);
        Gdx.app = this;
        Gdx.graphics = graphics;
        Gdx.input = new HeadlessInput();
        Gdx.files = new LwjglFiles();
        Gdx.audio = new HeadlessAudio();
        Gdx.gl = gl;
        Gdx.gl10 = gl;
        System.out.println(title + ": " + width + "x" + height + ", running without a window until stopped");
        Thread loop = new Thread(this::mainLoop, "LwjglApplication " + title);
        loop.setDaemon(false);
        loop.start();
    }

    private void mainLoop() {
        graphics.startTiming(now());
        listener.create();
        listener.resize(graphics.getWidth(), graphics.getHeight());
        while (running) {
            long frameStart = now();
            graphics.frameStarted(frameStart);
            listener.render();
            long wait = FRAME_MILLIS - (now() - frameStart);
            if (wait > 0) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException e) {
                    running = false;
                }
            }
        }
        // The LWJGL backend calls pause() before dispose() here; this loop never calls pause() or
        // resume().
        listener.dispose();
    }

    private static long now() {
        return System.nanoTime() / 1_000_000;
    }

    @Override
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public void log(String tag, String message) {
        if (logLevel >= LOG_INFO) {
            System.out.println(tag + ": " + message);
        }
    }

    @Override
    public void error(String tag, String message, Throwable exception) {
        if (logLevel >= LOG_ERROR) {
            System.err.println(tag + ": " + message);
            if (exception != null) {
                exception.printStackTrace();
            }
        }
    }

    /** Ends the frame loop after the current frame; dispose() follows on the loop thread. */
    @Override
    public void exit() {
        running = false;
    }
}
