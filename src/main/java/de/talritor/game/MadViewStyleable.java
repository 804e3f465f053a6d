/*
 * Holds a table of ten integer attribute values and ten index constants, 0 through 9, each naming
 * one position in that table; the textSize index 2, for example, picks the third entry. Reordering
 * the array changes which value every index selects.
 */
package de.talritor.game;

public final class MadViewStyleable {
	public static final int[] de_madvertise_android_sdk_MadView = { 0x7f010000,
			0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
			0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009 };
	public static final int de_madvertise_android_sdk_MadView_secondsToRefresh = 0;
	public static final int de_madvertise_android_sdk_MadView_backgroundColor = 1;
	public static final int de_madvertise_android_sdk_MadView_textSize = 2;
	public static final int de_madvertise_android_sdk_MadView_textColor = 3;
	public static final int de_madvertise_android_sdk_MadView_isTestMode = 4;
	public static final int de_madvertise_android_sdk_MadView_bannerType = 5;
	public static final int de_madvertise_android_sdk_MadView_deliverOnlyText = 6;
	public static final int de_madvertise_android_sdk_MadView_animation = 7;
	public static final int de_madvertise_android_sdk_MadView_placement_type = 8;
	public static final int de_madvertise_android_sdk_MadView_mraid = 9;
}
