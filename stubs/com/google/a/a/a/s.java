// Stand-in for the Google Analytics SDK (com.google.a.a.a): its service is a server and the SDK
// cannot be had. Only what the given p, q, v, x and de.talritor.game.AnalyticsReporter need is here;
// this is the builder whose fields q copies.
package com.google.a.a.a;

/** Builder of {@link q}'s values. */
class s {

    String mn;
    String mo;
    double mr;
    long ms;
    String mp;
    String mq;
}
