/*
 * Lets the user send a text through any app that accepts plain-text shares, picked from the system
 * chooser.
 */
package de.talritor.game;

import android.content.Intent;

class ShareTask implements Runnable {
    final SocialBridge host;
    
    final String title;
    final String text;

    ShareTask(SocialBridge socialBridge, String title, String text) {
        host = socialBridge;
        this.title = title;
        this.text = text;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TITLE, title);
        // The title fills both the title and subject extras, so receivers reading either one get
        // it.
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Intent chooserIntent = Intent.createChooser(intent, "Share with ...");
        // The chooser intent is the one actually started, so it needs the new-task flag as well.
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        host.activity.startActivity(chooserIntent);
    }
}
