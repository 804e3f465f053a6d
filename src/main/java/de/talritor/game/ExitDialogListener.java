package de.talritor.game;

import com.badlogic.gdx.Gdx;

import de.talritor.grm.dialog.StateListener;

/**
 * Handles the exit dialog; onConfirm exits the app and onCancel shows the ad again.
 */
class ExitDialogListener implements StateListener {
	private final GameInputHandler inputHandler;

	ExitDialogListener( final GameInputHandler gameInputHandler ) {
		inputHandler = gameInputHandler;
	}

	@Override
	public void onConfirm() {
		Gdx.app.exit();
		inputHandler.bindStep.game.showingDialog = false;
	}

	@Override
	public void onCancel() {
		inputHandler.bindStep.game.platform.showAd();
		inputHandler.bindStep.game.showingDialog = false;
	}
}
