// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here.
package com.badlogic.gdx;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

/** Audio factory of the running application (the type of {@link Gdx#audio}). */
public interface Audio {
    /** Throws a RuntimeException when the file does not exist. */
    Sound newSound(FileHandle file);

    /** Throws a RuntimeException when the file does not exist. */
    Music newMusic(FileHandle file);
}
