// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here.
package com.badlogic.gdx.graphics;

/** The source of a texture's pixels. */
public interface TextureData {
    boolean isPrepared();

    /** Loads the pixels, if they are not loaded yet. */
    void prepare();

    /** The texture's pixels as a new RGBA8888 pixmap; {@link #prepare()} must have run. */
    Pixmap consumePixmap();

    /** Whether the caller of {@link #consumePixmap()} owns the pixmap and is to dispose it. */
    boolean disposePixmap();
}
