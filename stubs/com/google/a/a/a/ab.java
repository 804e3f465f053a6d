// Stand-in for the Google Analytics SDK (com.google.a.a.a): its service is a server and the SDK
// cannot be had. Only what the given p, q, v, x and de.talritor.game.AnalyticsReporter need is here;
// this is the listener contract x implements.
package com.google.a.a.a;

/** Listener of the queue {@link aa}. */
interface ab {

    void aH(int level);

    /** Called once per record that is ready. */
    void eF();

    void o(boolean isPolling);
}
