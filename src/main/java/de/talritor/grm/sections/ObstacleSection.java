/*
 * Builds a ten-unit stretch of cosine bumps holding arrows and at most one saw blade, with
 * difficulty rising by section index. The constructor seeds the class-wide generator with index
 * plus seed and derives duration and spacing. createBorder lays out the bumps. onActivate reseeds
 * with the same value so each activation repeats the same obstacles, and deactivate or dispose
 * release them.
 */
package de.talritor.grm.sections;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import de.talritor.game.GameApp;
import de.talritor.grm.entity.ArrowEntity;
import de.talritor.grm.entity.EntityGroup;
import de.talritor.grm.entity.SawBlade;
import de.talritor.grm.sections.Border.SegmentType;

import java.util.Random;

public class ObstacleSection extends LevelSection {
	/**
	 * Shared by all instances, so a draw that is not preceded by a reseed sees whatever state the
	 * last user left.
	 */
	private final static Random random = new Random();
	private final float sectionLength = 10.0f;
	private final float heightLimit = 5.9f;
	private final EntityGroup obstacles = new EntityGroup();

	private SawBlade lastObstacle = null;
	private final long seed;
	private float duration;
	private float spacing;

	public ObstacleSection(int index, int direction, long seed) {
		super(index, direction);
		this.seed = index + seed;
		random.setSeed(this.seed);
		random.nextFloat();

		// Falls linearly from 10s at section 1, for example 10 - 4.1·40/41 = 6.0s for section 41
		// of 41.
		duration = -4.1f
				* ((float) (index - 1) / GameApp.context.level.getTotalSections()) + 10f;
		Gdx.app.log(getClass().getCanonicalName(), "Section #" + index + ", duration=" + duration + "s.");

		switch (index) {
		case 1:
			spacing = 3.0f;
			break;
		case 2:
			spacing = 2.5f;
			break;
		case 3:
			spacing = 2.0f;
			break;
		case 4:
			spacing = 1.5f;
			break;
		case 5:
			spacing = 1.5f;
			break;
		default:
			// Later sections pick 1.0, 1.5 or 2.0.
			spacing = 1.0f + (random.nextInt(3) / 2.0f);
			break;
		}
	}

	@Override
	public void render(GL10 gl, SpriteBatch batch, float deltaTime) {
		super.render(gl, batch, deltaTime);
		obstacles.render(gl, batch, deltaTime);
	}

	@Override
	public void deactivate() {
		obstacles.free();
		obstacles.clear();
		lastObstacle = null;
	}

	@Override
	public void dispose() {
		super.dispose();
		obstacles.free();
		obstacles.clear();
		lastObstacle = null;
	}

	@Override
	public Border createBorder() {
		float bd = sectionLength;
		final Border border = new Border(bd);

		// The first section dips, rises and returns to 0 over three spacings, then stays flat, so
		// 3+3+3+1 = 10.
		if (getIndex() == 1) {
			border.addSegment(spacing, -0.5f, SegmentType.cos);
			border.addSegment(spacing, 0.5f, SegmentType.cos);
			border.addSegment(spacing, 0.0f, SegmentType.cos);
			border.addSegment(bd - 3 * spacing, 0.0f, SegmentType.cos);
			return border;
		} else {
			int splines = (int) (sectionLength / spacing);
			float usedWidth = 0;
			float previousHeight = 0.0f;

			for (int s = 1; s <= splines;) {
				final float maxHeight;
				switch (getIndex()) {
				case 2:
					maxHeight = 1.0f;
					break;
				case 3:
					maxHeight = 0.5f;
					break;
				case 4:
					maxHeight = 1.0f;
					break;
				case 5:
					maxHeight = 0.5f;
					break;
				default:
					maxHeight = 0.6f + 0.1f * random.nextInt(8);
					break;
				}
				final float minDiff = maxHeight / 3;

				// generate a new unique point
				float height;
				int retries = 0;

				do {
					// The last bump is pinned to 0, so the border ends where it started. Other
					// heights are redrawn up to 10 times while they lie within maxHeight/3 of the
					// previous one.
					height = (splines == s) ? 0.0f : random.nextFloat() * maxHeight - maxHeight / 2;
				} while ((s < splines) && Math.abs(height - previousHeight) < minDiff && (++retries) < 10);

				border.addSegment(spacing, height, SegmentType.cos);
				previousHeight = height;
				usedWidth += spacing;
				++s;
			}

			// Spacing 1.5 uses 6 bumps over 9 units and adds a flat 1-unit tail.
			if (bd - usedWidth > 0.0f) {
				border.addSegment(bd - usedWidth, 0.0f, SegmentType.cos);
			}
			return border;
		}
	}

	@Override
	public void onActivate() {
		random.setSeed(seed); // always create the same obstacle situation

		// add arrows
		final float arrowRadius = 0.03f * 2.0f;
		float arrowCount = 0;

		for (int r = 0; r < 3; ++r) {
			// Each of three trials succeeds with probability 2/index, so sections 1 and 2 always
			// get three arrows.
			arrowCount = (random.nextFloat() <= 2.0f / getIndex()) ? arrowCount + 1 : arrowCount;
		}

		for (int i = 0; i < arrowCount; ++i) {
			final ArrowEntity arrow = (ArrowEntity) GameApp.context.services.getService(ArrowEntity.class).obtain();
			float arrowX = getOriginX() + sectionLength * random.nextFloat();
			float arrowOffY = heightAt(arrowX) + (random.nextBoolean() ? 1 : -1) * (0.01f + arrowRadius);
			arrow.set(arrowX, arrowOffY, arrowRadius);
			arrow.init();
			obstacles.addLast(arrow);
		}

		// add SawBlades
		final int splines = (int) (sectionLength / spacing);
		boolean makeSawBlades;
		int totalSections = GameApp.context.level.getTotalSections();

		// Before 10% of the total there are no blades; after that the chance is 0.5, then 0.6 from
		// 40%, then 0.8 from 70%.
		if (getIndex() >= totalSections * 0.1f && getIndex() < totalSections * 0.4f) {
			makeSawBlades = random.nextFloat() <= 0.5;
		} else if (getIndex() >= totalSections * 0.4f && getIndex() < totalSections * 0.7f) {
			makeSawBlades = random.nextFloat() <= 0.6;
		} else if (getIndex() >= totalSections * 0.7f) {
			makeSawBlades = random.nextFloat() <= 0.8;
		} else {
			makeSawBlades = false;
		}

		// Spacing of at least 1.5 gives 3 to 6 bumps, which keeps the nextInt bound below
		// positive.
		if (spacing < 1.5f) {
			makeSawBlades = false;
		}

		// Picks a segment boundary, shifted by 2 when the direction is 1 and by 1 otherwise; -1
		// means none.
		int sawSlot = makeSawBlades ? random.nextInt(splines - 2) + ((getDirection() == 1.0f) ? 2 : 1) : -1;

		for (int i = 1; i <= splines; ++i) {
			if (makeSawBlades && i == sawSlot) {
				lastObstacle = (SawBlade) GameApp.context.services.getService(SawBlade.class).obtain();
				lastObstacle.setup(this, getOriginX() + i * spacing, 0.2f + random.nextFloat() * 0.4f,
						random.nextBoolean() ? 1.0f : -1.0f, spacing / 4, 0.005f);
				lastObstacle.init();
				obstacles.addLast(lastObstacle);
			}
		}
	}

	/**
	 * Null until a blade is placed, and null again after deactivate or dispose.
	 */
	public SawBlade getLastObstacle() {
		return lastObstacle;
	}

	public float getDuration() {
		return duration;
	}

	@Override
	public void update() {
		super.update();
		obstacles.update();
	}
}
