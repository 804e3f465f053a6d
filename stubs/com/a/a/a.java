// Stand-in for an obfuscated third-party dialog library (com.a.a.a): the library cannot be had.
// It is an AlertDialog.Builder with the two extra members the game calls.
package com.a.a;

import android.app.AlertDialog;
import android.content.Context;

public class a extends AlertDialog.Builder {

    public a(Context context) {
        super(context);
    }

    /** Sets the dialog title. */
    public a a(CharSequence title) {
        setTitle(title);
        return this;
    }

    /** Sets the dialog icon from a drawable resource id. */
    public a aK(int iconId) {
        setIcon(iconId);
        return this;
    }
}
