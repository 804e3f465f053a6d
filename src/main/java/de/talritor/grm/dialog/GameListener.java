package de.talritor.grm.dialog;

/**
 * Platform services the game calls for dialogs, sharing, rating and store links.
 */
public interface GameListener {

	public abstract void showExitDialog(StateListener stateListener);

	public abstract void showConfirmDialog(String title, String message, StateListener dialogListener);

	public abstract boolean shareScore(int score);

	public abstract boolean rateApp();

	public abstract void openRtfLink();

	public abstract void openBqrLink();

	public abstract void openStore();

}
