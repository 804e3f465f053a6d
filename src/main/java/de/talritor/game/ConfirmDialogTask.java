/*
 * Builds and shows a Yes/No alert on the SocialBridge's activity; each button reports back through
 * this task's callback field. Creating and showing an AlertDialog needs the UI thread, so run must
 * execute there.
 */
package de.talritor.game;

import android.app.AlertDialog;

import de.talritor.grm.dialog.StateListener;

class ConfirmDialogTask implements Runnable {
    final SocialBridge host;
    
    final String title;
    final String message;
    final StateListener callback;

    ConfirmDialogTask(SocialBridge socialBridge, String message, StateListener callback, String title) {
        host = socialBridge;
        this.message = message;
        this.callback = callback;
        this.title = title;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(host.activity)
        .setMessage(message)
        .setPositiveButton("Yes", new ConfirmClickListener(this))
        .setNegativeButton("No", new CancelClickListener(this));

        // A null title leaves the alert with only its message.
        if (title != null) {
            builder.setTitle(title);
        }
        
        AlertDialog alert = builder.create();
        alert.show();
    }
}
