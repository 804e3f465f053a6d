/*
 * Checks a fresh start: the game has loaded and waits paused in the menu, a user id is saved under
 * Naming_UserID, the load, start and install hits were sent, and no log entry reached error level.
 */
package de.talritor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class StartTest extends GameTestBase {
    @Test
    public void startRunsEveryLoadStepAndReachesThePausedMenu() throws Exception {
        assertTrue(game.isLoaded());
        assertTrue(GameApp.context.clock.isPaused());
        assertNotNull(PreferenceManager.getDefaultSharedPreferences(activity).getString("Naming_UserID", null));
        List<String> hits = hits();
        assertTrue(hits.toString(), hits.contains("/loadedGame"));
        assertTrue(hits.toString(), hits.contains("/onGameStart"));
        assertTrue(hits.toString(), hits.contains(game.config.tablet ? "/newGameInstallTablet9" : "/newGameInstallPhone9"));
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Android log levels are ordered, so a type below Log.ERROR allows only verbose up to
            // warn.
            assertTrue(item.tag + ": " + item.msg, item.type < Log.ERROR);
        }
    }
}
