// Stand-in for the Google Analytics SDK (com.google.a.a.a): its service is a server and the SDK
// cannot be had. Only what the given p, q, v, x and de.talritor.game.AnalyticsReporter need is here;
// this is one queued hit.
package com.google.a.a.a;

/** A hit: the page path it reports. */
class n {

    final String mh;

    n(String path) {
        this.mh = path;
    }
}
