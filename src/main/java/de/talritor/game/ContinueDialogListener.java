/*
 * Both answers clear showingDialog so render resumes. Confirming stores null at the problem marker
 * key, so the next init asks no more; cancelling requests the exit before clearing the flag.
 */
package de.talritor.game;

import com.badlogic.gdx.Gdx;

import de.talritor.grm.dialog.StateListener;

/**
 * Handles the problem dialog; onConfirm clears the marker and goes on, onCancel exits.
 */
class ContinueDialogListener implements StateListener {

final GameApp game;

ContinueDialogListener (GameApp game) {
   this.game = game;
}

@Override
public void onConfirm () {
   Gdx.app.log(getClass().getName(), "There have been problems, but the user wants to continue");
   game.storage.putObject(GameApp.POTENTIAL_PROBLEMS_KEY, null);
   game.showingDialog = false;
}

@Override
public void onCancel () {
   Gdx.app.log(getClass().getName(), "There have been problems, and the user wants to exit");
   Gdx.app.exit();
   game.showingDialog = false;
}
}
