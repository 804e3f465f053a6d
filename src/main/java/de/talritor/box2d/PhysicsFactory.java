package de.talritor.box2d;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.World;

/**
 * The PhysicsFactory object acts as a link between all the builders in this
 * extension. It also handles dynamic object creation for both Box2D and LibGDX.
 */
public class PhysicsFactory {
	/**
	 * Every builder made here creates its bodies and joints in this one world.
	 */
	final World world;

	/**
	 * Creates a new PhysicsFactory with the given LibGDX physics world. This
	 * factory will use this world as a root of its operations.
	 * 
	 * @param world
	 *            The physics world to attach this factory to.
	 */
	public PhysicsFactory(World world) {
		// The world is kept as given, so a factory serves a single world for its whole life.
		this.world = world;
	}

	/**
	 * This method creates a new BodyBuilder with the given BodyDef.BodyType. The
	 * BodyBuilder can be used to build physics bodies easily.
	 * 
	 * @param bodyDefType
	 *            The BodyType variable to be used.
	 * @return A new BodyBuilder object with the LibGDX body type pre-set.
	 */
	public BodyBuilder bodyBuilder(BodyType bodyDefType) {
		// The body type is fixed here; BodyBuilder has no setter to change it later.
		return new BodyBuilder(this, bodyDefType);
	}

	/**
	 * This method creates a new BoxShapeBuilder. Builders are intended for
	 * one-time uses and make it easy to build objects.
	 * 
	 * @return The new BoxShapeBuilder
	 */
	public BoxShapeBuilder boxShape() {
		// Each call returns a fresh builder, so settings never carry over from one shape to the
		// next.
		return new BoxShapeBuilder(this);
	}

	/**
	 * This method creates a new CircleShapeBuilder. Builders are intended for
	 * one-time uses and make it easy to build objects.
	 * 
	 * @return The new CircleShapeBuilder
	 */
	public CircleShapeBuilder circleShape() {
		return new CircleShapeBuilder(this);
	}

	/**
	 * This method creates a new RevoluteJointBuilder. Builders are intended for
	 * one-time uses and make it easy to build objects.
	 * 
	 * @return The new RevoluteJointBuilder
	 */
	public RevoluteJointBuilder revoluteJoint() {
		// Joint builders read the world from this factory when createJoint runs, not when they are
		// made.
		return new RevoluteJointBuilder(this);
	}

	/**
	 * This method creates a new DistanceJointBuilder. Builders are intended for
	 * one-time uses and make it easy to build objects.
	 * 
	 * @return The new DistanceJointBuilder
	 */
	public DistanceJointBuilder distanceJoint() {
		return new DistanceJointBuilder(this);
	}

	/**
	 * This method creates a new PulleyJointBuilder. Builders are intended for
	 * one-time uses and make it easy to build objects.
	 * 
	 * @return The new PulleyJointBuilder
	 */
	public PulleyJointBuilder pulleyJoint() {
		return new PulleyJointBuilder(this);
	}

	/**
	 * This method creates a new ChainShapeBuilder. Builders are intended for
	 * one-time uses and make it easy to build objects.
	 * 
	 * @return The new ChainShapeBuilder
	 */
	public ChainShapeBuilder chainShape() {
		return new ChainShapeBuilder(this);
	}

	/**
	 * This method creates a new PolygonShapeBuilder. Builders are intended for
	 * one-time uses and make it easy to build objects.
	 * 
	 * @return The new PolygonShapeBuilder
	 */
	public PolygonShapeBuilder polygonShape() {
		return new PolygonShapeBuilder(this);
	}
}
