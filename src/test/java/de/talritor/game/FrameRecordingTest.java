/*
 * Presses Y, runs frames on a jumping clock, presses Y again and runs more. It then checks that
 * exactly two numbered 800x480 PNG frames were written to ../tmpnuts4.
 */
package de.talritor.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;

public class FrameRecordingTest extends GameTestBase {
    @Test
    public void yRecordsEveryIntervalthFrameAsANumberedPng() throws Exception {
        File folder = new File("../tmpnuts4");
        // listFiles returns null when the folder does not exist, so an empty array is used and
        // nothing is deleted.
        for (File old : folder.listFiles() == null ? new File[0] : folder.listFiles()) {
            old.delete();
        }
        key(KeyEvent.KEYCODE_Y);
        // Frames 0 and 1 take 16 ms, then 125 ms each: 30 s / 0.125 s makes every 240th frame saved.
        frames(239, 125);
        key(KeyEvent.KEYCODE_Y);
        frames(240, 125);
        File last = new File(folder, "000240.png");
        // The file may appear only after the frames return, so the test polls up to 5 s for the
        // last file, then waits 200 ms more for the write to end.
        for (int wait = 0; wait < 50 && !last.exists(); wait++) {
            Thread.sleep(100);
        }
        Thread.sleep(200);
        String[] names = folder.list();
        Arrays.sort(names);
        assertArrayEquals(new String[] {"000000.png", "000240.png"}, names);
        BufferedImage image = ImageIO.read(last);
        assertEquals(800, image.getWidth());
        assertEquals(480, image.getHeight());
    }
}
