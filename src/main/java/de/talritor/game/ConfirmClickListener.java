/*
 * Handles the positive button of ConfirmDialogTask's dialog: the owner's StateListener gets
 * onConfirm before the dialog is cancelled.
 */
package de.talritor.game;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final ConfirmDialogTask owner;
    
    ConfirmClickListener(ConfirmDialogTask dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // "Yes" confirms.
        owner.callback.onConfirm();
        dialog.cancel();        
    }
}
