package de.talritor.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

import java.util.ArrayList;

/**
 * Creates a new PolygonShapeBuilder. This class is responsible for building
 * LibGDX Box2D polygon shapes on a per-fixture basis.
 */
public class PolygonShapeBuilder extends ShapeBuilder {
	final PhysicsFactory factory;
	/**
	 * Vertices are kept in the order added and all of them are passed to PolygonShape.set.
	 */
	final ArrayList vertices;

	public PolygonShapeBuilder(PhysicsFactory factory) {
		super(factory);
		this.factory = factory;
		vertices = new ArrayList();
	}

	/**
	 * Adds a vertex to this shape at the point at (<var>x</var>,
	 * <var>y</var>). Vertices are used to define corners on a shape
	 * 
	 * @param x the x coordinate of the vertex
	 * @param y the y coordinate of the vertex
	 * @return this object
	 */
	public PolygonShapeBuilder vertex(float x, float y) {
		// Each call appends; nothing here limits or checks the number of vertices.
		vertices.add(new Vector2(x, y));
		return this;

	}

	@Override
	public Shape createShape() {

		PolygonShape shape = new PolygonShape();
		shape.set((Vector2[]) vertices.toArray(new Vector2[0]));
		// The radius is set to 0 after the vertices are applied.
		shape.setRadius(0f);
		return shape;
	}
}
