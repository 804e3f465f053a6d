package de.talritor.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Joint;

/**
 * JointBuilder is an abstract class that can be subclassed for every joint
 * constructable in the LibGDX extension.
 */
public abstract class JointBuilder {
	/**
	 * Anchors are local to their body. Bodies stay null and anchors stay 0 until they are set.
	 */
	final PhysicsFactory factory;
	Body bodyA;
	Body bodyB;
	float localAnchorAX;
	float localAnchorAY;
	float localAnchorBX;
	float localAnchorBY;
	

	public JointBuilder(PhysicsFactory physicsFactory) {
		this.factory=physicsFactory;
	}
	/**
	 * The body to be attached by the second anchor of this joint.
	 * @param body the body to use
	 * @param localAnchorBX the x coordinate of the local anchor
	 * @param localAnchorBY the y coordinate of the local anchor
	 * @return this object
	 */
	public JointBuilder bodyB(Body body, float localAnchorBX, float localAnchorBY) {
		// Calling this again replaces both the earlier body and its anchor.
		bodyB = body;
		this.localAnchorBX = localAnchorBX;
		this.localAnchorBY = localAnchorBY;
		return this;
	}
	/**
	 * The first body to be attached to this joint.
	 * @param body the body to be used
	 * @param localAnchorX the local anchor X coordinate of this joint
	 * @param localAnchorY the local anchor Y coordinate of this joint
	 * @return this object
	 */
	public JointBuilder bodyA(Body body, float localAnchorX, float localAnchorY) {
		// Returns this, so subclasses can cast the result back to their own type.
		bodyA = body;
		this.localAnchorAX = localAnchorX;
		this.localAnchorAY= localAnchorY;
		return this;
	}

	/**
	 * Subclasses are meant to override this method and create their respective
	 * LibGDX Box2D joints based off of its parameters.
	 * 
	 * @return a joint built with its proper def.
	 */
	public abstract Joint createJoint();
}
