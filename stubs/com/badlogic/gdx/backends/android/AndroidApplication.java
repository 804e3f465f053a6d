// Stand-in for libGDX's Android backend: the engine is not served at the old API level this game
// is written for. The game runs on the main thread with a no-op GL and silent audio.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessAudio;
import com.badlogic.gdx.backends.headless.HeadlessGL10;
import com.badlogic.gdx.backends.headless.HeadlessGraphics;
import com.badlogic.gdx.backends.headless.HeadlessInput;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * An activity that runs an {@link ApplicationListener}. The render thread is the main thread: from
 * onResume a Handler on the main looper runs a frame every 16 ms (the first frame calls create()
 * and resize(), later frames render()), so advancing the main looper advances the game. The delta
 * time comes from {@link SystemClock#uptimeMillis()}.
 *
 * <p>Touches on the game view go to the input processor as touchDown/touchDragged/touchUp (pixels,
 * y from the top, button 0); keys go as keyDown, printable ones also as keyTyped. BACK is only
 * delivered (and then consumed) after {@code setCatchBackKey(true)}. Events are delivered at once,
 * or at the start of the next frame when one arrives during a frame.
 *
 * <p>A later onResume (after onPause) calls resume(), onPause calls pause() and stops the frames,
 * onDestroy calls dispose(). {@link #exit()} finishes the activity. log() and error() go to
 * {@link Log} (tags as given).
 */
public class AndroidApplication extends Activity implements Application {
    private static final long FRAME_MILLIS = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::frameTick;
    private final List<Consumer<InputProcessor>> pendingEvents = new ArrayList<>();

    private ApplicationListener listener;
    private GameView view;
    private HeadlessGL10 gl;
    private HeadlessGraphics graphics;
    private HeadlessInput input;
    private AndroidFiles files;
    private HeadlessAudio audio;

    private boolean created;
    private boolean running;
    private boolean paused;
    private boolean inFrame;
    private boolean sizeChanged;
    private int logLevel = LOG_INFO;

    /**
     * Sets up {@link Gdx} for this activity and returns the game's view; the activity adds it to
     * its layout. The game starts with the next onResume.
     */
    public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        gl = new HeadlessGL10();
        view = new GameView(this);
        graphics = new ViewGraphics(gl);
        input = new HeadlessInput();
        files = new AndroidFiles(getAssets());
        audio = new HeadlessAudio();
        installGdx();
        return view;
    }

    private void installGdx() {
        Gdx.app = this;
        Gdx.graphics = graphics;
        Gdx.input = input;
        Gdx.files = files;
        Gdx.audio = audio;
        Gdx.gl = gl;
        Gdx.gl10 = gl;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener == null) {
            return;
        }
        installGdx();
        if (paused && created) {
            listener.resume();
        }
        paused = false;
        view.requestFocus();
        startFrames();
    }

    @Override
    protected void onPause() {
        if (listener != null) {
            stopFrames();
            paused = true;
            if (created) {
                listener.pause();
            }
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (listener != null) {
            stopFrames();
            if (created) {
                created = false;
                listener.dispose();
            }
        }
        super.onDestroy();
    }

    private void startFrames() {
        running = true;
        graphics.startTiming(SystemClock.uptimeMillis());
        handler.removeCallbacks(frame);
        handler.post(frame);
    }

    private void stopFrames() {
        running = false;
        handler.removeCallbacks(frame);
    }

    private void frameTick() {
        if (!running) {
            return;
        }
        runFrame();
        if (running) {
            handler.postDelayed(frame, FRAME_MILLIS);
        }
    }

    private void runFrame() {
        graphics.frameStarted(SystemClock.uptimeMillis());
        inFrame = true;
        try {
            deliverPendingEvents();
            if (!created) {
                listener.create();
                created = true;
                sizeChanged = false;
                listener.resize(graphics.getWidth(), graphics.getHeight());
            } else {
                if (sizeChanged) {
                    sizeChanged = false;
                    listener.resize(graphics.getWidth(), graphics.getHeight());
                }
                listener.render();
            }
        } finally {
            inFrame = false;
        }
    }

    void onViewSizeChanged() {
        sizeChanged = true;
    }

    // -- Input --

    private void deliver(Consumer<InputProcessor> event) {
        if (input.getInputProcessor() == null) {
            return;
        }
        // libGDX always queues events and hands them over at the start of the next frame; here
        // they go at once unless a frame is running.
        if (inFrame) {
            pendingEvents.add(event);
        } else {
            event.accept(input.getInputProcessor());
        }
    }

    private void deliverPendingEvents() {
        List<Consumer<InputProcessor>> events = new ArrayList<>(pendingEvents);
        pendingEvents.clear();
        for (Consumer<InputProcessor> event : events) {
            if (input.getInputProcessor() != null) {
                event.accept(input.getInputProcessor());
            }
        }
    }

    /** Hands a touch on the game view to the input processor. */
    void onTouch(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP: {
                int index = event.getActionIndex();
                int x = (int) event.getX(index);
                int y = (int) event.getY(index);
                int pointer = event.getPointerId(index);
                boolean down = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN;
                if (down) {
                    deliver(p -> p.touchDown(x, y, pointer, 0));
                } else {
                    deliver(p -> p.touchUp(x, y, pointer, 0));
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                for (int i = 0; i < event.getPointerCount(); i++) {
                    int x = (int) event.getX(i);
                    int y = (int) event.getY(i);
                    int pointer = event.getPointerId(i);
                    if (action == MotionEvent.ACTION_MOVE) {
                        deliver(p -> p.touchDragged(x, y, pointer));
                    } else {
                        deliver(p -> p.touchUp(x, y, pointer, 0));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hands a key to the input processor; returns whether the key is consumed. BACK is left to
     * the activity unless caught; key-up events are consumed but not delivered.
     */
    boolean onKey(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK && (input == null || !input.isCatchBackKey())) {
            return false;
        }
        // libGDX also passes key-ups on as keyUp; here only key-downs reach the processor.
        if (input != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            char typed = (char) event.getUnicodeChar();
            deliver(p -> {
                p.keyDown(keyCode);
                if (typed != 0) {
                    p.keyTyped(typed);
                }
            });
        }
        return input != null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return onKey(event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return onKey(event) || super.onKeyUp(keyCode, event);
    }

    // -- Application --

    @Override
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public void log(String tag, String message) {
        if (logLevel >= LOG_INFO) {
            Log.i(tag, message);
        }
    }

    @Override
    public void error(String tag, String message, Throwable exception) {
        if (logLevel >= LOG_ERROR) {
            Log.e(tag, message, exception);
        }
    }

    /** Stops the frames and finishes the activity, from the main looper after the caller returns. */
    @Override
    public void exit() {
        handler.post(() -> {
            stopFrames();
            finish();
        });
    }

    /** Graphics whose size is the game view's once it is laid out, else the display's. */
    private class ViewGraphics extends HeadlessGraphics {
        ViewGraphics(HeadlessGL10 gl) {
            super(gl, 0, 0);
        }

        @Override
        public int getWidth() {
            return view.getWidth() > 0 ? view.getWidth() : getResources().getDisplayMetrics().widthPixels;
        }

        @Override
        public int getHeight() {
            return view.getHeight() > 0 ? view.getHeight() : getResources().getDisplayMetrics().heightPixels;
        }
    }
}
