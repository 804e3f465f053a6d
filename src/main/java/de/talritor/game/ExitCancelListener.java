/*
 * Answers the Cancel button of ExitDialogTask's dialog by calling onCancel on the owner's
 * listener, then cancelling the dialog.
 */
package de.talritor.game;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener {
    final ExitDialogTask owner;
    
    ExitCancelListener(ExitDialogTask dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // "Cancel" cancels.
        owner.callback.onCancel();
        dialog.cancel();        
    }
}
