package de.talritor.grm.gameparts;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import de.talritor.box2d.TexelInset;

/**
 * Draws one stripe cell, light row and background, with the tiles rotated 180° for cells below y =
 * 0.
 */
public class LightRenderer {
	private TextureRegion backgroundRegion;
	private TextureRegion lightRegion;
	final BackgroundRenderer owner;

	public LightRenderer(final BackgroundRenderer owner) {
		this.owner = owner;

	}

	/** Draws striped lights pattern. Region origin is top bottom aligned.<br>
	 * top aligned: origin is (0, 0) <br>
	 * bottom aligned: origin is (0, height)
	 *
	 * @param batch
	 * @param x      anchor
	 * @param y      anchor
	 * @param width  of area
	 * @param height of area */
	void drawLights(final SpriteBatch batch, final float x, final float y, final float width, final float height) {
		for (int sx = 0; sx < 4; ++sx) {
			// Four lights span the cell width, each a quarter wide and half high. Below y = 0 they
			// shift up half a cell and turn around their center.
			batch.draw(lightRegion, x + sx * width / 4.0f, y + (y < 0f ? height / 2f : 0f), width / 8f, height / 4f, width / 4f, height / 2f, 1f, 1f,
				y < 0f ? 180f : 0f);
		}
	}

	void loadRegions(final TextureAtlas atlas, final String prefix) {
		// Region names are formed from the prefix, for example "black" gives "blackBackground" and
		// "blackLight".
		backgroundRegion = TexelInset.inset(atlas.findRegion(prefix + "Background"));
		lightRegion = TexelInset.inset(atlas.findRegion(prefix + "Light"));
	}

	/** Draws background color. Region origin is top bottom aligned.
	 *
	 * @param batch  target batch
	 * @param x      anchor
	 * @param y      anchor is bottom or top aligned
	 * @param width  of area
	 * @param height of area */
	void drawBackground(final SpriteBatch batch, final float x, final float y, final float width, final float height) {
		// A 16 by 8 grid of tiles fills half the cell height. It takes the upper half for y >= 0
		// and the lower half otherwise.
		for (int sx = 0; sx < 16; ++sx) {
			for (int sy = 0; sy < 8; ++sy) {
				// anchor is top or bottom
				batch.draw(backgroundRegion, x + sx * width / 16f, y + sy * height / 16f + (y < 0f ? 0f : height / 2f), width / 32f, height / 32f, width / 16f,
					height / 16f, 1f, 1f,
					y < 0f ? 180f : 0f);
			}
		}
	}

}
