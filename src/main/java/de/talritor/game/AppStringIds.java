/*
 * Five consecutive named integer constants for the app name and share text entries.
 */
package de.talritor.game;

public final class AppStringIds {
	public static final int app_name = 0x7f040000;
	public static final int app_share_title = 0x7f040001;
	public static final int app_share_msg = 0x7f040002;
	public static final int app_share_score = 0x7f040003;
	public static final int app_share_link = 0x7f040004;
}
