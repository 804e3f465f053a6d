package de.talritor.grm.gameparts;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;

import de.talritor.box2d.PhysicsFactory;
import de.talritor.game.FrameState;
import de.talritor.game.GameApp;
import de.talritor.game.GameContext;
import de.talritor.game.PhysicsContext;

/** Actor implementation of {@link PhysicsContext}.
 * 
 * @see PhysicsFactory
 * @see Box2DDebugRenderer */
public class PhysicsPart extends PartBase implements PhysicsContext {
	/**
	 * sideValue is a signed measure of which side of the track the body is on. Its magnitude
	 * falls toward 0 near the curve.
	 */
	private float sideValue;
	private boolean flipRequested;
	private int lastSide;
	private boolean sideLatched;
	private final float gravityMagnitude;
	private Camera camera;
	private Box2DDebugRenderer debugRenderer;
	private PhysicsFactory bodyHelper;
	private World world;
	private ContactListener contactListener;

	/**
	 * The result is ±1 by which side of the curve the body is on, scaled by (1 - landingAngle). For
	 * example, landingAngle 0.25 above the curve gives 0.75.
	 */
	private float computeSide(final GameContext context) {
		final Vector2 bodyPosition = context.body.getBody().getPosition();
		final float landingAngle = context.level.landingAngle(bodyPosition.x, bodyPosition.y, 0.03f);
		return landingAngle == 0 ? context.level.heightAt(bodyPosition.x) < bodyPosition.y ? 1f : -1f : (context.level.heightAt(bodyPosition.x) < bodyPosition.y ? 1f
			: -1f)
			* (1 - landingAngle);
	}

	public PhysicsPart() {
		gravityMagnitude = 3f;
		camera = null;
		contactListener = new ContactHandler(this);
	}

	@Override
	public void render(final GL10 gl, final SpriteBatch batch, final float alpha) {
	}

	@Override
	public void onActivate(final FrameState state) {
		// The state fields alive, frame and angle are reused to carry the latch, the last side and
		// the side value across activation.
		this.sideLatched = state.alive;
		this.lastSide = state.frame;
		this.sideValue = state.angle;
	}

	@Override
	public void onDeactivate(final FrameState state) {
		state.alive = sideLatched;
		state.frame = lastSide;
		state.angle = sideValue;
	}

	@Override
	public void create() {
		world = new World(new Vector2(0, -gravityMagnitude), false);
		world.setContactListener(contactListener);
		bodyHelper = new PhysicsFactory(world);
		debugRenderer = new Box2DDebugRenderer();
	}

	@Override
	public void dispose() {
		// create() makes the world and the debug renderer together.
		if (world != null) {
			world.dispose();
			debugRenderer.dispose();
		}
	}

	@Override
	public void onChangeWorldInitiated() {
		this.flipRequested = true;
	}

	@Override
	public void onWorldChanged() {
		// Reverses whatever gravity is current, so two deaths in a row restore the original
		// direction.
		world.setGravity(world.getGravity().mul(-1f));
	}

	@Override
	public float getSide() {
		// While latched this returns the continuous side value, otherwise the last settled side as
		// ±1.
		return sideLatched ? sideValue : lastSide;
	}

	@Override
	public PhysicsFactory getFactory() {
		return bodyHelper;
	}

	@Override
	public World getWorld() {
		return world;
	}

	@Override
	public void init() {
		this.flipRequested = false;
		this.sideLatched = false;
		this.lastSide = 1;
		this.sideValue = 1;
		// The existing gravity vector is reset in place to point down, undoing any flips.
		world.setGravity(world.getGravity().set(0f, -gravityMagnitude));
	}

	@Override
	public void update() {
		if (!GameApp.context.clock.isPaused()) {
			// Twice the 0.03 interpolation width, so gravity does not flip back and forth while
			// the body sits near the curve.
			final float tolerance = 2 * 0.03f;
			// enforce gravity
			final Vector2 pos = GameApp.context.body.getBody().getPosition();
			float diff = GameApp.context.level.heightAt(pos.x) - pos.y;
			// Gravity is flipped only when it points away from the curve, so the body is always
			// pulled back toward the curve.
			if (Math.abs(diff) > tolerance && Math.signum(diff) != Math.signum(world.getGravity().y)) {
				world.setGravity(world.getGravity().mul(-1f));
			}

			// move physics ahead
			final float elapsed = GameApp.context.clock.getDelta();
			world.step(elapsed, 3, 3);
			sideValue = computeSide(GameApp.context);
			// A flip is armed only on a frame after onChangeWorldInitiated, recording the side the body
			// started from.
			if (!sideLatched) {
				final int currentSide = sideValue < 0 ? -1 : 1;
				// flip angle requested
				if (flipRequested) {
					flipRequested = false;
					sideLatched = true;
					lastSide = currentSide;
				}
			} else {
				// The flip completes once the body is past 0.9 on the opposite side. The latch is
				// then cleared, so onFlipComplete fires once per request.
				if (Math.abs(sideValue) > .9f) {
					// full upside down position detected
					float signum = Math.signum(sideValue);
					if (signum != 0 && lastSide != signum) {
						lastSide = (int) signum;
						GameApp.context.actions.onFlipComplete();
						sideLatched = false;
					}
				}
			}
		}
		camera = GameApp.context.render.getCamera();
	}

}
