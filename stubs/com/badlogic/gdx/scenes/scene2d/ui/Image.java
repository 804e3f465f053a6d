// Stand-in for libGDX (com.badlogic.gdx.scenes.scene2d.ui): the engine is not served at the old
// API level this game is written for; only the members the game calls are here.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Shows a texture region stretched to the actor's size and scaled by scaleX/scaleY. */
public class Image extends Actor {
    private TextureRegion region;

    /** An image with no region yet; it draws nothing until one is set. */
    public Image() {
    }

    /** Starts at the region's size. */
    public Image(TextureRegion region) {
        this.region = region;
        width = region.getRegionWidth();
        height = region.getRegionHeight();
    }

    public TextureRegion getRegion() {
        return region;
    }

    /** Swaps the shown region; the actor's size stays. */
    public void setRegion(TextureRegion region) {
        this.region = region;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        if (region == null) {
            return;
        }
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(region, x, y, 0, 0, width, height, scaleX, scaleY, 0);
    }

    /** A bounds test. */
    @Override
    public Actor hit(float x, float y) {
        return x >= 0 && x < width && y >= 0 && y < height ? this : null;
    }
}
