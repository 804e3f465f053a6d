/*
 * Six consecutive named integer constants for style entries.
 */
package de.talritor.game;

public final class StyleIds {

	public static final int AppTheme = 0x7f050000;
	public static final int base = 0x7f050001;
	public static final int title = 0x7f050002;
	public static final int body = 0x7f050003;
	public static final int dialog = 0x7f050004;
	public static final int MyTheme = 0x7f050005;
	
}
