/*
 * Drives play through the paths a user takes and checks the physics, clock, points and HUD that
 * follow. It covers the start on Play, gravity flips by tap, stage progress, boosts, saws,
 * time-outs, death and respawn, pausing, app rebuilds, typed keys and the background's direction
 * arrows. runUntil steps frames until a condition holds, and carry shortens long trips. The
 * private helpers at the end read GameApp.context at every call, because an app pause and resume
 * replaces that object. HUD and menu state that has no getter is read by reflection through field.
 */
package de.talritor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessSound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;

/**
 * The play jobs as a user runs them: taps on the game view, keys through the activity, frames
 * through the main looper. Where a situation takes long to reach, the ball is carried there with
 * its Box2D body and the game's own code runs from there.
 */
public class PlayTest extends GameTestBase {
    // Screen fractions (y from the top): the HUD's pause and EXECUTE buttons, and a spot that no
    // part takes.
    static final float[] PAUSE = {0.965f, 0.94f}, EXECUTE = {0.185f, 0.704f}, EMPTY = {0.5f, 0.25f};

    @Test
    public void playStartsTheClockHidesTheMenuAndPushesTheBallOffTheStartDivider() throws Exception {
        // Before Play the clock is paused and the ball waits one unit left of the first cell's
        // origin.
        assertTrue(GameApp.context.clock.isPaused());
        assertEquals(GameApp.context.level.getCurrentSection().getOriginX() - 1, ball().getPosition().x, 1e-4f);
        tap(PLAY);
        seconds(0.5f);
        assertFalse(GameApp.context.clock.isPaused());
        // Half a second in, the ball is still in section 0 but already rolling right, and the
        // stage clock has not started.
        assertEquals(0, GameApp.context.level.getBallSectionIndex());
        assertTrue(ball().getLinearVelocity().x > 0.5f);
        assertEquals("the stage clock waits for the first cell", 0, GameApp.context.clock.getStageTime(), 0);
        // One more second brings the ball into cell 1; by then the menu has fully faded and stage
        // time is running.
        seconds(1);
        assertEquals(0, menuAlpha(), 0);
        assertEquals(1, GameApp.context.level.getBallSectionIndex());
        assertTrue(GameApp.context.clock.getStageTime() > 0);
    }

    @Test
    public void aTapFlipsGravityAndTheBallRidesTheOtherSideOfTheTrack() throws Exception {
        tap(PLAY);
        seconds(0.3f);
        // A tap on an empty spot flips gravity. runUntil waits until side() reports -1, and at
        // that moment the ball has no vertical speed.
        tap(EMPTY);
        runUntil(() -> side() == -1);
        assertEquals(-1, side(), 0);
        assertEquals(0, ball().getLinearVelocity().y, 0);
        assertTrue(GameApp.context.physics.getWorld().getGravity().y > 0);
        seconds(1);
        // below is the track height minus the ball's y. A value between 0 and 0.05 means the ball
        // hangs just under the surface instead of falling through.
        float below = track(ball().getPosition().x) - ball().getPosition().y;
        assertTrue("rides under the track, which collides again: " + below, below > 0 && below < 0.05f);
    }

    @Test
    public void reachingTheNextCellStartsANewStage() throws Exception {
        tap(PLAY);
        // The ball reaches cell 1 and then plays half a second of stage time, which decides the
        // points checked below.
        runUntil(() -> GameApp.context.level.getBallSectionIndex() == 1);
        seconds(0.5f);
        // The level-complete sound count is sampled so that exactly one new play can be checked.
        int sounds = played("sounds/level_complete.wav");
        key(KeyEvent.KEYCODE_BACK); // the stage clock stands while the ball is carried on
        // Carrying the ball past x 10 enters the next cell, which counts as the new stage at once:
        // the stage time restarts from zero and one level-complete sound plays.
        carry(10.2f, 0.05f);
        assertEquals(2, stage());
        assertEquals(0, GameApp.context.clock.getStageTime(), 0);
        assertEquals("9.9 s limit less 0.5 s played, in whole seconds", 9, points(), 0);
        assertTrue(messageText().contains("You reached a new stage.\nPoints gained: 9"));
        assertEquals(sounds + 1, played("sounds/level_complete.wav"));
        // The HUD pads points to three digits and shows the stage with two digits out of 50.
        assertEquals("POINTS 009", label("pointsLabel"));
        assertEquals("STAGE 02/50", label("stageLabel"));
        // Carrying the ball back to x 9.5 checks how the section index treats a cell that has
        // already been passed.
        carry(9.5f, 0.05f);
        assertEquals("cell 1 lies behind the checkpoint now", 0, GameApp.context.level.getBallSectionIndex());
    }

    @Test
    public void arrowsAreCollectedOnceAsBoostsThatExecuteSpends() throws Exception {
        tap(PLAY);
        // The coin sound count is sampled first, so that each arrow can be shown to play it
        // exactly once.
        int coins = played("sounds/coin_up.wav");
        carry(9.8f, 0.05f); // over the two arrows above cell 1
        assertEquals(2, boosts());
        assertEquals(coins + 2, played("sounds/coin_up.wav"));
        assertTrue(messageText().contains("You collected a boost.\nHit <EXECUTE> to use it."));
        // Carrying the ball back and over the same arrows again must not collect them a second
        // time.
        carry(7.5f, 0.05f);
        carry(9, 0.03f);
        assertEquals("each arrow is collected once", 2, boosts());
        // A slow level speed of 0.3 makes the push easy to see: above 0.8 after 0.3 s, then held
        // within 0.05 for another 0.3 s.
        ball().setLinearVelocity(0.3f, 0);
        tap(EXECUTE);
        seconds(0.3f);
        assertEquals(1, boosts());
        float speed = ball().getLinearVelocity().x;
        assertTrue("pushed along its heading: " + speed, speed > 0.8f);
        seconds(0.3f);
        assertEquals("for 0.3 s", speed, ball().getLinearVelocity().x, 0.05f);
        // The second boost spends the last one, and the count drops on the tap itself, with no
        // frame between.
        carry(9, 0.03f);
        ball().setLinearVelocity(0.3f, 0);
        tap(EXECUTE);
        assertEquals(0, boosts());
        // Once that push is over and the ball is slowed again, the panel's arrow is dimmed to
        // alpha 0.3, and EXECUTE with no boosts leaves the speed under 0.4.
        seconds(0.35f);
        carry(9, 0.03f);
        ball().setLinearVelocity(0.3f, 0);
        assertEquals("dimmed", 0.3f, this.<Actor>field(field(game.hudPart, "boostPanel"), "arrowImage").color.a, 0);
        tap(EXECUTE);
        seconds(0.3f);
        assertEquals(0, boosts());
        assertTrue(ball().getLinearVelocity().x < 0.4f);
    }

    @Test
    public void aSawKillsOnTheGravitySideItIsSolidForAndLetsTheBallPassOnTheOther() throws Exception {
        carry(41, 0.05f); // in the menu, with the clock stopped
        tap(PLAY);
        // Gravity is flipped before the ball is carried below the track near the saw of cell 5.
        tap(EMPTY);
        carry(41.5f, -0.05f); // through the track: gravity now pulls the ball onto its underside
        assertEquals(-1, side(), 0);
        // On the underside the ball passes the saw at x 44 alive, because the saw is not solid for
        // this gravity side.
        carry(44, -0.05f);
        assertFalse(GameApp.context.body.isDying());
        // Flipped back to the top, the ball is carried backwards from 43.6 to 42 across the saw,
        // and this time it dies.
        tap(EMPTY);
        carry(43.6f, 0.05f);
        assertEquals(1, side(), 0);
        carry(42, 0.05f);
        assertTrue(GameApp.context.body.isDying());
        assertTrue(messageText().contains("You died and are set"));
    }

    @Test
    public void runningOutOfTheStageTimeKillsTheBall() throws Exception {
        tap(PLAY);
        carry(9.3f, 0.03f); // at rest on the flat end of cell 1
        // runUntil stops at the first dying frame (at most 940 frames), so the checks see the
        // moment of death: stage time is over the limit and the ball is still at x 9.3.
        runUntil(GameApp.context.body::isDying);
        assertTrue(GameApp.context.body.isDying());
        assertTrue(GameApp.context.clock.isOutOfTime());
        assertTrue(GameApp.context.clock.getStageTime() > GameApp.context.level.getTimeLimit());
        assertEquals(9.3f, ball().getPosition().x, 0.01f);
        String messages = messageText();
        assertTrue(messages.contains("You run out of time."));
        assertFalse("no penalty in the first stage", messages.contains("You lost 2 points."));
    }

    @Test
    public void deathCostsTwoPointsAtOnceAndSetsTheBallBackToTheStageStart() throws Exception {
        carry(41, 0.05f); // stages 2 to 5 reached with the clock stopped: 9 points each
        assertEquals(36, points(), 0);
        tap(PLAY);
        // The two points are taken as soon as dying starts, so 36 drops to 34 before any respawn.
        carry(44, 0.05f); // into the saw of cell 5
        assertTrue(GameApp.context.body.isDying());
        assertEquals(34, points(), 0);
        assertTrue(messageText().contains("You lost 2 points."));
        // Dying lasts between 0.6 s and 0.8 s. Afterwards the ball is back near x 39, in stage 5
        // with the same points, with the stage time near zero, on the top side and with gravity
        // pointing down.
        seconds(0.6f);
        assertTrue(GameApp.context.body.isDying());
        seconds(0.2f);
        assertFalse(GameApp.context.body.isDying());
        assertEquals("one unit before cell 5", 39, ball().getPosition().x, 0.2f);
        assertEquals(5, stage());
        assertEquals(34, points(), 0);
        assertEquals(0, GameApp.context.clock.getStageTime(), 0.05f);
        assertEquals(1, side(), 0);
        assertTrue(GameApp.context.physics.getWorld().getGravity().y < 0);
    }

    @Test
    public void thePauseButtonAndBackPauseIntoTheMenuAndPlayResumes() throws Exception {
        tap(PLAY);
        seconds(1);
        // After a second of play the pause button is tapped. The ball must then stay frozen while,
        // within half a second, the HUD fades to 0 and the menu to 1.
        tap(PAUSE);
        assertTrue(GameApp.context.clock.isPaused());
        float x = ball().getPosition().x;
        seconds(0.5f);
        assertEquals(0, hudAlpha(), 0);
        assertEquals(1, menuAlpha(), 0);
        assertEquals(x, ball().getPosition().x, 0);
        assertEquals("the button took the tap", 1, side(), 0);
        tap(PLAY);
        seconds(1);
        assertFalse(GameApp.context.clock.isPaused());
        assertEquals(1, hudAlpha(), 0);
        assertTrue(ball().getPosition().x > x);
        // Back during play also pauses, and it does so at once, with no frame run in between.
        key(KeyEvent.KEYCODE_BACK);
        assertTrue(GameApp.context.clock.isPaused());
    }

    @Test
    public void appPauseAndResumeRebuildTheGameAndRestoreTheRun() throws Exception {
        tap(PLAY);
        carry(10.5f, 0.05f); // over the arrows of cell 1 into stage 2
        // Position, points and boosts are recorded so they can be compared after the rebuild.
        float x = ball().getPosition().x, y = ball().getPosition().y, points = points();
        int boosts = boosts();
        assertTrue(points > 0 && boosts > 0);
        GameContext before = GameApp.context;
        // Pausing and resuming the activity through the controller builds a new GameContext. The
        // test waits until the game reports that it has loaded, then expects the same run, paused.
        controller.pause().resume();
        runUntil(game::isLoaded);
        frames(2);
        assertNotSame(before, GameApp.context);
        assertTrue(GameApp.context.clock.isPaused());
        assertEquals(x, ball().getPosition().x, 0);
        assertEquals(y, ball().getPosition().y, 0);
        assertEquals(2, stage());
        assertEquals(points, points(), 0);
        assertEquals(boosts, boosts());
    }

    @Test
    public void typedKeysBoostFlipJumpResetAndQuit() throws Exception {
        tap(PLAY);
        // The ball rests slowly on the flat end of cell 1, which gives a known start for the b
        // key's boost.
        carry(9, 0.03f);
        ball().setLinearVelocity(0.3f, 0);
        key(KeyEvent.KEYCODE_B);
        seconds(0.3f);
        assertTrue("b boosts", ball().getLinearVelocity().x > 0.8f);
        key(KeyEvent.KEYCODE_S);
        runUntil(() -> side() == -1);
        assertEquals("s flips", -1, side(), 0);
        // Ten frames let the flipped ball settle under the track before j, so the jump leads away
        // from the track, downward.
        frames(10);
        key(KeyEvent.KEYCODE_J);
        assertTrue("j jumps off the track, downward under it", ball().getLinearVelocity().y < -0.5f);
        // r takes effect at once: stage 1, zero points, the top side and the ball back near x -1.
        key(KeyEvent.KEYCODE_R);
        assertEquals(1, stage());
        assertEquals(0, points(), 0);
        assertEquals(1, side(), 0);
        assertEquals("r resets", -1, ball().getPosition().x, 0.05f);
        key(KeyEvent.KEYCODE_Q);
        assertTrue("q quits", activity.isFinishing());
    }

    @Test
    public void boostsStopAtNineAndTheirHintShowsSixTimes() throws Exception {
        tap(PLAY);
        // Ten arrows are collected, one per frame, yet the count caps at nine and the boost hint
        // appears only six times.
        for (int i = 0; i < 10; i++) {
            GameApp.context.actions.collectArrow();
            frames(1);
        }
        assertEquals(9, boosts());
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one equals
        // the number of hints even when the text ends with one.
        assertEquals(6, messageText().split("You collected a boost", -1).length - 1);
    }

    @Test
    public void pointsCountWholeSecondsLeftAndNeverDropBelowZero() throws Exception {
        tap(PLAY);
        carry(9.3f, 0.03f);
        // Waiting until at least 9.3 s of the 9.9 s limit have passed leaves under one whole
        // second when the next cell is reached.
        runUntil(() -> GameApp.context.clock.getStageTime() >= 9.3f);
        carry(10.2f, 0.05f);
        assertEquals(2, stage());
        assertEquals("under a second left", 0, points(), 0);
        assertTrue(messageText().contains("Points gained: 0"));
        GameApp.context.body.die(); // the way into dying that the time-out takes
        frames(2);
        assertTrue(GameApp.context.body.isDying());
        assertTrue(messageText().contains("You lost 2 points."));
        // The two-point penalty does not take the points below zero; they stay at 0.
        assertEquals(0, points(), 0);
    }

    @Test
    public void whileTheBallIsDyingTapsDoNotFlipAndProgressWaits() throws Exception {
        tap(PLAY);
        // x 9.98 lies just before cell 2. Dying there and then being pushed across x 10 shows that
        // neither a tap nor a new cell counts while the ball is dying.
        carry(9.98f, 0.03f);
        GameApp.context.body.die();
        frames(1);
        ball().setLinearVelocity(2, 0); // on into cell 2
        tap(EMPTY);
        seconds(0.4f);
        assertTrue(GameApp.context.body.isDying());
        assertTrue(ball().getPosition().x > 10);
        assertEquals(1, side(), 0);
        assertEquals(1, stage());
        // Once dying ends, the stage is still 1 and the ball respawns near x -1, before cell 1.
        seconds(0.4f);
        assertFalse(GameApp.context.body.isDying());
        assertEquals(1, stage());
        assertEquals(-1, ball().getPosition().x, 0.1f);
    }

    @Test
    public void theDividerThatTurnsTheTrackCountsAsTheNextStageAndTurnsThePush() throws Exception {
        carry(100.5f, 0.05f); // in the menu, over cells 1 to 10
        frames(1);
        // Passing cells 1 to 10 gives stage 11, and the HUD label agrees one frame later.
        assertEquals(11, stage());
        assertEquals("STAGE 11/50", label("stageLabel"));
        // After Play the push points left (negative x velocity), and a second later the ball is in
        // section 11.
        tap(PLAY);
        seconds(1);
        assertTrue(ball().getLinearVelocity().x < 0);
        seconds(1);
        assertEquals(11, GameApp.context.level.getBallSectionIndex());
    }

    @Test
    public void theDirectionArrowsFadeOutTwoSecondsAfterTheTrackTurns() throws Exception {
        List<Float> alphas = new ArrayList<>();
        // This batch records the alpha of every five-argument region draw instead of drawing, so
        // the first recorded alpha stands for the arrows.
        SpriteBatch batch = new SpriteBatch() {
            @Override
            public void draw(TextureRegion region, float x, float y, float width, float height) {
                alphas.add(getColor().a); // the arrows of direction 1
            }
        };
        float last = 1;
        // Each round runs one frame and then reads directionTime again by reflection, stopping
        // once 2.5 s have passed. The alpha may never rise from one frame to the next and must end
        // at 0.
        for (float t = 0; t < 2.5f; t = field(game.backgroundPart, "directionTime")) {
            frames(1);
            alphas.clear();
            batch.begin();
            // The background part is rendered straight into the recording batch, between begin and
            // end, with null as its first argument.
            game.backgroundPart.render(null, batch, 1);
            batch.end();
            assertTrue("at " + t + ": " + alphas.get(0) + " after " + last, alphas.get(0) <= last);
            last = alphas.get(0);
        }
        assertEquals(0, last, 0);
    }

    @Test
    public void theTutorialArrowsSitOnTheTurnsOfTheFirstCell() throws Exception {
        de.talritor.grm.sections.LevelSection first = GameApp.context.level.getCurrentSection();
        // The first cell keeps its tutorial marks in a private markers list. There must be three,
        // each lying at the track height for the absolute value of its x.
        List<Vector2> marks = field(first, "markers");
        assertEquals(3, marks.size());
        for (Vector2 mark : marks) {
            assertEquals(mark.toString(), mark.y, first.heightAt(Math.abs(mark.x)), 1e-5f);
        }
    }

    @Test
    public void aBoostTakenAtRestPushesOnceTheBallRolls() throws Exception {
        key(KeyEvent.KEYCODE_B); // in the menu, on the start divider
        // A boost taken before the ball moves still pushes once Play sets it rolling: the speed is
        // above 0.8 after 0.3 s.
        tap(PLAY);
        seconds(0.3f);
        assertTrue("pushed: " + ball().getLinearVelocity(), ball().getLinearVelocity().x > 0.8f);
    }

    /** Runs frames until done, for at most 15 s. */
    private void runUntil(BooleanSupplier done) {
        // The condition is checked before every frame, so one that already holds runs no frames.
        // After 940 frames runUntil gives up silently and leaves the caller's assertions to fail.
        for (int i = 0; i < 940 && !done.getAsBoolean(); i++) {
            frames(1);
        }
    }

    private static Body ball() {
        return GameApp.context.body.getBody();
    }

    private static float track(float x) {
        return GameApp.context.level.heightAt(x);
    }

    private static float side() {
        return GameApp.context.physics.getSide();
    }

    private static int stage() {
        return GameApp.context.level.getCurrentSection().getIndex();
    }

    private static float points() {
        return GameApp.context.player.getPoints();
    }

    private int boosts() {
        // The boost count is read by letting the HUD part fill a FrameState on deactivation; its
        // width field carries the count.
        FrameState state = new FrameState();
        game.hudPart.onDeactivate(state);
        return state.width;
    }

    private static float hudAlpha() {
        // The HUD's alpha is taken from the parent group of the message log.
        return GameApp.context.player.getMessageLog().parent.color.a;
    }

    private float menuAlpha() throws Exception {
        // The menu's alpha is taken from the parent of the menu part's menuImage, read by
        // reflection.
        return this.<Actor>field(game.menuPart, "menuImage").parent.color.a;
    }

    private String label(String name) throws Exception {
        return this.<Label>field(game.hudPart, name).getText().toString();
    }

    private String messageText() throws Exception {
        // Messages are joined with "|", so a contains check on text without "|" cannot match
        // across two messages.
        return String.join("|", messages());
    }

    private static int played(String sound) {
        // The headless backend loads sounds as HeadlessSound, whose play count is read from the
        // asset manager by path.
        return ((HeadlessSound) GameApp.context.assetProvider.getAssetManager().get(sound, Sound.class)).getPlayCount();
    }
}
