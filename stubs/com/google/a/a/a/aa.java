// Stand-in for the Google Analytics SDK (com.google.a.a.a): its service is a server and the SDK
// cannot be had. Only what the given p, q, v, x and de.talritor.game.AnalyticsReporter need is here;
// this is the queue that tells its listener when records are ready.
package com.google.a.a.a;

/**
 * Tells its listener about ready records, once per record, at most {@code capacity} of them per
 * round.
 */
class aa {

    private final int capacity;
    private ab listener;

    aa(int capacity) {
        this.capacity = Math.max(1, capacity);
    }

    void a(ab listener) {
        this.listener = listener;
    }

    /**
     * Notifies the listener about up to {@code capacity} of the {@code ready} records.
     *
     * @return how many records were notified
     */
    int notifyReady(int ready) {
        int count = Math.min(ready, capacity);
        if (listener != null) {
            for (int k = 0; k < count; k++) {
                listener.eF();
            }
        }
        return count;
    }
}
