/*
 * Runs ad commands on the thread that owns this Handler. Message code 1 loads a new ad into the
 * activity's ad view, 2 hides the view with GONE, and 3 makes it visible again. Any other code is
 * ignored.
 */
package de.talritor.game;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.ads.AdRequest;

/**
 * Handler zum Steuern der Werbung
 */
class AdHandler extends Handler {

    final GRMActivity activity;

    AdHandler(GRMActivity gameActivity) {
        activity = gameActivity;
    }

    /**
     * Behandelt eingehende Werbe-Nachrichten
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: // load ad
                activity.adView.loadAd(new AdRequest());
                break;

            case 2: // hide ad
                activity.adView.setVisibility(View.GONE);
                break;

            case 3: // show ad
                activity.adView.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }

    }
}
