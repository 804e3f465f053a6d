/*
 * Holds one pooled line of the message log. The caller writes into text, and advance copies it
 * into shown, either one character per delay or all at once. draw fades the line out as elapsed
 * approaches duration. height holds the measured bounds of shown, which the owning log uses to
 * stack its lines.
 */
package de.talritor.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.StringBuilder;

class MessageEntry {
    // -- Constructor --
    MessageEntry(MessageLog msgLog) {
        owner = msgLog;
        charDelay = 0.01f;
        duration = 5f;
        text = new StringBuilder(100);
        ready = false;
        shown = new StringBuilder(100);
        charTimer = 0;
        elapsed = 0;
        height = 0;
    }

    // -- Methods --
    public boolean advance(float delta, boolean type) {
        charTimer += delta;
        elapsed += delta;
        boolean finished = false;

        if (type) {
            if (charTimer > charDelay) {
                // Each call appends at most one character. At 60 fps a delta of about 0.0167 s
                // passes the 0.01 s delay every frame, so the line grows by one character per
                // frame.
                if (text.length > shown.length) {
                    shown.append(text.chars[shown.length]);
                    charTimer = 0;
                    height = owner.font.getMultiLineBounds(shown.subSequence(0, shown.length)).height;
                }
            }
        } else {
            // When this entry is not the typing one, the whole text is copied at once, so a line
            // that stops being newest shows in full.
            if (text.length > shown.length) {
                shown.replace(0, shown.length, "");
                shown.append(text);
                height = owner.font.getMultiLineBounds(shown.subSequence(0, shown.length)).height;
            }
        }

        if (elapsed > duration) {
            finished = true;
        }

        return finished;
    }

    public void draw(SpriteBatch sb, float baseline) {
        CharSequence sequence = shown.subSequence(0, shown.length);
        Color init = owner.font.getColor();
        // Alpha is duration minus elapsed, clamped to [0, 1]. It stays at 1 until 4 s; at 4.5 s it
        // is 0.5, and it reaches 0 at 5 s.
        owner.font.setColor(init.r, init.g, init.b, Math.max(0, Math.min(1, duration - elapsed)));
        owner.font.drawMultiLine(sb, sequence, owner.x, owner.y + baseline);
    }

    /**
     * Resets the timers and empties both buffers so a pooled entry starts blank; ready and height
     * are not touched here.
     */
    public void init() {
        charTimer = 0;
        elapsed = 0;
        text.delete(0, text.length);
        shown.delete(0, shown.length);
    }

    // -- Instance Variables --
    final MessageLog owner;

    private float charDelay;
    private float duration;
    StringBuilder text;
    boolean ready;
    private StringBuilder shown;
    private float charTimer;
    private float elapsed;

    float height;
}
