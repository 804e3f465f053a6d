package de.talritor.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;

/**
 * Creates a new DistanceJointBuilder. This class is responsible for building
 * Distance Joints based off of the values returned from {@link JointBuilder}.
 */
public class DistanceJointBuilder extends JointBuilder {
	final PhysicsFactory factory;

	/**
	 * Length and frequencyHz both stay 0 unless they are set.
	 */
	float length;
	float frequencyHz;
	
	public DistanceJointBuilder(PhysicsFactory factory) {
		super(factory);
		this.factory = factory;
	}
	
	public DistanceJointBuilder withBodyA(Body body, float localAnchorX,
			float localAnchorY) {
				// Returns this builder typed as DistanceJointBuilder, so chained calls keep the
				// subtype's methods.
				return (DistanceJointBuilder) super.bodyA(body, localAnchorX, localAnchorY);
	}
	
	/**
	 * The body to be attached by the second anchor of this joint.
	 * @param body the body to use
	 * @param localAnchorX the x coordinate of the local anchor
	 * @param localAnchorY the y coordinate of the local anchor
	 * @return this object
	 */
	public DistanceJointBuilder withBodyB(Body body, float localAnchorX,
			float localAnchorY) {
				return (DistanceJointBuilder) super.bodyB(body, localAnchorX, localAnchorY);
	}

	@Override
	public JointBuilder bodyB(Body body, float localAnchorBX, float localAnchorBY) {
		// Goes through withBodyB, which stores the values via the superclass method, so the fields
		// are set once and the subtype comes back.
		return withBodyB(body,localAnchorBX,localAnchorBY);
	}

	@Override
	public JointBuilder bodyA(Body body, float localAnchorAX, float localAnchorAY) {
		return withBodyA(body,localAnchorAX,localAnchorAY);
	}

	/**
	 * This method creates a LibGDX Distance Joint from the parameters
	 * configured in this object.
	 */
	@Override
	public Joint createJoint() {
		DistanceJointDef jointDef = new DistanceJointDef();
		jointDef.bodyA = bodyA;
		jointDef.bodyB = bodyB;
		jointDef.localAnchorA.set(localAnchorAX, localAnchorAY);
		jointDef.localAnchorB.set(localAnchorBX, localAnchorBY);
		jointDef.length=length;
		jointDef.frequencyHz=frequencyHz;
		// The joint is created in the factory's world from whatever values are set at this moment.
		return factory.world.createJoint(jointDef);
	}
	/**
	 * The length of the joint formed.
	 * @param length the length to use
	 * @return this object
	 */
	public DistanceJointBuilder length(float length) {
		this.length=length;
		return this;
	}
	/**
	 * The frequency in hertz of this joint. This determines the perceived springiness of this joint.
	 * Higher frequencies will result in Higher springiness.
	 * @param frequencyHz the desired frequency
	 * @return this object
	 */
	public DistanceJointBuilder frequencyHz(float frequencyHz) {
		this.frequencyHz=frequencyHz;
		return this;
	}
}
