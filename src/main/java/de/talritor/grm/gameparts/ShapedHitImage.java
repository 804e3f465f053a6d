/*
 * Invisible image whose hit test uses a shape instead of its bounds: a rectangle, or a circle when
 * the top value is negative, stored as fractions of the actor size.
 */
package de.talritor.grm.gameparts;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public abstract class ShapedHitImage extends Image {
	float hitLeft;
	float hitBottom;
	float hitRight;
	float hitTop;

	ShapedHitImage(TextureRegion region, int left, int bottom, int right, int top) {
		super(region);

		// Pixel values become fractions of the region size times 4: a 64-wide region with left 32
		// gives 32/256 = 0.125 of the width.
		hitLeft = left / (region.getRegionWidth() * 4f);
		hitBottom = bottom / (region.getRegionHeight() * 4f);
		hitRight = right / (region.getRegionWidth() * 4f);
		hitTop = top / (region.getRegionHeight() * 4f);

		visible = false;
	}

	@Override
	public Actor hit(float x, float y) {
		Actor hit = this;
		/* A negative top marks a circle around (left, bottom) with radius right */
		if (hitTop < 0) {
			// Circle test in local coordinates, with centre (left*width, bottom*height) and radius
			// right*width; a point exactly on the edge misses.
			if (!((hitLeft * width - x) * (hitLeft * width - x)
					+ (hitBottom * height - y) * (hitBottom * height - y) < hitRight * width
					* hitRight * width)) {
				hit = null;
			}
			/* Otherwise a rectangle */
		} else if ((hitLeft * width < x && x < hitRight * width) && (hitBottom * height < y && y < hitTop * height)) {
			// The rectangle bounds are exclusive, so a touch exactly on an edge misses.
			hit = this;
		} else {
			hit = null;
		}

		return hit;
	}

	abstract void onClick();
}
