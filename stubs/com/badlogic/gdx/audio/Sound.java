// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here.
package com.badlogic.gdx.audio;

/**
 * A short sound effect. Each play() or loop() starts an instance and returns its id; the id-based
 * methods ignore ids that are not playing (such as -1).
 */
public interface Sound {
    long play();

    long play(float volume);

    long loop();

    void setVolume(long soundId, float volume);

    /** Stops one instance. */
    void stop(long soundId);

    /** Stops every instance of this sound. */
    void stop();

    void dispose();
}
