package de.talritor.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Shape;

/**
 * BodyBuilder contains all the necessary parameters for a single body
 * definition and fixture pair. This includes:
 * <ul>
 * <li>Position/Angle
 * <li>Damping
 * <li>Fixture density
 * <li>Fixture friction
 * <li>Fixture restitution
 * <li>Fixture filter mask bits
 * <li>Fixture filter category bits
 * <li>User data
 * </ul>
 * After all parameters are configured, {@link BodyBuilder#build()} will create
 * a new physics body according to the configurations. These bodies will be
 * dynamically added to the Box2D physics world.
 */
public class BodyBuilder {
	final PhysicsFactory factory;
	private float x;
	private float y;
	private float density;
	private float friction;
	private float restitution;
	private float linearDamping;
	private float angularDamping;
	private short maskBits;
	private short categoryBits;
	private Object userData;
	private Shape shape;
	private float angle;
	private BodyType type;
	/**
	 * Used only when no Shape was set directly; build() then creates the shape from it and
	 * disposes that shape itself.
	 */
	private ShapeBuilder shapeBuilder;
	

	/**
	 * Defaults: position, angle, friction, restitution, damping and filter bits are 0, and density
	 * is 10.
	 */
	BodyBuilder(PhysicsFactory factory, BodyType type) {
		this.factory = factory;
		x = 0f;
		y = 0f;
		density = 10f;
		friction = 0f;
		restitution = 0f;
		linearDamping = 0f;
		angularDamping = 0f;
		maskBits = 0;
		categoryBits = 0;
		userData = null;
		shape = null;
		angle = 0f;
		this.type = type;
	}
	
	/**
	 * Sets this body's shape. This shape will be used to determine mass, bounds
	 * and where collisions with this body should occur.
	 * 
	 * @param bodyShape
	 *            The new shape for this body.
	 * @return This bodyBuilder
	 */
	public BodyBuilder shape(Shape bodyShape) {
		shape = bodyShape;
		return this;
	}

	/**
	 * Sets a shape builder whose shape is used (and disposed after building)
	 * when no shape was set directly.
	 * 
	 * @param builder
	 *            The shape builder to use.
	 * @return This bodyBuilder
	 */
	public BodyBuilder shapeBuilder(ShapeBuilder builder) {
			shapeBuilder = builder;
			return this;
	}

	/**
	 * Sets the materials for this body. These materials are what determine how
	 * densely the body displaces water or friction.
	 * 
	 * @param density
	 *            The density to use.
	 * @param friction
	 *            The amount of friction this body has against other bodies.
	 * @param restitution
	 *            The bounciness of this body.
	 * @return This bodyBuilder
	 */
	public BodyBuilder material(float density, float friction,
			float restitution) {
		this.density = density;
		this.friction = friction;
		this.restitution = restitution;
		return this;
	}

	/**
	 * Sets the position of this body, in Box2D world coordinates
	 * 
	 * @param x
	 *            The X coordinate to use.
	 * @param y
	 *            The Y coordinate to use.
	 * @return This bodyBuilder
	 */
	public BodyBuilder position(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	/**
	 * Sets the damping of this body for linear and angular movement. A high
	 * linear damping value will cause the body to slow down as if there's a
	 * great deal of drag on the body. Experiment with this.
	 * 
	 * @param linearDamping
	 *            The linear damping to be applied.
	 * @param angularDamping
	 *            The angular damping to be applied.
	 * @return This bodyBuilder
	 */
	public BodyBuilder damping(float linearDamping, float angularDamping) {
		this.linearDamping = linearDamping;
		this.angularDamping = angularDamping;
		return this;
	}

	/**
	 * Sets the user data that will be attached to this body when built.
	 * 
	 * @param userData
	 *            The user data to be attached.
	 * @return This bodyBuilder
	 */
	public BodyBuilder userData(Object userData) {
		this.userData = userData;
		return this;
	}

	/**
	 * This method creates a new LibGDX/Box2D physics body with the configured
	 * parameters.
	 * 
	 * @return the body that was constructed
	 */
	public Body build() {
		BodyDef bodyDef = new BodyDef();
		bodyDef.position.set(x, y);
		bodyDef.type = type;
		bodyDef.angle = angle;

		// The body must exist before any fixture, because fixtures are created from the body.
		Body body = factory.world.createBody(bodyDef);
		boolean shouldDispose=false;
		// A shape given through shape() takes priority and stays owned by the caller, who must
		// dispose it.
		if(shape==null&&shapeBuilder!=null) {
			
			shape = shapeBuilder.createShape();
			shouldDispose=true;
		}
		// If neither a shape nor a shape builder was set, shape is still null at this point.
		Fixture fixture = body.createFixture(shape, density);
		Filter filter = new Filter();
		filter.maskBits = maskBits;
		filter.categoryBits = categoryBits;
		fixture.setFilterData(filter);
		fixture.setFriction(friction);
		fixture.setRestitution(restitution);
		// User data is attached to the fixture, not to the body.
		fixture.setUserData(userData);
		body.setLinearDamping(linearDamping);
		body.setAngularDamping(angularDamping);
		// The shape is disposed only after createFixture has used it. Resetting it to null lets a
		// later build() make a fresh shape from the builder.
		if(shouldDispose) {
			shape.dispose();
			shape=null;
		}
		return body;
	}

	/**
	 * Sets filter data for this body. Filters are used to control which bodies
	 * collide with each other.
	 * 
	 * @param categoryBits
	 *            The category bits of this body.
	 * @param maskBits
	 *            The mask bits of this body.
	 * @return This BodyBuilder
	 */
	public BodyBuilder filter(int categoryBits, int maskBits) {
		// The casts keep only the low 16 bits. For example, 0x10001 becomes 1, and 0xFFFF becomes
		// -1, which still has all 16 bits set.
		this.categoryBits = (short) categoryBits;
		this.maskBits = (short) maskBits;
		return this;
	}

	/**
	 * The angle of this body in radians.
	 * 
	 * @param angle the angle to use
	 * @return This bodyBuilder
	 */
	public BodyBuilder angle(float angle) {
		this.angle = angle;
		return this;
	}
}
