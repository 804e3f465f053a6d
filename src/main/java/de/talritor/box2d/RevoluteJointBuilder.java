/*
 * Collects two bodies with local anchors plus limit and motor settings, then turns them into a
 * Box2D revolute joint in the factory's world. The bodyA and bodyB overrides route through
 * withBodyA and withBodyB, which call the JointBuilder setters and cast the result back, so
 * chained calls keep this subtype. Setters only store values; nothing reaches the world until
 * createJoint, which copies every field into a fresh RevoluteJointDef on each call.
 */
package de.talritor.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

/**
 * Creates a new RevoluteJoint object. This joint allows two bodies to rotate
 * freely around each other.
 */
public class RevoluteJointBuilder extends JointBuilder {
	final PhysicsFactory factory;
	float lowerAngle;
	float upperAngle;
	boolean enableLimit;
	float maxMotorTorque;
	boolean enableMotor;
	float motorSpeed;

	

	public RevoluteJointBuilder(PhysicsFactory physicsFactory) {
		super(physicsFactory);
		this.factory=physicsFactory;
		// Limit and motor both start disabled with zero angles, torque and speed, so a joint built
		// without setters turns freely.
		lowerAngle=0f;
		upperAngle=0f;
		enableLimit=false;
		maxMotorTorque=0f;
		enableMotor=false;
		motorSpeed=0f;
	}

	@Override
	public JointBuilder bodyB(Body b, float anchorX, float anchorY) {
		return withBodyB(b,anchorX,anchorY);
	}

	@Override
	public JointBuilder bodyA(Body b, float anchorX, float anchorY) {
		return withBodyA(b,anchorX,anchorY);
	}

	public RevoluteJointBuilder withBodyA(Body body, float localAnchorAX,
			float localAnchorAY) {
				return (RevoluteJointBuilder) super.bodyA(body, localAnchorAX, localAnchorAY);
	}

	public RevoluteJointBuilder withBodyB(Body body, float localAnchorBX,
			float localAnchorBY) {
				return (RevoluteJointBuilder) super.bodyB(body, localAnchorBX, localAnchorBY);
	}

	@Override
	public Joint createJoint() {
		RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
		revoluteJointDef.bodyA = bodyA;
		revoluteJointDef.bodyB = bodyB;
		revoluteJointDef.localAnchorA.set(localAnchorAX,localAnchorAY);
		revoluteJointDef.localAnchorB.set(localAnchorBX,localAnchorBY);
		revoluteJointDef.lowerAngle = lowerAngle;
		revoluteJointDef.upperAngle = upperAngle;
		revoluteJointDef.enableMotor = enableMotor;
		revoluteJointDef.maxMotorTorque = maxMotorTorque;
		revoluteJointDef.enableLimit = enableLimit;
		revoluteJointDef.motorSpeed = motorSpeed;
		// Bodies joined by this joint never collide with each other; no setter changes this.
		revoluteJointDef.collideConnected = false;
		return factory.world.createJoint(revoluteJointDef);
	}
	/**
	 * Takes effect only when enableLimit(true) is also set; Box2D reads these angles in radians.
	 */
	public RevoluteJointBuilder lowerAngle(float lowerAngle) {
		this.lowerAngle=lowerAngle;
		return this;
	}
	public RevoluteJointBuilder upperAngle(float upperAngle) {
		this.upperAngle=upperAngle;
		return this;
	}
	public RevoluteJointBuilder maxMotorTorque(float m) {
		this.maxMotorTorque=m;
		return this;
	}
	public RevoluteJointBuilder enableLimit(boolean b) {
		this.enableLimit=b;
		return this;
	}
	public RevoluteJointBuilder motorSpeed(float f) {
		this.motorSpeed=f;
		return this;
	}
	public RevoluteJointBuilder enableMotor(boolean b) {
		this.enableMotor=b;
		return this;
	}
}
