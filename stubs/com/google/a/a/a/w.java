// Stand-in for the Google Analytics SDK (com.google.a.a.a): its service is a server and the SDK
// cannot be had. Only what the given p, q, v, x and de.talritor.game.AnalyticsReporter need is here;
// this is one batch of hits run on the dispatcher thread.
package com.google.a.a.a;

/**
 * A batch of records posted to a {@link v}. When run it becomes the thread's current batch and has
 * the queue notify the listener once per record; the listener takes the records with {@link #eE}.
 */
class w implements Runnable {

    private final v owner;
    private final n[] records;
    private int next;

    w(v owner, n[] records) {
        this.owner = owner;
        this.records = records;
    }

    /** The next record of this batch, or null when all have been taken. */
    n eE() {
        return next < records.length ? records[next++] : null;
    }

    @Override
    public void run() {
        owner.mJ = this;
        int remaining = records.length;
        while (remaining > 0) {
            remaining -= owner.mF.notifyReady(remaining);
        }
        owner.mJ = null;
    }
}
