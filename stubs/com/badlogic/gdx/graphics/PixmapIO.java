// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/** Writes pixmaps to files. */
public final class PixmapIO {
    private PixmapIO() {
    }

    /** Writes the pixmap as a PNG file (with alpha) through javax.imageio; the file handle makes missing folders. */
    public static void writePNG(FileHandle file, Pixmap pixmap) {
        try (OutputStream out = file.write(false)) {
            ImageIO.write(pixmap.toImage(), "png", out);
        } catch (IOException e) {
            // libGDX throws GdxRuntimeException here instead.
            throw new UncheckedIOException("Cannot write PNG " + file.path(), e);
        }
    }
}
