// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here.
package com.badlogic.gdx.graphics;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;

/**
 * An image in memory: RGBA8888, 4 bytes per pixel, rows top to bottom, held in one ByteBuffer that
 * {@link #getPixels()} hands out live. A new pixmap is fully transparent.
 */
public class Pixmap {
    /** Pixel formats; only RGBA8888 is used. */
    public enum Format {
        RGBA8888
    }

    private final int width;
    private final int height;
    private final ByteBuffer pixels;
    private final byte[] color = { (byte) 255, (byte) 255, (byte) 255, (byte) 255 };

    public Pixmap(int width, int height, Format format) {
        this.width = width;
        this.height = height;
        this.pixels = ByteBuffer.allocate(width * height * 4);
    }

    public Format getFormat() {
        return Format.RGBA8888;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** The live pixel store; limit() is width × height × 4. */
    public ByteBuffer getPixels() {
        return pixels;
    }

    /** Sets the colour for the following fill calls. */
    public void setColor(float r, float g, float b, float a) {
        color[0] = toByte(r);
        color[1] = toByte(g);
        color[2] = toByte(b);
        color[3] = toByte(a);
    }

    /** Writes the current colour into every pixel within radius of (x, y) (no blending). */
    public void fillCircle(int x, int y, int radius) {
        int r2 = radius * radius;
        for (int py = Math.max(0, y - radius); py <= Math.min(height - 1, y + radius); py++) {
            for (int px = Math.max(0, x - radius); px <= Math.min(width - 1, x + radius); px++) {
                int dx = px - x;
                int dy = py - y;
                // libGDX pixmaps blend source-over by default, so a translucent colour mixes
                // there; here it replaces the pixels.
                if (dx * dx + dy * dy <= r2) {
                    int i = (py * width + px) * 4;
                    for (int c = 0; c < 4; c++) {
                        pixels.put(i + c, color[c]);
                    }
                }
            }
        }
    }

    private static byte toByte(float component) {
        return (byte) Math.round(Math.max(0f, Math.min(1f, component)) * 255f);
    }

    /** Would free the native pixel memory; the pixels here live on the Java heap. */
    public void dispose() {
    }

    /** A pixmap holding a copy of this one's pixels. */
    Pixmap copy() {
        Pixmap copy = new Pixmap(width, height, Format.RGBA8888);
        for (int i = 0; i < pixels.limit(); i++) {
            copy.pixels.put(i, pixels.get(i));
        }
        return copy;
    }

    /** Decodes a java.awt image into a new RGBA pixmap. */
    static Pixmap fromImage(BufferedImage image) {
        Pixmap pixmap = new Pixmap(image.getWidth(), image.getHeight(), Format.RGBA8888);
        for (int y = 0; y < pixmap.height; y++) {
            for (int x = 0; x < pixmap.width; x++) {
                int argb = image.getRGB(x, y);
                int i = (y * pixmap.width + x) * 4;
                pixmap.pixels.put(i, (byte) (argb >> 16));
                pixmap.pixels.put(i + 1, (byte) (argb >> 8));
                pixmap.pixels.put(i + 2, (byte) argb);
                pixmap.pixels.put(i + 3, (byte) (argb >> 24));
            }
        }
        return pixmap;
    }

    /** The pixels as a java.awt ARGB image. */
    BufferedImage toImage() {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = (y * width + x) * 4;
                int r = pixels.get(i) & 0xff;
                int g = pixels.get(i + 1) & 0xff;
                int b = pixels.get(i + 2) & 0xff;
                int a = pixels.get(i + 3) & 0xff;
                image.setRGB(x, y, (a << 24) | (r << 16) | (g << 8) | b);
            }
        }
        return image;
    }
}
