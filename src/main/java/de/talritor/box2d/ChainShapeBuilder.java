package de.talritor.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.Shape;

import java.util.ArrayList;

/**
 * Creates a new ChainShapeBuilder. This class is responsible for building
 * LibGDX Box2D chain shapes on a per-fixture basis.
 */
public class ChainShapeBuilder extends ShapeBuilder {
	final PhysicsFactory factory;
	/**
	 * Holds Vector2 points in the order they were added, and that order is the order along the
	 * chain.
	 */
	final ArrayList vertices;

	public ChainShapeBuilder(PhysicsFactory factory) {
		super(factory);
		this.factory = factory;
		vertices = new ArrayList();
	}

	/**
	 * Adds a vertex to this shape at the point at (<var>x</var>,
	 * <var>y</var>). Vertices are used to define corners on a shape. In the
	 * case of a Chain Shape, this is a list of points used to define a line
	 * segment.
	 * 
	 * @param x the x coordinate of the vertex
	 * @param y the y coordinate of the vertex
	 * @return this object
	 */
	public ChainShapeBuilder vertex(float x, float y) {
		// Each call appends, so adding the same point twice puts it in the chain twice.
		vertices.add(new Vector2(x, y));
		return this;

	}

	@Override
	public Shape createShape() {

		ChainShape shape = new ChainShape();
		// All vertices added so far are passed, so repeated calls build equal chains.
		shape.createChain((Vector2[])vertices.toArray(new Vector2[0]));
		// The radius is set to 0 explicitly after the chain is created.
		shape.setRadius(0f);
		return shape;
	}
}
