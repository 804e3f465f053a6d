/*
 * Handles the negative button of ConfirmDialogTask's dialog: it reports a cancel to the owner's
 * StateListener, then closes the dialog.
 */
package de.talritor.game;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final ConfirmDialogTask owner;
    
    CancelClickListener(ConfirmDialogTask dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // "No" cancels and dismisses the dialog.
        owner.callback.onCancel();
        dialog.cancel();        
    }
}
