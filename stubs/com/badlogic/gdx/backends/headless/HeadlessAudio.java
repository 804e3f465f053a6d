// Stand-in for libGDX: the engine is not served at the old API level this game is written for.
// Shared by the two stand-in backends (Android and desktop); nothing here touches a device.
package com.badlogic.gdx.backends.headless;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

/** Makes sounds and music that keep their playback state but produce no output. */
public class HeadlessAudio implements Audio {
    @Override
    public Sound newSound(FileHandle file) {
        checkExists(file);
        return new HeadlessSound();
    }

    @Override
    public Music newMusic(FileHandle file) {
        checkExists(file);
        return new HeadlessMusic();
    }

    private static void checkExists(FileHandle file) {
        if (!file.exists()) {
            throw new RuntimeException("File not found: " + file);
        }
    }
}
