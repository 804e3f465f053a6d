/*
 * A Runnable whose run does nothing, holding the SocialBridge it was given.
 */
package de.talritor.game;

class NoOpTask implements Runnable {
    final SocialBridge host;

    NoOpTask(SocialBridge socialBridge) {
        host = socialBridge;
    }

    @Override
    public void run() {
    }
}
