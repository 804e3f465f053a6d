// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * A texture. Nothing is uploaded anywhere: a texture made from a file knows the image's size (read
 * through javax.imageio) and decodes its pixels only when its {@link TextureData} is prepared; a
 * texture made from a pixmap keeps a copy of the pixels it was given.
 */
public class Texture {
    /** Texture filters; new textures use Nearest. */
    public enum TextureFilter {
        Nearest, Linear
    }

    private final int width;
    private final int height;
    private final TextureData data;
    private TextureFilter minFilter = TextureFilter.Nearest;
    private TextureFilter magFilter = TextureFilter.Nearest;

    public Texture(FileHandle file) {
        try (InputStream in = file.read(); ImageInputStream stream = ImageIO.createImageInputStream(in)) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(stream);
            if (!readers.hasNext()) {
                throw new IllegalArgumentException("Not an image file: " + file.path());
            }
            ImageReader reader = readers.next();
            try {
                reader.setInput(stream);
                width = reader.getWidth(0);
                height = reader.getHeight(0);
            } finally {
                reader.dispose();
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read image " + file.path(), e);
        }
        data = new FileData(file);
    }

    /** Takes a copy of the pixmap's current pixels, as an upload would. */
    public Texture(Pixmap pixmap) {
        width = pixmap.getWidth();
        height = pixmap.getHeight();
        // libGDX keeps the caller's pixmap itself, so later changes show in consumePixmap(); this
        // copy does not see them.
        data = new PixmapData(pixmap.copy());
    }

    /** Registers the manager for reloading textures after a lost GL context; there is no context to lose. */
    public static void setAssetManager(AssetManager manager) {
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
        this.minFilter = minFilter;
        this.magFilter = magFilter;
    }

    public TextureFilter getMinFilter() {
        return minFilter;
    }

    public TextureFilter getMagFilter() {
        return magFilter;
    }

    public TextureData getTextureData() {
        return data;
    }

    /** Would bind the texture for the following mesh draws; nothing is drawn. */
    public void bind() {
    }

    public void dispose() {
    }

    /** Pixels kept from the pixmap the texture was made from. */
    private static final class PixmapData implements TextureData {
        private final Pixmap pixels;

        PixmapData(Pixmap pixels) {
            this.pixels = pixels;
        }

        @Override
        public boolean isPrepared() {
            return true;
        }

        @Override
        public void prepare() {
        }

        @Override
        public Pixmap consumePixmap() {
            return pixels.copy();
        }

        /** As in libGDX, a pixmap-made texture leaves its pixmap to the caller who gave it. */
        @Override
        public boolean disposePixmap() {
            return false;
        }
    }

    /** Pixels decoded from the image file on {@link #prepare()}. */
    private static final class FileData implements TextureData {
        private final FileHandle file;
        private Pixmap pixels;

        FileData(FileHandle file) {
            this.file = file;
        }

        @Override
        public boolean isPrepared() {
            return pixels != null;
        }

        @Override
        public void prepare() {
            if (pixels != null) {
                return;
            }
            try (InputStream in = file.read()) {
                BufferedImage image = ImageIO.read(in);
                if (image == null) {
                    throw new IllegalArgumentException("Not an image file: " + file.path());
                }
                pixels = Pixmap.fromImage(image);
            } catch (IOException e) {
                throw new UncheckedIOException("Cannot read image " + file.path(), e);
            }
        }

        @Override
        public Pixmap consumePixmap() {
            if (pixels == null) {
                throw new IllegalStateException("prepare() must be called before consumePixmap()");
            }
            // libGDX hands out its own pixmap once and becomes unprepared; here every call gives a
            // copy and stays prepared.
            return pixels.copy();
        }

        @Override
        public boolean disposePixmap() {
            return true;
        }
    }
}
