package de.talritor.game;

import com.badlogic.gdx.Gdx;

import de.talritor.grm.dialog.StateListener;

/**
 * Handles the exit dialog; onPause exits the app and onResume opens the store.
 */
class ExitDialogListener implements StateListener {
	private final GameInputHandler inputHandler;

	ExitDialogListener( final GameInputHandler gameInputHandler ) {
		inputHandler = gameInputHandler;
	}

	@Override
	public void onPause() {
		Gdx.app.exit();
		inputHandler.bindStep.game.showingDialog = false;
	}

	@Override
	public void onResume() {
		inputHandler.bindStep.game.platform.onStoreRequest();
		inputHandler.bindStep.game.showingDialog = false;
	}
}
