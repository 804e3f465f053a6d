package de.talritor.grm.dialog;

/**
 * Platform services the game calls for dialogs, leaderboards and sign-in.
 */
public interface GameListener {

	public abstract void showExitDialog(StateListener stateListener);

	public abstract void showConfirmDialog(String title, String message, StateListener dialogListener);

	public abstract boolean shareScore(int score);

	public abstract boolean rateApp();

	public abstract void showAd();

	public abstract void hideAd();

	public abstract void openStore();

}
