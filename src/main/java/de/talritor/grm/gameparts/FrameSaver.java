/*
 * Copies the framebuffer into a Pixmap in prepare, which has to run on the GL thread before run,
 * then in run writes it as a zero-padded PNG when the frame number is a multiple of interval. The
 * pixmap is disposed after each run.
 */
package de.talritor.grm.gameparts;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;

import de.talritor.game.GameApp;

import java.nio.ByteBuffer;

public class FrameSaver implements Runnable {
    final FrameRecorder recorder;
    private Pixmap pixmap;
    private int frame;
    private float interval;

    public FrameSaver( FrameRecorder recorder, float elapsed, int frame ) {
        this.recorder = recorder;
        this.frame = frame;
        // saveInterval 0.1 with delta 0.02 gives interval 5, so every fifth frame is saved; a
        // saveInterval below the delta gives 0, and frame % 0 is NaN, so nothing is saved.
        interval = (int)(GameApp.config.saveInterval / elapsed);
    }

    public void readFrame (int x, int y, int width, int height, boolean flipY)
    {
        // Pack alignment 1 keeps each row exactly width * 4 bytes, matching the copy loop below.
        Gdx.gl.glPixelStorei(GL10.GL_PACK_ALIGNMENT, 1);
        pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);

        ByteBuffer pixels = pixmap.getPixels();

        Gdx.gl.glReadPixels(x, y, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);
        byte[] lines = new byte[width*height*4];
        if ( flipY ) {
            int numBytes = width * 4;
            for (int i = 0; i < height; i++) {
                // GL rows start at the bottom, so output row i comes from row height - 1 - i: with
                // height 3, row 0 comes from row 2.
                pixels.position((height - i - 1) * numBytes);
                pixels.get(lines, i * numBytes, numBytes);
            }
            // clear resets the buffer position so the flipped rows overwrite it from the start.
            pixels.clear();
            pixels.put(lines);
        } else {
            pixels.clear();
            pixels.get(lines);
        }
    }

    public void saveFrame()
    {
        String padded = "" + frame;
        int digits = 6;
        // Pads to 6 digits: frame 42 becomes 000042.png; longer numbers are left as they are.
        for ( int i = 0, nd = digits - padded.length(); i < nd; ++i )
            padded = "0" + padded;
        String path = "../tmpnuts4/";
        path += padded + ".png";
        PixmapIO.writePNG(new FileHandle(path), pixmap);
    }

    public void prepare()
    {
        readFrame( 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true );
    }

    @Override
    public void run() {
        if ( 0 == frame % interval )
            saveFrame();
        // Runs whether or not the frame was saved.
        pixmap.dispose();
    }
}
