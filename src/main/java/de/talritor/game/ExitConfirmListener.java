/*
 * Answers the Quit button of ExitDialogTask's dialog: onConfirm runs on the owner's listener
 * first, then the dialog is cancelled.
 */
package de.talritor.game;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final ExitDialogTask owner;
    
    ExitConfirmListener(ExitDialogTask dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // "Quit" confirms; the listener decides what quitting means.
        owner.callback.onConfirm();
        dialog.cancel();        
    }
}
