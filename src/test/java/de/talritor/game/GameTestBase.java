package de.talritor.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts GRMActivity in Robolectric and drives it as a user would: frames through the main looper,
 * touches on the game view, keys through the activity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected ActivityController<GRMActivity> controller;
    protected GRMActivity activity;
    protected GameApp game;

    @Before
    public void startGame() throws Exception {
        ShadowLog.clear();
        controller = Robolectric.buildActivity(GRMActivity.class).setup();
        activity = controller.get();
        game = listener(activity);
        frames(40);
    }

    static GameApp listener(AndroidApplication app) throws Exception {
        Field field = AndroidApplication.class.getDeclaredField("listener");
        field.setAccessible(true);
        return (GameApp) field.get(app);
    }

    /** Runs n frames of 16 ms. */
    protected void frames(int n) {
        for (int i = 0; i < n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    protected void seconds(float s) {
        frames(Math.round(s * 1000 / 16));
    }

    /** Taps at a position given as fractions of the screen, y from the top. */
    protected void tap(float fx, float fy) {
        float x = fx * com.badlogic.gdx.Gdx.graphics.getWidth();
        float y = fy * com.badlogic.gdx.Gdx.graphics.getHeight();
        long now = SystemClock.uptimeMillis();
        View target = gameView();
        target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        frames(2);
        target.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, x, y, 0));
        frames(2);
    }

    /** The game's view: GRMActivity adds it to its layout before the ad. */
    protected View gameView() {
        android.view.ViewGroup layout = (android.view.ViewGroup) activity.adView.getParent();
        return layout.getChildAt(0);
    }

    protected void key(int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frames(2);
    }

    /** The analytics hits the sink logged, waiting a little for the dispatcher thread. */
    protected List<String> hits() throws InterruptedException {
        Thread.sleep(300);
        List<String> paths = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAV2")) {
            paths.add(item.msg);
        }
        return paths;
    }
}
