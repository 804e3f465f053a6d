/*
 * Opens the store page of the fixed package de.talritor.rtfrog through an ACTION_VIEW intent
 * carrying the link that buildMarketUrl returns.
 */
package de.talritor.game;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

class OpenRtfrogTask implements Runnable {
    final SocialBridge host;

    OpenRtfrogTask(SocialBridge socialBridge) {
        host = socialBridge;
    }

    @Override
    public void run() {
        Uri appIdUri = Uri.parse(GameApp.config.buildMarketUrl("de.talritor.rtfrog"));
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, appIdUri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
        // A missing handler for the link makes startActivity throw; the catch prints a message
        // instead of letting it escape run.
        try {
            host.activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            System.err.println("Unable to find market app!");
        }
    }
}
