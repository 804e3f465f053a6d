package de.talritor.grm.dialog;

/**
 * Notifications sent to the platform about stages, installs, sharing, rating and the game lifecycle.
 */
public interface GameEvents {

	public abstract void onStageCompleted(int stage);

	public abstract void onNewGameInstalled(String version, boolean tablet);

	public abstract void onGameStart();

	public abstract void onGameLoaded();

	public abstract void onGameExit();

	public abstract void onSlowDevice();

	public abstract void onShare();

	public abstract void onRate();

}
