// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here.
package com.badlogic.gdx.audio;

/** A streamed music track. */
public interface Music {
    /** Starts, or restarts after stop(). */
    void play();

    void stop();

    void setLooping(boolean looping);

    void setVolume(float volume);

    void dispose();
}
