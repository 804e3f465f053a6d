// Stand-in for libGDX: the engine is not served at the old API level this game is written for.
// Shared by the two stand-in backends (Android and desktop); nothing here touches a device.
package com.badlogic.gdx.backends.headless;

import com.badlogic.gdx.audio.Music;

/** A music track without output; it keeps the playing flag, looping and volume. */
public class HeadlessMusic implements Music {
    private boolean playing;
    private boolean looping;
    private float volume = 1f;
    private boolean disposed;

    @Override
    public void play() {
        playing = true;
    }

    @Override
    public void stop() {
        playing = false;
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
    }

    @Override
    public void dispose() {
        playing = false;
        disposed = true;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isLooping() {
        return looping;
    }

    public float getVolume() {
        return volume;
    }

    public boolean isDisposed() {
        return disposed;
    }
}
