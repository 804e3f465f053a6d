// Stand-in for the Google Analytics SDK (com.google.a.a.a): its service is a server and the SDK
// cannot be had. Only what the given p, q, v, x and de.talritor.game.AnalyticsReporter need is here;
// p names this type; nothing else uses it.
package com.google.a.a.a;

interface ac {
}
