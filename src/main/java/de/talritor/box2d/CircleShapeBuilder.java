package de.talritor.box2d;

import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Shape;

/**
 * Creates a new CircleShapeBuilder. This class is responsible for building
 * LibGDX Box2D circle shapes on a per-fixture basis.
 */
public class CircleShapeBuilder extends ShapeBuilder {
	final PhysicsFactory factory;
	/**
	 * Not set in the constructor, so the radius is 0 until radius() is called.
	 */
	private float radius;
	

	public CircleShapeBuilder(PhysicsFactory factory) {
		super(factory);
		this.factory=factory;
	}

	@Override
	public Shape createShape() {
		// Each call makes a new shape. The caller owns it unless BodyBuilder created it through
		// this builder.
		CircleShape shape = new CircleShape();
		shape.setRadius(radius);
		return shape;
	}

	/**
	 * Sets the radius of this circle shape.
	 * 
	 * @param r
	 *            The radius to be applied.
	 * @return This object
	 */
	public CircleShapeBuilder radius(float r) {
		radius = r;
		return this;
	}

}
