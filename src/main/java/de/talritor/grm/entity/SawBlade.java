package de.talritor.grm.entity;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

import de.talritor.game.GameApp;
import de.talritor.grm.sections.LevelSection;

/**
 * A circular hazard that slides back and forth along a level section's curve and is only solid
 * while its direction matches the sign of gravity.
 */
public class SawBlade extends BaseEntity {

	final SawPool assets;

	public Body body = null;

	private long loopSoundId;
	private boolean soundPlaying = false;

	private float angle, radius, direction, timer, nextTurnTime, baseRotation, speed, maxX, minX;

	private LevelSection path;

	private boolean active;

	public SawBlade(SawPool assets) {

		this.assets = assets;

	}

	@Override
	public void render(GL10 gl, SpriteBatch batch, float layer) {

		// Solid only when direction equals the sign of the layer; otherwise it draws the
		// tinted, translucent "off" sprite.
		if (this.direction == Math.signum(layer)) {

			batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);

			batch.draw(assets.sawRegion, body.getPosition().x - radius, body.getPosition().y - radius, radius, radius, radius * 2, radius
					* 2, 1, 1, baseRotation + angle);

		} else {

			batch.setColor(1.0f, 0.8f, 0.8f, 0.3f);

			batch.draw(assets.sawOffRegion, body.getPosition().x - radius, body.getPosition().y - radius, radius, radius, radius * 2,
					radius * 2, 1, 1, baseRotation + angle);

		}

		// Restores the batch tint so later draws are not left translucent.
		batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);

		float playerDist = Math.abs(body.getPosition().x
				- GameApp.context.body.getBody().getPosition().x);

		// If the sound is needed and isn't playing.
		if (playerDist <= 3) {
			if (!this.soundPlaying) {
				this.loopSoundId = assets.sound.loop();
				this.soundPlaying = true;
			}

			// Volume falls linearly with horizontal distance: 1 at the player, 0.5 at 1.5 units, 0
			// at 3 units.
			float volume = 1 + (-1f / 3) * playerDist;

			assets.sound.setVolume(this.loopSoundId, volume);

		} else {
			if (this.soundPlaying) {
				assets.sound.stop(this.loopSoundId);
				this.soundPlaying = false;
			}
		}

	}

	/**
	 * Requires create() to have built the body first; the saw travels between x - travelAmount and
	 * x + travelAmount.
	 */
	public void setup(LevelSection path, float x, float radius, float direction, float travelAmount, float speed) {
		this.radius = radius;

		// Resizes the existing circle fixture in place instead of rebuilding the body.
		this.body.getFixtureList().get(0).getShape().setRadius(radius);

		this.body.setTransform(x, path.heightAt(x), 0F);

		this.direction = direction;

		this.maxX = x + travelAmount;
		this.minX = x - travelAmount;
		this.speed = speed;
		this.path = path;

		// Clears sound state so a pooled instance never stops a loop id left over from an earlier
		// use.
		this.soundPlaying = false;
		this.loopSoundId = -1;

	}

	@Override
	public void create() {

		// Static body at radius 1; setup() later resizes the fixture to the real radius.
		body = GameApp.context.physics.getFactory().bodyBuilder(BodyType.StaticBody).filter(1, 1).userData(this)
				.shapeBuilder(GameApp.context.physics.getFactory().circleShape().radius(1)).build();

	}

	@Override
	public void dispose() {
		GameApp.context.physics.getWorld().destroyBody(this.body);
	}

	@Override
	public EntityPool getPool() {
		return getAssets();
	}

	@Override
	public void free() {
		// Stops a playing loop after returning to the pool, so no loop keeps sounding once the saw
		// is off screen.
		reset();

		this.active = false;
		this.body.setActive(false);
		getAssets().free(this);

		if (this.soundPlaying) {
			this.assets.sound.stop(this.loopSoundId);
		}
	}

	public SawPool getAssets() {
		return this.assets;
	}

	@Override
	public void init() {

		// Timer starts above nextTurnTime, so the first update() picks a random base rotation at
		// once.
		this.timer = 1;
		this.nextTurnTime = 0;
		this.baseRotation = 0;

		this.body.setActive(true);

		this.active = true;
	}

	@Override
	public void update() {

		float deltaTime = GameApp.context.clock.getDelta();

		this.angle += 50 * deltaTime;
		this.timer += deltaTime;

		if (this.timer > this.nextTurnTime) {
			this.timer = 0;
			// Snaps the drawn rotation to one of six 60 degree steps, 0 to 300, for a jittery
			// spin.
			this.baseRotation = GameApp.context.clock.getRandom().nextInt(6) * 60;
			// The next jump comes within 0 to about 0.17 seconds.
			this.nextTurnTime = GameApp.context.clock.getRandom().nextFloat() / 6f;
		}

		// Collision follows gravity: the body is switched off while direction and gravity sign
		// differ, and switched on again once they match.
		if (this.direction != Math.signum(GameApp.context.physics.getSide())) {
			if (this.active) {
				this.body.setActive(false);
				this.active = false;
			}
		} else {
			if (!this.active) {
				this.active = true;
				this.body.setActive(true);
			}
		}

		// The body's position.
		float bodyX = this.body.getPosition().x;

		// Turns back before a step would cross either travel bound.
		if (bodyX + this.speed > maxX || bodyX + this.speed < minX) {
			this.speed *= -1;
		}

		// Where to place the body on the new curve.
		float x;
		float y;

		// The step being tried, shrunk towards zero on each pass.
		float step = this.speed;

		// Go through options of where to place the saw-blade, it is then
		// collapsed to where the distance is no greater than the movement
		// speed. From there moving left or right is the same distance away.
		float dist;
		// Shrinks the step by a tenth of |speed| per pass until the straight-line move along the
		// curve is no longer than |speed|. With speed 0.5 the tries are 0.5, 0.45, 0.4 and so on,
		// so steep slopes slow the saw. The loop ends by at least step 0, where the distance is 0.
		do {
			// Candidates for movement
			x = bodyX + step;
			y = this.path.heightAt(x);

			dist = (float) Math.sqrt(Math.pow(x - bodyX, 2.0) + Math.pow(this.path.heightAt(bodyX) - y, 2.0));

			// Adjust the position to be calculated.
			if (step >= 0)
				step -= Math.abs(this.speed) / 10f;
			else
				step += Math.abs(this.speed) / 10f;

			// While the distance is greater than the body's movement
			// speed,
			// during one step.
		} while (dist > Math.abs(this.speed));

		this.body.setTransform(x, y, 0f);

	}

}
