package de.talritor.grm.dialog;

/**
 * Notifications sent to the platform about counters, progress and game lifecycle.
 */
public interface GameEvents {

	public abstract void incrementCounter(int count);

	public abstract void reportProgress(String positiveId, boolean isAbsolute);

	public abstract void onGameStart();

	public abstract void onGameEnd();

	public abstract void onGamePause();

	public abstract void onGameResume();

	public abstract void onGameReset();

	public abstract void onGameQuit();

}
