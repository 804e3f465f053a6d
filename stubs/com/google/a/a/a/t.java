// Stand-in for the Google Analytics SDK (com.google.a.a.a): its service is a server and the SDK
// cannot be had. Only what the given p, q, v, x and de.talritor.game.AnalyticsReporter need is here;
// these are the dispatcher options.
package com.google.a.a.a;

/** Dispatcher options: {@code mC} is the queue's capacity per round. */
class t {

    final int mC;

    t(int capacity) {
        this.mC = capacity;
    }
}
