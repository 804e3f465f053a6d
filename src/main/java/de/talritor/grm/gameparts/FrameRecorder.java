package de.talritor.grm.gameparts;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import de.talritor.game.GameApp;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * While switched on by toggleRecording, each render reads the frame on the render thread through
 * FrameSaver.prepare and hands the saver to one worker thread that may write it as a PNG;
 * frameCount grows only for recorded frames.
 */
public class FrameRecorder extends PartBase {

    private boolean recording = false;
    /**
     * A single worker runs saves one at a time, in the order they were submitted.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final int FRAME_INTERVAL = 25;
    private int frameCount = 0;

    public FrameRecorder()
    {
    }

    @Override
    public void render(GL10 gl, SpriteBatch batch, float time) {
        // While recording, the frame is read here on the render thread and written by the executor.
        if ( recording ) {
            FrameSaver saver = new FrameSaver(this, GameApp.context.clock.getDelta(), frameCount++);
            saver.prepare();
            executor.execute(saver);
        }
    }

    public void toggleRecording()
    {
        recording = !recording;
    }
}
