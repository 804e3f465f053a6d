/*
 * Checks the Android services around the game through Robolectric: the exit confirmation raised by
 * the back key, how often the ad reloads, the analytics hits sent at stage ends, restarts and
 * first installs, and the storage backed by the default SharedPreferences. Each test drives the
 * running activity and game set up by GameTestBase. It then reads the results from the Robolectric
 * shadows, the activity's ad view and the preferences.
 */
package de.talritor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Exit dialog, ads, analytics and storage. */
public class PlatformTest extends GameTestBase {
    @Test
    public void backWhilePausedAsksBeforeQuitting() {
        // Back in the paused menu raises a confirmation instead of quitting at once, and the ad
        // view stays hidden while the dialog shows.
        key(KeyEvent.KEYCODE_BACK);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Confirm Exit", shadowOf(dialog).getTitle());
        assertEquals("Quit", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        assertEquals(View.GONE, activity.adView.getVisibility());
        // The negative button cancels: two frames later the dialog is closed, the ad shows again,
        // the activity keeps running and the game's showingDialog flag is cleared.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        frames(2);
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        assertFalse(activity.isFinishing());
        assertFalse(game.showingDialog);
        key(KeyEvent.KEYCODE_BACK);
        // The second back press opens a new dialog, so it is fetched again as the latest one
        // before its Quit button is clicked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frames(2);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playAndEveryFifteenthStageReloadTheAd() {
        // One ad request is counted at start and one more on Play, so the counter reads 1 and then
        // 2.
        assertEquals(1, activity.adView.getRequestCount());
        tap(PLAY);
        assertEquals(2, activity.adView.getRequestCount());
        key(KeyEvent.KEYCODE_BACK);
        // Twelve stage passes (2 to 13) lead up to the measured part, and the request count is
        // sampled after them so that only the next two passes are compared.
        for (int stage = 2; stage <= 13; stage++) {
            passStage();
        }
        int requests = activity.adView.getRequestCount();
        // Reaching stage 14 must not reload the ad, while the following pass adds exactly one
        // request.
        passStage();
        assertEquals(14, GameApp.context.level.getCurrentSection().getIndex());
        assertEquals(requests, activity.adView.getRequestCount());
        passStage();
        assertEquals(requests + 1, activity.adView.getRequestCount());
    }

    @Test
    public void stageHitsForStageTenWaitForTheNextDispatch() throws Exception {
        // Earlier hits are read and dropped and the log is cleared, so the next list holds only
        // what the stage passes and the reset produce.
        hits();
        ShadowLog.clear();
        for (int stage = 2; stage <= 11; stage++) {
            passStage();
        }
        // Passing stages 2 to 11 sends nothing yet; the stage-ten hit goes out with the reset,
        // ahead of the new game-start hit.
        assertEquals(Collections.emptyList(), hits());
        tap(RESET);
        assertEquals(Arrays.asList("/onStageCompleted10", "/onGameStart"), hits());
    }

    @Test
    public void disposingReportsTheExitAndOnlyTheFirstStartAnInstall() throws Exception {
        restart();
        List<String> hits = hits();
        // From the exit hit onwards the order is exit, load, start, while the install hit appears
        // once in the whole log even though the game started twice.
        assertEquals(Arrays.asList("/exitGame", "/loadedGame", "/onGameStart"), hits.subList(hits.indexOf("/exitGame"), hits.size()));
        // Which install hit name is expected depends on whether the config marks the device as a
        // tablet.
        assertEquals(1, Collections.frequency(hits, GameApp.config.tablet ? "/newGameInstallTablet9" : "/newGameInstallPhone9"));
    }

    @Test
    public void preferencesStorageKeepsJsonAndRemovesOnNull() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Strings are stored JSON-encoded: the quotes and the newline are escaped, the whole value
        // is wrapped in quotes, and readString decodes it back.
        game.storage.writeString("s", "say \"hi\"\n");
        assertEquals("\"say \\\"hi\\\"\\n\"", prefs.getString("s", null));
        assertEquals("say \"hi\"\n", game.storage.readString("s"));
        // A mixed list holding a string, a float and a nested empty list comes back from read as
        // an equal list.
        ArrayList<Object> list = new ArrayList<>(Arrays.asList("x", 2.5f, new ArrayList<>()));
        game.storage.putObject("o", list);
        assertEquals(list, game.storage.read("o"));
        // Writing null through either call removes the key instead of storing a null, and reading
        // an absent key gives null.
        game.storage.writeString("s", null);
        game.storage.putObject("o", null);
        assertFalse(prefs.contains("s") || prefs.contains("o"));
        assertNull(game.storage.readString("s"));
        assertNull(game.storage.read("o"));
    }
}
