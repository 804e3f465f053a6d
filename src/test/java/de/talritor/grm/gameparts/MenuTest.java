/*
 * Checks the menu buttons. Reset rebuilds the game from stage one. Rate and share start store and
 * share intents, send hits and save a flag that makes the next build ten cells longer. The icons
 * open other store pages, and the buttons do nothing once play has begun. Results are read from
 * Robolectric's record of started activities, from stored strings and from the menu part's labels,
 * read by reflection.
 */
package de.talritor.grm.gameparts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.backends.headless.HeadlessMusic;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import de.talritor.game.GameApp;
import de.talritor.game.GameTestBase;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;

public class MenuTest extends GameTestBase {
    /**
     * The %s takes the score line, which is empty when no score is stored.
     */
    private static final String SHARE_TEXT = "I am playing GRM, flipping gravity to keep the ball on track.\n%s\n"
            + "Get it here: https://play.google.com/store/apps/details?id=de.talritor.game";

    @Test
    public void resetRebuildsTheTrackFromStageOne() throws Exception {
        // Two stages and one arrow give points and a boost count of 1, so the test can show that
        // reset clears both.
        passStage();
        passStage();
        GameApp.context.actions.collectArrow();
        frames(2);
        GameplayPart hud = (GameplayPart) GameApp.context.player;
        assertTrue(hud.getPoints() > 0);
        assertEquals(1, (int) field(hud, "boostCount"));
        // After the reset: stage 1, the ball near x -1, zero points and boosts, the reset message,
        // a second game-start hit, and any music part still playing.
        tap(RESET);
        assertEquals(1, GameApp.context.level.getCurrentSection().getIndex());
        assertEquals(-1f, GameApp.context.body.getBody().getPosition().x, 0.01f);
        assertEquals(0f, hud.getPoints(), 0);
        assertEquals(0, (int) field(hud, "boostCount"));
        assertTrue(messages().contains("You resetted the game.\n Is re-starts from the beginning.\n"));
        assertEquals(2, Collections.frequency(hits(), "/onGameStart"));
        // Music parts are found by type in the game's parts array, and their headless music must
        // be playing.
        for (Object part : (Object[]) field(game, "parts")) {
            if (part instanceof MusicPlayer) {
                assertTrue(((HeadlessMusic) field(part, "music")).isPlaying());
            }
        }
    }

    @Test
    public void rateOpensTheStorePageAndAddsRunsFromTheNextBuild() throws Exception {
        // The cell count is taken before rating. Rating alone leaves the current track as it is,
        // the reset rebuilds it ten cells longer, and a restart keeps that length.
        int cells = GameApp.context.level.getTotalSections();
        tap(RATE);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=de.talritor.game", intent.getDataString());
        assertTrue(hits().contains("/onRate"));
        assertEquals("true", GameApp.context.storage.readString("hasRated"));
        assertEquals(cells, GameApp.context.level.getTotalSections());
        assertTrue(label("rateLabel").visible);
        tap(RESET);
        assertEquals(cells + 10, GameApp.context.level.getTotalSections());
        restart();
        assertEquals(cells + 10, GameApp.context.level.getTotalSections());
        // After the restart the rate label is hidden and the share label shows instead.
        assertFalse(label("rateLabel").visible);
        assertTrue(label("shareLabel").visible);
    }

    @Test
    public void shareSendsTheBestStoredScoreAndAddsRuns() throws Exception {
        // With stored scores of 12.5 and 85.6, the share text uses the highest, cut to 85.
        HighscoreTest.store(12.5f, 85.6f);
        int cells = GameApp.context.level.getTotalSections();
        tap(SHARE);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(String.format(SHARE_TEXT, "My best score is 85 points."), send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(hits().contains("/onShare"));
        assertEquals("true", GameApp.context.storage.readString("hasShared"));
        // Sharing lengthens the next build by ten cells, as rating does.
        tap(RESET);
        assertEquals(cells + 10, GameApp.context.level.getTotalSections());
    }

    @Test
    public void storeIconsOpenTheOtherAppsStorePages() {
        tap(RTF_ICON);
        assertEquals("market://details?id=de.talritor.rtfrog", shadowOf(activity).getNextStartedActivity().getDataString());
        tap(BQR_ICON);
        assertEquals("market://details?id=de.talritor.beautyqr", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareWithoutAStoredScoreLeavesOutTheScoreLine() {
        tap(SHARE);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(String.format(SHARE_TEXT, ""), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void menuButtonsActOnlyWhileTheMenuShows() {
        // Forty frames after Play, with the clock running, rate and share start no activity and
        // store no flag.
        tap(PLAY);
        frames(40);
        assertFalse(GameApp.context.clock.isPaused());
        tap(RATE);
        tap(SHARE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(GameApp.context.storage.readString("hasRated"));
    }

    private Label label(String name) throws Exception {
        return (Label) field(field(game, "menuPart"), name);
    }
}
