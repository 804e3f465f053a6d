package de.talritor.grm.dialog;

/**
 * Callback for pausing and resuming, also used as a dialog's button listener.
 */
public interface StateListener {

	void onPause();

	void onResume();
}
