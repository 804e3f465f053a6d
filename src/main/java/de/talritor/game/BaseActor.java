/*
 * Gives renderable list nodes empty default hooks, so subclasses override only what they need, and
 * draws cross-fades through drawFaded.
 */
package de.talritor.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import de.talritor.box2d.ListNode;

public abstract class BaseActor extends ListNode implements Renderable {
    @Override
    public void init() {
    }

    @Override
    public void onActivate(FrameState state) {
    }

    @Override
    public void onDeactivate(FrameState state) {
    }

    @Override
    public void create() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public void reset() {
    }

    @Override
    public void update() {
    }
    
    @Override
    public void render(GL10 gl, SpriteBatch spriteBatch, float layer) {
    }

    protected void drawFadeOut(GL10 gl, SpriteBatch spriteBatch) {
    }

    protected void drawFadeIn(GL10 gl, SpriteBatch spriteBatch) {
    }
    
    /**
     * Final, so subclasses change the fade only through drawFadeIn and drawFadeOut, which receive
     * the batch with its alpha already set.
     */
    public final void drawFaded(GL10 gl, SpriteBatch spriteBatch, float layer) {
        Color c = spriteBatch.getColor();
        // The two alphas sum to 1: layer 1 gives fade-in 1 and fade-out 0, layer 0 gives 0.5 each,
        // and layer -1 gives the reverse. Outside -1..1, one alpha leaves 0..1.
        c.a = (1 + layer) / 2;
        spriteBatch.setColor(c);
        drawFadeIn(gl, spriteBatch);
       
        c.a = (1 - layer) / 2;
        spriteBatch.setColor(c);
        drawFadeOut(gl, spriteBatch);
        
        // Reset the color to opaque white.
        c.set(1, 1, 1, 1);
        spriteBatch.setColor(c);
    }
}
