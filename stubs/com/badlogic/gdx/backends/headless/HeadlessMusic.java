// Stand-in for libGDX: the engine is not served at the old API level this game is written for.
// Shared by the two stand-in backends (Android and desktop); nothing here touches a device.
package com.badlogic.gdx.backends.headless;

import com.badlogic.gdx.audio.Music;

/** A music track without output; it keeps the playing flag. */
public class HeadlessMusic implements Music {
    private boolean playing;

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
    }

    @Override
    public void setVolume(float volume) {
    }

    @Override
    public void dispose() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }
}
