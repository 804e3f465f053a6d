package de.talritor.box2d;

import com.badlogic.gdx.physics.box2d.Shape;

/**
 * This abstract class is responsible for building Shape objects for Fixture
 * definitions. Every shape class must subclass this in order to work as it
 * should with the BodyBuilder class.
 */
public abstract class ShapeBuilder {
	final PhysicsFactory factory;
	
	public ShapeBuilder(PhysicsFactory factory) {
		this.factory=factory;
	}
	/**
	 * Each call should return a new Shape that the caller owns and disposes.
	 */
	public abstract Shape createShape();
}
