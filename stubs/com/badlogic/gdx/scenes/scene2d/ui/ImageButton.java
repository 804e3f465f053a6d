// Stand-in for libGDX (com.badlogic.gdx.scenes.scene2d.ui): the engine is not served at the old
// API level this game is written for; only the members the game calls are here.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A button showing one region when up and another while pressed, stretched to its size. The
 * {@link com.badlogic.gdx.scenes.scene2d.Stage} presses it on touchDown and, on touchUp over it,
 * calls the click listener.
 */
public class ImageButton extends Actor {
    /** The regions drawn; read at each draw, so changes show at once. */
    public static class ImageButtonStyle {
        public TextureRegion regionUp;
        public TextureRegion regionDown;
    }

    /** True while a touch that began on the button is held. */
    public boolean isPressed;
    private final ImageButtonStyle style = new ImageButtonStyle();
    private ClickListener listener;

    public ImageButton(TextureRegion regionUp) {
        this(regionUp, null);
    }

    /** Starts at the up region's size. */
    public ImageButton(TextureRegion regionUp, TextureRegion regionDown) {
        style.regionUp = regionUp;
        style.regionDown = regionDown;
        width = regionUp.getRegionWidth();
        height = regionUp.getRegionHeight();
    }

    /** The live style. */
    public ImageButtonStyle getStyle() {
        return style;
    }

    public void setClickListener(ClickListener listener) {
        this.listener = listener;
    }

    /** Draws regionDown while pressed (regionUp if there is none), else regionUp. */
    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        TextureRegion region = isPressed && style.regionDown != null ? style.regionDown : style.regionUp;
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

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        if (hit(x, y) == null) {
            return false;
        }
        isPressed = true;
        return true;
    }

    @Override
    public void touchUp(float x, float y, int pointer) {
        isPressed = false;
        if (hit(x, y) != null && listener != null) {
            listener.click(this, x, y);
        }
    }
}
