// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

/** File access of the running application (the type of {@link Gdx#files}). */
public interface Files {
    /** A read-only file shipped with the game: Android assets, or the classpath on the desktop. */
    FileHandle internal(String path);
}
