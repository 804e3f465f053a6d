// Stand-in for the AdMob SDK (com.google.ads): an ad service is not rebuilt, so this is a plain
// View that only counts the ad requests it is given. Only the members the game calls are here.
package com.google.ads;

import android.app.Activity;
import android.view.View;

/**
 * A banner view that shows nothing; it counts the requests passed to {@link #loadAd}.
 */
public class AdView extends View {

    private int requestCount;

    public AdView(Activity activity, AdSize size, String adUnitId) {
        // The size and ad unit id are ignored here, unlike AdMob, whose AdView uses them for the
        // banner it shows.
        super(activity);
    }

    public void loadAd(AdRequest request) {
        requestCount++;
    }

    /** Number of ad requests made through {@link #loadAd} so far. */
    public int getRequestCount() {
        return requestCount;
    }
}
