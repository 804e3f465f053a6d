package de.talritor.grm.dialog;

/**
 * A dialog's button listener: confirm or cancel.
 */
public interface StateListener {

	void onConfirm();

	void onCancel();
}
