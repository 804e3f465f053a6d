/*
 * Opens the store page of the running app itself through an ACTION_VIEW intent carrying the link
 * that buildMarketUrl returns.
 */
package de.talritor.game;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

class OpenMarketTask implements Runnable {
    final SocialBridge host;

    OpenMarketTask(SocialBridge socialBridge) {
        host = socialBridge;
    }

    @Override
    public void run() {
        Uri appIdUri = Uri.parse(GameApp.config.buildMarketUrl(host.activity.getPackageName()));
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, appIdUri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
        // When no installed app can handle the link, the thrown exception is caught and only
        // printed, so the caller is unaffected.
        try {
            host.activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            System.err.println("Unable to find market app!");
        }
    }
}
