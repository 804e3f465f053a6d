package de.talritor.game;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final ExitDialogTask owner;
    
    ExitConfirmListener(ExitDialogTask dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // "Quit" maps to onPause; the listener decides what quitting means.
        owner.callback.onPause();
        dialog.cancel();        
    }
}
