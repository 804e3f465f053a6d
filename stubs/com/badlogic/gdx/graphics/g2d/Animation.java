// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here.
package com.badlogic.gdx.graphics.g2d;

/** A sequence of frames shown for the same duration each. */
public class Animation {
    private final float frameDuration;
    private final TextureRegion[] keyFrames;

    public Animation(float frameDuration, TextureRegion... keyFrames) {
        this.frameDuration = frameDuration;
        this.keyFrames = keyFrames;
    }

    /**
     * The frame shown at stateTime seconds: frame number stateTime / frameDuration, wrapped around
     * when looping, else held at the last frame. Times before 0 give the first frame.
     */
    public TextureRegion getKeyFrame(float stateTime, boolean looping) {
        // libGDX lacks this clamp; there a stateTime of -frameDuration or less can index below 0.
        int frame = Math.max(0, (int) (stateTime / frameDuration));
        if (looping) {
            frame %= keyFrames.length;
        } else {
            frame = Math.min(keyFrames.length - 1, frame);
        }
        return keyFrames[frame];
    }
}
