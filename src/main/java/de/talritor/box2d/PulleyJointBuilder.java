package de.talritor.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.PulleyJointDef;

/**
 * Creates a new PulleyJointBuilder. This class is responsible for building
 * Pulley Joints based off of the values returned from {@link JointBuilder}.
 */
public class PulleyJointBuilder extends JointBuilder {
	final PhysicsFactory factory;

	/**
	 * The ratio stays 1 unless ratio() is called.
	 */
	float ratio = 1;

	
	/**
	 * Creates a new PulleyJointBuilder
	 * @param factory the factory whose world the joint is created in
	 */
	public PulleyJointBuilder(PhysicsFactory factory) {
		super(factory);
		this.factory=factory;
	}

	@Override
	public JointBuilder bodyB(Body b, float anchorX, float anchorY) {
		// Goes through withBodyB, so the subtype is returned and chaining keeps pulley methods.
		return withBodyB(b,anchorX,anchorY);
	}

	@Override
	public JointBuilder bodyA(Body b, float anchorX, float anchorY) {
		return withBodyA(b, anchorX, anchorY);
	}
	
	/**
	 * Sets the first body to use in this pulley joint
	 * @param body body
	 * @param localAnchorAX anchor X coordinate
	 * @param localAnchorAY anchor Y coordinate
	 * @return this object
	 */
	public PulleyJointBuilder withBodyA(Body body, float localAnchorAX,
			float localAnchorAY) {
				// Stores the values via the superclass method and casts back, since that method
				// returns this.
				return (PulleyJointBuilder) super.bodyA(body, localAnchorAX, localAnchorAY);
	}

	/**
	 * Sets the second body to use in this pulley joint
	 * @param body body
	 * @param localAnchorBX anchor X coordinate
	 * @param localAnchorBY anchor Y coordinate
	 * @return this object
	 */
	public PulleyJointBuilder withBodyB(Body body, float localAnchorBX,
			float localAnchorBY) {
				return (PulleyJointBuilder) super.bodyB(body, localAnchorBX, localAnchorBY);
	}

	/**
	 * This method creates a LibGDX Pulley Joint from the parameters
	 * configured in this object.
	 */
	@Override
	public Joint createJoint() {
		PulleyJointDef jointDef = new PulleyJointDef();
		jointDef.bodyA = bodyA;
		jointDef.bodyB = bodyB;
		jointDef.localAnchorA.set(localAnchorAX, localAnchorAY);
		jointDef.localAnchorB.set(localAnchorBX, localAnchorBY);
		// The ground anchors keep their defaults; each rope length is the anchor's current distance
		// from its ground anchor, so the bodies hang where they are.
		jointDef.lengthA = bodyA.getWorldPoint(jointDef.localAnchorA).dst(jointDef.groundAnchorA);
		jointDef.lengthB = bodyB.getWorldPoint(jointDef.localAnchorB).dst(jointDef.groundAnchorB);
		jointDef.ratio=ratio;		
		return factory.world.createJoint(jointDef);
	}

	/**
	 * The ratio of pulley movements. Some examples:
	 * <ul>
	 * <li>A ratio of 1 will result in in both ends of a pulley system moving the same length when acted upon.
	 * <li><code>60f/(30f*2f)</code> will result in a 1:2 pulley system.
	 * </ul>
	 * @param ratio the desired pulley ratio
	 * @return this object
	 */
	public PulleyJointBuilder ratio(float ratio) {
		this.ratio=ratio;
		return this;
	}
}
