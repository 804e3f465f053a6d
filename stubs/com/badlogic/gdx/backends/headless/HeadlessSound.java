// Stand-in for libGDX: the engine is not served at the old API level this game is written for.
// Shared by the two stand-in backends (Android and desktop); nothing here touches a device.
package com.badlogic.gdx.backends.headless;

import com.badlogic.gdx.audio.Sound;

/**
 * A sound without output. Ids count up from 1; it counts the play() and loop() calls. Nothing
 * plays, so the id-based calls and stop() have nothing to change.
 */
public class HeadlessSound implements Sound {
    private long lastId;
    private int playCount;

    @Override
    public long play() {
        return play(1f);
    }

    @Override
    public long play(float volume) {
        playCount++;
        return ++lastId;
    }

    @Override
    public long loop() {
        playCount++;
        return ++lastId;
    }

    @Override
    public void setVolume(long soundId, float volume) {
    }

    @Override
    public void stop(long soundId) {
    }

    @Override
    public void stop() {
    }

    @Override
    public void dispose() {
    }

    /** How many times play() or loop() was called. */
    public int getPlayCount() {
        return playCount;
    }
}
