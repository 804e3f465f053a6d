/*
 * Draws the level backdrop each frame as a grid of stripe tiles, plus an overlay of direction
 * arrows while the ball is alive. The black tiles are used when alpha is zero or more and the
 * white tiles when it is negative. update() copies the camera centre and extents from the render
 * context and advances two timers. directionTime counts time since the current section's direction
 * last changed. skidTime is -1 while idle and otherwise counts time since the body began moving
 * against that direction. create() needs the texture atlas to be loaded already, and init() resets
 * the timers for a new run.
 */
package de.talritor.grm.gameparts;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import de.talritor.box2d.TexelInset;
import de.talritor.game.GameApp;

public class BackgroundRenderer extends PartBase {
	private LightRenderer whiteStripe;
	private LightRenderer blackStripe;
	private float viewCenterX;
	private float viewCenterY;
	private float viewHalfWidth;
	private float viewHalfHeight;
	private float cellSize;
	private TextureRegion directionRegion;
	private float skidTime;
	private float directionTime;
	private float lastDirection;
	private boolean hidden;

	public BackgroundRenderer() {
		// Stripe tiles are 2 world units square.
		this.cellSize = 10f / 5f;
	}

	private void drawStripes(final GL10 gl, final SpriteBatch batch, final LightRenderer stripe) {
		final float minX = viewCenterX - viewHalfWidth;
		final float maxX = viewCenterX + viewHalfWidth;
		final float minY = viewCenterY - viewHalfHeight;
		final float maxY = viewCenterY + viewHalfHeight;

		// The loops cover the view plus one extra cell, and each position is snapped down to a
		// multiple of cellSize so tiles stay fixed to the world grid. For example, minX -3.5 gives
		// floor(-1.75) * 2 = -4. All light tiles are drawn before any background tile.
		for (float x = minX; x < maxX + cellSize; x += cellSize) {
			for (float y = minY; y < maxY + cellSize; y += cellSize) {
				stripe.drawLights(batch, (float) Math.floor(x / cellSize) * cellSize, (float) Math.floor(y / cellSize) * cellSize,
					// width and height
					cellSize, cellSize);
			}
		}
		for (float x = minX; x < maxX + cellSize; x += cellSize) {
			for (float y = minY; y < maxY + cellSize; y += cellSize) {
				stripe.drawBackground(batch, (float) Math.floor(x / cellSize) * cellSize, (float) Math.floor(y / cellSize) * cellSize,
				// width and height
					cellSize, cellSize);
			}
		}
	}

	private boolean isTurning() {
		// Compares the sign of horizontal velocity with lastDirection; zero velocity never counts
		// as turning.
		final float direction = Math.signum(GameApp.context.body.getBody().getLinearVelocity().x);
		return lastDirection != direction && direction != 0;
	}

	protected void renderWhite(final GL10 gl, final SpriteBatch batch) {
		drawStripes(gl, batch, whiteStripe);
	}

	@Override
	public void render(final GL10 gl, final SpriteBatch batch, final float alpha) {
		// Blending is off while the opaque backdrop draws; the sign of alpha picks the stripe set
		// and its magnitude is the tint alpha.
		batch.disableBlending();
		batch.setColor(1, 1, 1, Math.abs(alpha));
		if (alpha >= 0) {
			renderBlack(gl, batch);
		} else {
			renderWhite(gl, batch);
		}
		batch.enableBlending();

		if (!hidden) {
			// controls
			final float minX = viewCenterX - viewHalfWidth;
			final float maxX = viewCenterX + viewHalfWidth;
			final float size = 5f / 16f;

			final float incX = cellSize * 0.5f;
			final float incY = cellSize * 0.2f;

			final float fadingTime = 0.4f;

			float fadeStartTime = 2.0f;
			float alpha2;
			// The overlay stays at alpha 1 for 2 s after a direction change. Over the next 0.4 s
			// alpha fades from 1 to 0; at 2.2 s, for example, it is 0.5.
			if (directionTime < fadeStartTime) {
				alpha2 = 1.0f;
			} else if (directionTime < fadeStartTime + fadingTime) {
				alpha2 = 1.0f - (directionTime - fadeStartTime) / fadingTime;
			} else {
				alpha2 = 0.0f;
			}

			// After 1.9 s of skidding the arrows turn opaque red and ignore the fade.
			if (skidTime > 1.9f) {
				batch.setColor(1, 0f, 0, 1f);
			} else {
				batch.setColor(1f, 1f, 1f, alpha2);
			}
			final float minY = viewCenterY - viewHalfHeight;
			final float maxY = viewCenterY + viewHalfHeight;
			// The arrow grid steps 1 unit across and 0.4 units up, with odd rows shifted by 0.5.
			// Java's % keeps the sign, so negative odd rows shift by -0.5 instead.
			for (float x = minX; x < maxX + incX; x += incX) {
				final float posX = (float) Math.floor(x / incX) * incX;

				for (float y = minY; y < maxY + incY; y += incY) {
					final float yy = (float) Math.floor(y / incY);
					final float ofX = yy % 2.0f * incX / 2.0f;
					final float posY = yy * incY;
					if (lastDirection == 1f) {
						batch.draw(directionRegion, posX + ofX, posY, size, size);
					} else {
						// This draw mirrors the arrow with scaleX -1 about its bottom-left origin,
						// so it covers posX - size to posX.
						batch.draw(directionRegion, posX + ofX, posY, 0f, 0f, size, size, -1f, 1f, 0f);
					}
				}
			}
			// Resets the tint so later draws in the batch are not coloured.
			batch.setColor(1f, 1f, 1f, 1f);
		}
	}

	public void renderBlack(final GL10 gl, final SpriteBatch batch) {
		drawStripes(gl, batch, blackStripe);
	}

	@Override
	public void create() {
		blackStripe = new LightRenderer(this);
		// load texture atlas
		final TextureAtlas atlas = GameApp.context.assetProvider.getAssetManager().get("data/textures.atlas", TextureAtlas.class);
		blackStripe.loadRegions(atlas, "black");
		whiteStripe = new LightRenderer(this);
		whiteStripe.loadRegions(atlas, "white");

		// control panel
		directionRegion = TexelInset.inset(atlas.findRegion("direction"));

	}

	@Override
	public void dispose() {
	}

	@Override
	public void onDeath() {
		hidden = true;
	}

	@Override
	public void init() {
		lastDirection = 0f;
		// MAX_VALUE keeps the arrows faded out until update sees a section direction different
		// from 0.
		directionTime = Float.MAX_VALUE;
		// -1 is the sentinel for not skidding.
		skidTime = -1;
		hidden = false;
	}

	@Override
	public void update() {
		this.viewCenterX = GameApp.context.render.getCameraX();
		this.viewCenterY = GameApp.context.render.getCameraY();
		// The viewport width and height are used as half extents around the camera centre.
		this.viewHalfWidth = GameApp.context.render.getViewportWidth();
		this.viewHalfHeight = GameApp.context.render.getViewportHeight();
		// adjust timer
		directionTime += GameApp.context.clock.getDelta();
		if (skidTime != -1)
			skidTime += GameApp.context.clock.getDelta();
		// detect direction change
		final float direction = GameApp.context.level.getCurrentSection().getDirection();
		if (direction != lastDirection) {
			// A new direction restarts the arrow display at full alpha.
			directionTime = 0;
			lastDirection = direction;
		}
		// isTurning compares against the lastDirection already updated above. skidTime starts at 0
		// on the first turning frame and drops back to -1 on any frame without turning.
		if (isTurning()) {
			if (skidTime == -1)
				skidTime = 0f;
		} else {
			skidTime = -1f;
		}

	}

}
