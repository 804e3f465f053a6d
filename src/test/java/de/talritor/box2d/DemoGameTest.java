/*
 * Launches DemoGame through its main and checks that the frame loop, on a thread named
 * "LwjglApplication DemoGame", renders at least three frames and then stops on exit. Gdx.gl is
 * swapped for a headless GL whose glClear only counts calls, so frames rendered before the swap do
 * not count. A temporary default handler collects uncaught errors from any thread and is put back
 * at the end.
 */
package de.talritor.box2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessGL10;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/** DemoGame started through its main on the desktop backend, as the README's command starts it. */
public class DemoGameTest {
    @Test
    public void mainRendersFramesUntilTheAppExits() throws Exception {
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Errors thrown on the loop thread would not reach JUnit otherwise. Collecting them lets
        // the asserts show them and fail on them.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> errors.add(error));
        try {
            DemoGame.main(new String[0]);
            Thread loop = Thread.getAllStackTraces().keySet().stream()
                    .filter(t -> t.getName().equals("LwjglApplication DemoGame")).findFirst()
                    .orElseThrow(() -> new AssertionError("no frame loop " + errors));
            // every rendered frame clears the screen
            AtomicInteger frames = new AtomicInteger();
            Gdx.gl = new HeadlessGL10() {
                @Override
                public void glClear(int mask) {
                    frames.incrementAndGet();
                }
            };
            long deadline = System.currentTimeMillis() + 10000;
            // Waits up to 10 s, and stops early once 3 frames are counted or the loop thread has
            // died.
            while (frames.get() < 3 && loop.isAlive() && System.currentTimeMillis() < deadline) {
                Thread.sleep(10);
            }
            assertTrue(errors.toString(), frames.get() >= 3);
            Gdx.app.exit();
            // Exit is asynchronous, so the join gives the loop up to 2 s to finish.
            loop.join(2000);
            assertFalse(loop.isAlive());
            assertEquals(0, errors.size());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
