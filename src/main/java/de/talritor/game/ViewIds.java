/*
 * Gives readable names to integer view identifiers such as layout_root, adView and the dialog
 * parts. As compile-time constants, they are inlined into every class that reads them.
 */
package de.talritor.game;

public final class ViewIds {
    public static final int adView = 2131099656;
    public static final int alertTitle = 2131099652;
    public static final int icon = 2131099651;
    public static final int layout_root = 2131099654;
    public static final int message = 2131099649;
    public static final int scrollView = 2131099648;
    public static final int text = 2131099655;
    public static final int titleDivider = 2131099653;
    public static final int title_template = 2131099650;
    
    public ViewIds() {
    }
}
