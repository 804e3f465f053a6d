package de.talritor.box2d;

import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

/**
 * Creates a new BoxShapeBuilder. This class is responsible for building LibGDX
 * Box2D shapes on a per-fixture basis.
 */
public class BoxShapeBuilder extends ShapeBuilder {
	final PhysicsFactory factory;
	private float x;
	private float y;

	public BoxShapeBuilder(PhysicsFactory factory) {
		super(factory);
		// The default is a 1 by 1 box.
		x = 1f;
		y = 1f;
		this.factory = factory;
	}

	@Override
	public Shape createShape() {
		return buildPolygon();
	}

	/**
	 * Creates a new PolygonShape based off of the BoxShapeBuilder's X and Y
	 * sizes.
	 * 
	 * @return The newly created polygon shape
	 */
	public PolygonShape buildPolygon() {
		PolygonShape polygonShape = new PolygonShape();
		// setAsBox takes half extents. For example, size(4, 2) gives a box from -2 to 2 wide and
		// -1 to 1 tall around the body origin.
		polygonShape.setAsBox(x / 2f, y / 2f);
		return polygonShape;
	}

	/**
	 * Sets this shapeBuilder's X and Y sizes. These are used to define the
	 * size of the box. This is useful for consistency between bodies.
	 * 
	 * @param x
	 *            The full width of the box.
	 * @param y
	 *            The full height of the box.
	 * @return This object
	 */
	public BoxShapeBuilder size(float x, float y) {
		// These are full sizes; they are halved only when the shape is built.
		this.x = x;
		this.y = y;
		return this;
	}
}
