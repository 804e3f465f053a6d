// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here.
package com.badlogic.gdx.graphics;

/**
 * A vertex and index store. It keeps copies of the arrays it is given; {@link #render} draws
 * nothing, as the renderer is a no-op.
 */
public class Mesh {
    private final VertexAttribute[] attributes;
    private float[] vertices = new float[0];
    private short[] indices = new short[0];

    public Mesh(boolean isStatic, int maxVertices, int maxIndices, VertexAttribute... attributes) {
        this.attributes = attributes.clone();
    }

    public void setVertices(float[] vertices) {
        this.vertices = vertices.clone();
    }

    public void setIndices(short[] indices) {
        this.indices = indices.clone();
    }

    /** Would draw count indices from offset as the given primitive; nothing is drawn. */
    public void render(int primitiveType, int offset, int count) {
    }

    public void dispose() {
        vertices = new float[0];
        indices = new short[0];
    }
}
