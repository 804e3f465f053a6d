/*
 * Overlay actor that shows up to nine recent messages, stacked upward from its position.
 * addMessage takes an entry from the pool and returns the entry's text buffer for the caller to
 * fill. update advances every entry by the game clock's delta while the clock is not paused, then
 * returns expired entries to the pool. draw paints the newest entry at the bottom in red and the
 * older ones above it in white.
 */
package de.talritor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.StringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Log fuer ankommende Nachrichten
 */
public class MessageLog extends Actor {
    final BitmapFont font;

    private final float lineHeight;
    private static final int MAX_MESSAGES = 9;

    /**
     * Capacity is one more than the message limit because addMessage adds an entry before
     * trimming, so it briefly holds ten.
     */
    private final Pool pool = new MessagePool(this, MAX_MESSAGES + 1, MAX_MESSAGES + 1);
    private final List<MessageEntry> messages = new ArrayList<MessageEntry>(MAX_MESSAGES + 1);
    private final List<MessageEntry> expired = new ArrayList<MessageEntry>(MAX_MESSAGES + 1);

    public MessageLog(BitmapFont baseFont) {
        this.font = baseFont;

        lineHeight = Gdx.graphics.getHeight() * 0.04f;
    }

    @Override
    public void draw(SpriteBatch sb, float alpha) {
        float cy = 0;
        // Walks from newest to oldest so cy grows upward. Each entry adds its own height before
        // drawing at y + cy, then a gap of 4% of the screen height.
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (i == messages.size() - 1) {
                font.setColor(1, 0.1f, 0.1f, 1);
            }

            MessageEntry entry = messages.get(i);
            cy += entry.height;
            entry.draw(sb, cy);

            cy += lineHeight;
            font.setColor(1, 1, 1, 1);
        }
    }

    public StringBuilder addMessage() {
        MessageEntry entry = (MessageEntry) pool.obtain();
        messages.add(entry);

        // A tenth message drops the oldest one (index 0) and returns it to the pool at once.
        if (messages.size() > MAX_MESSAGES) {
            MessageEntry remove = messages.get(0);
            messages.remove(remove);
            pool.free(remove);
        }

        return entry.text;
    }

    @Override
    public Actor hit(float x, float y) {
        // Returning null keeps the log from taking touch input.
        return null;
    }

    public void update() {
        if (!GameApp.context.clock.isPaused()) {
            float delta = GameApp.context.clock.getDelta();
            for (int i = 0; i < messages.size(); i++) {
                MessageEntry entry = messages.get(i);
                // Only the last, newest entry types out char by char. advance returns true once
                // the entry has expired.
                boolean finished = entry.advance(delta, i == messages.size() - 1);
                if (finished) {
                    expired.add(entry);
                }
            }

            // Expired entries are removed after the scan so the index loop above is not disturbed.
            for (MessageEntry m : expired) {
                messages.remove(m);
                pool.free(m);
            }

            expired.clear();
        }
    }
}
