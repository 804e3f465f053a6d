package de.talritor.grm.dialog;

/**
 * Platform services the game calls for dialogs, leaderboards and sign-in.
 */
public interface GameListener {

	public abstract void setStateListener(StateListener stateListener);

	public abstract void showDialog(String positiveButtonTitle, String negativeButtonTitle, StateListener dialogListener);

	public abstract boolean submitScore(int score);

	public abstract boolean isSignedIn();

	public abstract void signIn();

	public abstract void signOut();

	public abstract void showLeaderboard();

}
