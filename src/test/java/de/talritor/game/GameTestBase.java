package de.talritor.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.physics.box2d.Body;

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
        // Clears the log so hits() sees only this test's analytics.
        ShadowLog.clear();
        controller = Robolectric.buildActivity(GRMActivity.class).setup();
        activity = controller.get();
        game = listener(activity);
        // 40 frames of 16 ms give the game about 640 ms to load before the track is reset.
        frames(40);
        seedTrack();
    }

    /**
     * Lays the track out again from a fixed start time through LevelPart's resume path, so that
     * every run meets the same cells: cell 1 has arrows above the track at x 2.2 and 8.1, cell 5 a
     * saw at x 43 that is solid while gravity pulls the ball onto the top of the track.
     */
    private void seedTrack() {
        FrameState state = new FrameState();
        // Deactivating fills the state from the current level; only the timestamp is then changed,
        // so everything else carries back in.
        game.levelPart.onDeactivate(state);
        state.timestamp = 3;
        game.levelPart.onActivate(state);
        frames(1);
    }

    static GameApp listener(AndroidApplication app) throws Exception {
        // AndroidApplication keeps the game in its private field "listener", so renaming that
        // field breaks this lookup.
        Field field = AndroidApplication.class.getDeclaredField("listener");
        field.setAccessible(true);
        return (GameApp) field.get(app);
    }

    /** Runs n frames of 16 ms. */
    protected void frames(int n) {
        for (int i = 0; i < n; i++) {
            // idleFor moves the clock 16 ms and runs every looper task that falls due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    protected void seconds(float s) {
        // For example, 2 s gives 125 frames.
        frames(Math.round(s * 1000 / 16));
    }

    /** Taps at a position given as fractions of the screen, y from the top. */
    protected void tap(float fx, float fy) {
        float x = fx * com.badlogic.gdx.Gdx.graphics.getWidth();
        float y = fy * com.badlogic.gdx.Gdx.graphics.getHeight();
        long now = SystemClock.uptimeMillis();
        View target = gameView();
        // Both events share the same down time, with the up 30 ms later; frames between them let
        // the game see the press and the release in separate frames.
        target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        frames(2);
        target.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, x, y, 0));
        frames(2);
    }

    /** The game's view: GRMActivity adds it to its layout before the ad. */
    protected View gameView() {
        android.view.ViewGroup layout = (android.view.ViewGroup) activity.adView.getParent();
        // This relies on the game view being child 0 of the layout that holds the ad.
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

    /** Runs n frames of the given length, each one frame only (the clock jumps, then the looper runs). */
    protected void frames(int n, long millis) {
        for (int i = 0; i < n; i++) {
            // The clock jumps before the looper runs, so the frame sees the whole interval as its
            // delta.
            org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A new start of the app: the activity is destroyed and built again; stored preferences stay. */
    protected void restart() throws Exception {
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(GRMActivity.class).setup();
        activity = controller.get();
        game = listener(activity);
        frames(40);
    }

    /** Reads a field the game keeps private, for state a test cannot reach otherwise. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) throws Exception {
        // Walks up the superclasses. A name that no class declares ends in a NullPointerException
        // once the walk passes Object.
        for (Class<?> c = owner.getClass(); ; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name)) {
                    f.setAccessible(true);
                    return (T) f.get(owner);
                }
            }
        }
    }

    /** The texts of the HUD's message log, oldest first. */
    protected List<String> messages() throws Exception {
        List<String> texts = new ArrayList<>();
        for (Object entry : (List<?>) field(GameApp.context.player.getMessageLog(), "messages")) {
            texts.add(((MessageEntry) entry).text.toString());
        }
        return texts;
    }

    /**
     * Puts the ball, with the camera on it, just past the exit of the stage the track is on, so the
     * next frame advances it (the ball rolled there). Used while paused, where no physics runs.
     */
    protected void passStage() {
        de.talritor.grm.sections.LevelSection stage = GameApp.context.level.getCurrentSection();
        // The exit is the right edge when the direction is 1 and the left edge otherwise, with the
        // ball placed one unit beyond it.
        moveBall(stage.getDirection() == 1 ? stage.getOriginX() + stage.width() + 1 : stage.getOriginX() - 1);
    }

    /**
     * Moves the ball dy above the track (below when negative) toward x, 0.08 a frame so that the
     * camera and the live sections keep up; it stops early once the ball is dying.
     */
    protected void carry(float x, float dy) {
        Body ball = GameApp.context.body.getBody();
        while (Math.abs(x - ball.getPosition().x) > 1e-3f && !GameApp.context.body.isDying()) {
            // The step is clamped to ±0.08; for example, a gap of 0.2 takes three frames.
            float to = ball.getPosition().x + Math.max(-0.08f, Math.min(0.08f, x - ball.getPosition().x));
            ball.setTransform(to, GameApp.context.level.heightAt(to) + dy, 0);
            // Velocities are cleared so physics does not carry the ball away between steps.
            ball.setLinearVelocity(0, 0);
            ball.setAngularVelocity(0);
            frames(1);
        }
    }

    protected void moveBall(float x) {
        FrameState state = new FrameState();
        // The same deactivate/activate round trip moves the camera to x; the body is then moved to
        // match it.
        game.renderPart.onDeactivate(state);
        state.posX = x;
        game.renderPart.onActivate(state);
        game.ballPart.body.setTransform(x, game.ballPart.body.getPosition().y, 0);
        frames(2);
    }

    /**
     * Screen fractions of the menu's buttons and icons and of the board's reset button, from their
     * hit shapes (ShapedHitImage units of 4x the 256x160 region, the artwork 640x400 centred).
     */
    protected static final float[] PLAY = {0.5f, 0.5f}, RESET = {0.284f, 0.41f}, HIGHSCORE = {0.284f, 0.6f},
            RATE = {0.721f, 0.41f}, SHARE = {0.721f, 0.6f}, RTF_ICON = {0.07f, 0.833f}, BQR_ICON = {0.18f, 0.833f},
            BOARD_RESET = {0.514f, 0.796f};

    protected void tap(float[] at) {
        tap(at[0], at[1]);
    }
}
