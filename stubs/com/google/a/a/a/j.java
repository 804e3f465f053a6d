// Stand-in for the Google Analytics SDK (com.google.a.a.a): its service is a server and the SDK
// cannot be had. Only what the given p, q, v, x and de.talritor.game.AnalyticsReporter need is here;
// this is the tracker the game talks to.
package com.google.a.a.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The tracker (one instance). {@link #V} queues page paths; {@link #ed} hands the queue to the
 * dispatcher thread {@link v}, whose listener {@link x} passes each path to the sink {@link h}.
 */
public class j {

    /** Most records the queue notifies its listener about in one round. */
    private static final int BATCH_SIZE = 20;

    private static final j INSTANCE = new j();

    private final List<n> pending = new ArrayList<>();
    private v dispatcher;

    private j() {
    }

    public static j dY() {
        return INSTANCE;
    }

    /**
     * Starts the tracker: a sink, options and a fresh dispatcher thread (a running one is stopped
     * first). The thread is a daemon so a tracker that is never stopped does not keep the VM alive.
     */
    public synchronized void c(String trackingId, Context context) {
        stopDispatcher();
        dispatcher = new v(new h(), trackingId, new t(BATCH_SIZE));
        dispatcher.setDaemon(true);
        dispatcher.start();
    }

    /** Queues a hit for the page path. */
    public synchronized void V(String path) {
        pending.add(new n(path));
    }

    /**
     * Hands the queued hits to the dispatcher thread. The thread drops records until its handler
     * exists, so while it is not ready (or the tracker is stopped) the hits stay queued for the
     * next call.
     */
    public synchronized void ed() {
        if (dispatcher == null || dispatcher.mE == null || pending.isEmpty()) {
            return;
        }
        dispatcher.a(pending.toArray(new n[0]));
        pending.clear();
    }

    /** Stops the dispatcher thread once the batches already handed to it are done. */
    public synchronized void ee() {
        stopDispatcher();
    }

    private void stopDispatcher() {
        if (dispatcher != null) {
            dispatcher.quitSafely();
            dispatcher = null;
        }
    }
}
