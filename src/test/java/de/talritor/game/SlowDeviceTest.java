/*
 * Checks the guard against slow frames, run through frames(count, 250). Twenty such frames leave
 * the activity running, and the twenty-first finishes it, stores a marker and sends an
 * onSlowDevice hit. On the next start the marker raises a confirmation. Its positive button
 * removes the marker and keeps the game running, and its negative button quits and keeps the
 * marker.
 */
package de.talritor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SlowDeviceTest extends GameTestBase {
    /**
     * Storage key whose stored value makes the next start ask first; an empty list is enough, as
     * the second test shows.
     */
    private static final String MARKER = "potential_problems";

    @Test
    public void moreThanTwentySlowFramesQuitAndTheNextStartAsks() throws Exception {
        frames(20, 250);
        assertFalse(activity.isFinishing());
        frames(1, 250);
        assertTrue(activity.isFinishing());
        assertNotNull(game.storage.read(MARKER));
        assertTrue(hits().contains("/onSlowDevice"));
        restart();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirm", shadowOf(dialog).getTitle());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("The last time GRM was running very slowly"));
        assertTrue(game.showingDialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frames(2);
        assertNull(game.storage.read(MARKER));
        assertFalse(game.showingDialog);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void noOnTheProblemDialogQuits() throws Exception {
        game.storage.putObject(MARKER, new ArrayList<String>());
        restart();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        frames(2);
        assertTrue(activity.isFinishing());
        assertNotNull(game.storage.read(MARKER));
    }
}
