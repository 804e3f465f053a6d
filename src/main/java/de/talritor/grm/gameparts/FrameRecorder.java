package de.talritor.grm.gameparts;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.concurrent.ExecutorService;

public class FrameRecorder extends PartBase {

    private boolean recording = false;
    private ExecutorService executor;
    private static final int FRAME_INTERVAL = 25;
    private int frameCount = 0;

    public FrameRecorder()
    {
    }

    @Override
    public void render(GL10 gl, SpriteBatch batch, float time) {
        // Recording toggles a flag only; nothing is captured here.
        if ( recording ) {
        }
    }

    public void toggleRecording()
    {
        recording = !recording;
    }
}
