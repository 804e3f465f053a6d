/*
 * Base for HUD image buttons: it keeps the up, pressed and off regions and registers a
 * ButtonClickHandler, so clicks reach the subclass's onClick.
 */
package de.talritor.grm.gameparts;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

abstract class PanelButton extends ImageButton {
	final GameplayPart owner;
	TextureRegion enabledRegion;
	TextureRegion pressedRegion;
	TextureRegion disabledRegion;

	PanelButton(GameplayPart owner, TextureRegion enabledRegion, TextureRegion pressedRegion, TextureRegion disabledRegion) {
		super(enabledRegion, pressedRegion);
		this.owner = owner;
		this.enabledRegion = enabledRegion;
		this.pressedRegion = pressedRegion;
		this.disabledRegion = disabledRegion;
		setClickListener(new ButtonClickHandler(this, owner));
	}

	/* While pressed, draw the button a second time with its up region */
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The first pass draws the down region; while pressed, the up region is swapped into
		// regionDown and drawn on top, and restoring it keeps the style intact for later frames.
		super.draw(batch, parentAlpha);
		if (isPressed) {
			final TextureRegion down = getStyle().regionDown;
			getStyle().regionDown = getStyle().regionUp;
			super.draw(batch, parentAlpha);
			getStyle().regionDown = down;
		}
	}

	public abstract void onClick();
}
