/*
 * Three consecutive named integer constants for dialog layout entries.
 */
package de.talritor.game;

public final class DialogLayoutIds {
	public static final int alert_dialog_message = 0x7f030000;
	public static final int alert_dialog_title = 0x7f030001;
    public static final int exitview = 0x7f030002;

}
