// Stand-in for libGDX (com.badlogic.gdx.scenes.scene2d.ui): the engine is not served at the old
// API level this game is written for; only the members the game calls are here.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Text drawn with a {@link BitmapFont}. The label keeps the very CharSequence it was given, so a
 * builder changed in place shows its new text after {@link #invalidateHierarchy()}. The size
 * follows the text's bounds; x/y is the bottom-left corner.
 */
public class Label extends Actor {
    public static class LabelStyle {
        public BitmapFont font;
        public Color fontColor;

        public LabelStyle(BitmapFont font, Color fontColor) {
            this.font = font;
            this.fontColor = fontColor;
        }
    }

    private final LabelStyle style;
    private final Color textColor;
    private CharSequence text;
    private boolean dirty;

    public Label(CharSequence text, LabelStyle style) {
        this.style = style;
        this.text = text;
        Color c = style.fontColor;
        textColor = c == null ? new Color(1, 1, 1, 1) : new Color(c.r, c.g, c.b, c.a);
        layout();
    }

    /** Same object or equal text: nothing happens. Otherwise the label keeps the new object. */
    public void setText(CharSequence text) {
        if (text == this.text || (text != null && text.equals(this.text))) {
            return;
        }
        this.text = text;
        dirty = true;
    }

    public CharSequence getText() {
        return text;
    }

    /** Measures the text again on the next draw. */
    public void invalidateHierarchy() {
        dirty = true;
    }

    /**
     * Accepted for the caller and not kept: the label is always as wide as its text, so the
     * alignment inside it (for example 8, left) changes nothing drawn.
     */
    public void setAlignment(int labelAlign, int lineAlign) {
    }

    /** The text tint, separate from the actor's {@code color}, whose alpha also applies. */
    public void setColor(float r, float g, float b, float a) {
        textColor.set(r, g, b, a);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        if (dirty) {
            layout();
        }
        BitmapFont font = style.font;
        font.setColor(textColor.r, textColor.g, textColor.b, textColor.a * color.a * parentAlpha);
        font.drawMultiLine(batch, text, x, y + height);
    }

    /** A bounds test. */
    @Override
    public Actor hit(float x, float y) {
        return x >= 0 && x < width && y >= 0 && y < height ? this : null;
    }

    private void layout() {
        dirty = false;
        BitmapFont.TextBounds bounds = style.font.getMultiLineBounds(text);
        width = bounds.width;
        height = bounds.height;
    }
}
