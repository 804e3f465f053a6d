/*
 * Shows an exit confirmation on the SocialBridge's activity, with the exit layout as content.
 * ExitConfirmListener and ExitCancelListener serve the Quit and Cancel buttons. The dialog is
 * built from a themed context and shown at the end of run, which must execute on the UI thread.
 */
package de.talritor.game;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a.a.a;

import de.talritor.grm.dialog.StateListener;

class ExitDialogTask implements Runnable {
    final SocialBridge host;
    final StateListener callback;

    ExitDialogTask(SocialBridge socialBridge, StateListener listener) {
        host = socialBridge;
        callback = listener;
    }

    @Override
    public void run() {
        final Context myThemeContext = new ContextThemeWrapper(host.activity, R.style.MyTheme);
        
        a builder = new a(myThemeContext);
        LayoutInflater inflater = (LayoutInflater) host.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, inflate attaches the layout to that group and returns the group;
        // if the lookup yields null, the new layout itself is returned.
        View view = inflater.inflate(R.layout.exitview, (ViewGroup) host.activity.findViewById(R.id.layout_root));
        builder.a("Confirm Exit").aK(android.R.drawable.ic_dialog_alert).setView(view)
        .setCancelable(false).setPositiveButton("Quit", new ExitConfirmListener(this)).setNegativeButton("Cancel", new ExitCancelListener(this));
        builder.create().show();
    }
}
