// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.font.FontRenderContext;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A font. The game's .fnt files are TrueType fonts here, loaded through java.awt.Font (headless)
 * and used only to measure text; drawing shows nothing. As in libGDX, the height of a text is the
 * cap height of its first line plus one line height for each further line, and the width is that
 * of its widest line; all metrics are multiplied by the scale.
 */
public class BitmapFont {
    /** The size of a measured text. */
    public static class TextBounds {
        public float width;
        public float height;
    }

    /**
     * Pixel sizes at scale 1. The original bitmap fonts were drawn at fixed sizes which the
     * TrueType copies do not carry; the callers scale the score font by screen height / 570 and the
     * highscore font by screen height / 1500, so the highscore font was drawn about 2.5 times
     * larger. These sizes make a score label line about 5% of the screen height and a highscore
     * line just fit the board's row step.
     */
    private static final float SCORE_FONT_SIZE = 32f;
    private static final float HIGHSCORE_FONT_SIZE = 72f;

    private final Font font;
    private final FontRenderContext context = new FontRenderContext(null, true, true);
    private final float capHeight;
    private final float lineHeight;
    private final TextureRegion region;
    private final Color color = new Color(1f, 1f, 1f, 1f);
    private float scaleX = 1f;
    private float scaleY = 1f;

    /** flip (y pointing down) only matters for drawing, which shows nothing here. */
    public BitmapFont(FileHandle fontFile, boolean flip) {
        float size = fontFile.name().startsWith("highscore") ? HIGHSCORE_FONT_SIZE : SCORE_FONT_SIZE;
        try (InputStream in = fontFile.read()) {
            font = Font.createFont(Font.TRUETYPE_FONT, in).deriveFont(size);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read font " + fontFile.path(), e);
        } catch (FontFormatException e) {
            throw new IllegalArgumentException("Not a TrueType font: " + fontFile.path(), e);
        }
        capHeight = (float) font.createGlyphVector(context, "H").getVisualBounds().getHeight();
        lineHeight = font.getLineMetrics("H", context).getHeight();
        // The glyph page of a bitmap font; here a 1x1 texture that only keeps its filter settings.
        region = new TextureRegion(new Texture(new Pixmap(1, 1, Pixmap.Format.RGBA8888)));
    }

    /** The font's page region. */
    public TextureRegion getRegion() {
        return region;
    }

    /** Sets a uniform scale for measuring and drawing. */
    public void setScale(float scale) {
        scaleX = scale;
        scaleY = scale;
    }

    /** The live colour for the following draws. */
    public Color getColor() {
        return color;
    }

    public void setColor(float r, float g, float b, float a) {
        color.set(r, g, b, a);
    }

    /** The bounds of the text across its '\n' lines. */
    public TextBounds getMultiLineBounds(CharSequence str) {
        return bounds(lines(str));
    }

    /**
     * The bounds of the text with lines broken at '\n' and, if wrapWidth is positive, also at the
     * spaces needed to keep each line within wrapWidth.
     */
    public TextBounds getWrappedBounds(CharSequence str, float wrapWidth) {
        List<String> lines = lines(str);
        if (wrapWidth <= 0) {
            return bounds(lines);
        }
        List<String> wrapped = new ArrayList<>();
        for (String line : lines) {
            String current = "";
            for (String word : line.split(" ", -1)) {
                String candidate = current.isEmpty() ? word : current + " " + word;
                if (!current.isEmpty() && width(candidate) > wrapWidth) {
                    wrapped.add(current);
                    current = word;
                } else {
                    current = candidate;
                }
            }
            wrapped.add(current);
        }
        return bounds(wrapped);
    }

    /** Draws the lines with (x, y) at the top left; nothing is shown. Returns the text's bounds. */
    public TextBounds drawMultiLine(SpriteBatch batch, CharSequence str, float x, float y) {
        return getMultiLineBounds(str);
    }

    public void dispose() {
        region.getTexture().dispose();
    }

    private static List<String> lines(CharSequence str) {
        // Read through charAt so that any CharSequence works, whatever its toString does.
        String text = new java.lang.StringBuilder(str.length()).append(str).toString();
        return List.of(text.split("\n", -1));
    }

    private TextBounds bounds(List<String> lines) {
        // A new object each call; libGDX returns one shared TextBounds that the next measuring
        // call overwrites.
        TextBounds bounds = new TextBounds();
        for (String line : lines) {
            bounds.width = Math.max(bounds.width, width(line));
        }
        bounds.height = (capHeight + lineHeight * (lines.size() - 1)) * scaleY;
        return bounds;
    }

    private float width(String line) {
        return (float) font.getStringBounds(line, context).getWidth() * scaleX;
    }
}
