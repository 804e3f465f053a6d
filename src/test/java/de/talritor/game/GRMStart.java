/*
 * Drives one game session from a command string. Each ';'-separated command is split into words,
 * handed to the GameTestBase helpers, and followed by a report of new dialogs, started activities
 * and whether the activity is finishing. At the end it prints every stored default preference and
 * the analytics hits that were logged.
 */
package de.talritor.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.Button;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the game in its host (Robolectric), as a user would: runs frames, delivers the input given
 * in the system property grm.input and prints what the host sees. Not part of the normal test run;
 * start it with {@code mvn -q test -Dtest=GRMStart -Dgrm.input="wait 2; tap 0.5 0.55; wait 3; key back"}.
 * Commands: {@code wait S} (seconds), {@code tap FX FY} (fractions of the screen, y from the top),
 * {@code key NAME} (back or a letter), {@code button LABEL} (a button of the dialog on screen).
 */
public class GRMStart extends GameTestBase {
    /**
     * The latest dialog already printed. A later report prints only a different dialog that is
     * showing.
     */
    private AlertDialog shownDialog;

    @Test
    public void start() throws Exception {
        System.out.println("GRM started, loaded: " + game.isLoaded());
        report();
        for (String command : System.getProperty("grm.input", "").split(";")) {
            String[] words = command.trim().split("\\s+");
            // An empty command, as from a trailing ';' or an unset property, splits into a single
            // empty word and is skipped.
            if (words[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + command.trim());
            switch (words[0]) {
                case "wait":
                    // Seconds become 16 ms frames, so wait 2 runs 125 frames.
                    seconds(Float.parseFloat(words[1]));
                    break;
                case "tap":
                    tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                    break;
                case "key":
                    // Any name other than back maps to the KEYCODE_ constant of its upper case, so
                    // key y sends KEYCODE_Y.
                    key(words[1].equalsIgnoreCase("back") ? KeyEvent.KEYCODE_BACK
                            : KeyEvent.keyCodeFromString("KEYCODE_" + words[1].toUpperCase()));
                    break;
                case "button":
                    // Only the first word is taken as the label, so a label containing a space
                    // cannot match.
                    clickDialogButton(words[1]);
                    break;
                default:
                    System.out.println("unknown command: " + words[0]);
            }
            report();
        }
        System.out.println("stored preferences:");
        for (Map.Entry<String, ?> entry : PreferenceManager.getDefaultSharedPreferences(activity).getAll().entrySet()) {
            System.out.println("  " + entry.getKey() + " = " + entry.getValue());
        }
        System.out.println("analytics hits: " + hits());
    }

    private void report() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing() && dialog != shownDialog) {
            shownDialog = dialog;
            // The message part is left out when the dialog has none.
            System.out.println("dialog: \"" + shadowOf(dialog).getTitle() + "\" " + (shadowOf(dialog).getMessage().length() == 0 ? "" : "\"" + shadowOf(dialog).getMessage() + "\" ")
                    + "buttons: " + buttonText(dialog, DialogInterface.BUTTON_POSITIVE) + ", " + buttonText(dialog, DialogInterface.BUTTON_NEGATIVE));
        }
        Intent intent;
        // Drains the shadow's queue of started activities, so each intent is printed once.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            // A chooser wraps the intent it offers. The wrapped intent's data, type and extras are
            // printed in its place, shown as "chooser of action".
            Intent shown = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
            System.out.println("intent: " + intent.getAction() + (shown != intent ? " of " + shown.getAction() : "")
                    + " data=" + shown.getData() + " type=" + shown.getType() + extras(shown.getExtras()));
        }
        if (activity.isFinishing()) {
            System.out.println("activity finished");
        }
    }

    private static String buttonText(AlertDialog dialog, int which) {
        Button button = dialog.getButton(which);
        return button == null ? "-" : button.getText().toString();
    }

    private static String extras(Bundle extras) {
        StringBuilder text = new StringBuilder();
        if (extras != null) {
            for (String key : extras.keySet()) {
                // Each extra goes on its own indented line after the intent.
                text.append("\n    ").append(key).append(" = ").append(extras.get(key));
            }
        }
        return text.toString();
    }

    private void clickDialogButton(String label) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Tries positive, then negative, comparing case-insensitively. After a click, two frames
        // let the game react.
        for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            Button button = dialog == null ? null : dialog.getButton(which);
            if (button != null && button.getText().toString().equalsIgnoreCase(label)) {
                button.performClick();
                frames(2);
                return;
            }
        }
        // Reached when no dialog is up or neither button's text matches.
        System.out.println("no dialog button " + label);
    }
}
