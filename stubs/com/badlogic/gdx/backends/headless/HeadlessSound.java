// Stand-in for libGDX: the engine is not served at the old API level this game is written for.
// Shared by the two stand-in backends (Android and desktop); nothing here touches a device.
package com.badlogic.gdx.backends.headless;

import com.badlogic.gdx.audio.Sound;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A sound without output. Ids count up from 1. A play() instance is over at once (nothing
 * plays it); a loop() instance stays playing, with its volume, until stopped.
 */
public class HeadlessSound implements Sound {
    private final Map<Long, Float> loopVolumes = new LinkedHashMap<>();
    private long lastId;
    private int playCount;
    private float lastVolume;
    private boolean disposed;

    @Override
    public long play() {
        return play(1f);
    }

    @Override
    public long play(float volume) {
        playCount++;
        lastVolume = volume;
        return ++lastId;
    }

    @Override
    public long loop() {
        playCount++;
        lastVolume = 1f;
        loopVolumes.put(++lastId, 1f);
        return lastId;
    }

    @Override
    public void setVolume(long soundId, float volume) {
        if (loopVolumes.containsKey(soundId)) {
            loopVolumes.put(soundId, volume);
        }
    }

    @Override
    public void stop(long soundId) {
        loopVolumes.remove(soundId);
    }

    @Override
    public void stop() {
        loopVolumes.clear();
    }

    @Override
    public void dispose() {
        loopVolumes.clear();
        disposed = true;
    }

    /** How many times play() or loop() was called. */
    public int getPlayCount() {
        return playCount;
    }

    /** The volume of the last play() or loop() call. */
    public float getLastVolume() {
        return lastVolume;
    }

    /** Whether the looping instance with that id is playing. */
    public boolean isLooping(long soundId) {
        return loopVolumes.containsKey(soundId);
    }

    /** The number of looping instances playing. */
    public int getLoopingCount() {
        return loopVolumes.size();
    }

    /** The volume of a looping instance, or -1 when it is not playing. */
    public float getVolume(long soundId) {
        Float volume = loopVolumes.get(soundId);
        return volume == null ? -1f : volume;
    }

    public boolean isDisposed() {
        return disposed;
    }
}
