// Stand-in for the Google Analytics SDK (com.google.a.a.a): its service is a server and the SDK
// cannot be had. Only what the given p, q, v, x and de.talritor.game.AnalyticsReporter need is here;
// this is the sink that would send hits to the server; here it logs them.
package com.google.a.a.a;

import android.util.Log;

/** Receives each hit's page path and logs it under {@link #TAG}. */
class h {

    static final String TAG = "GAV2";

    void d(String path) {
        Log.i(TAG, path);
    }
}
