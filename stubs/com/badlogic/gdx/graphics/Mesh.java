// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here, and the two getters through which tests read a built
// mesh.
package com.badlogic.gdx.graphics;

/**
 * A vertex and index store. It keeps copies of the arrays it is given; {@link #render} draws
 * nothing, as the renderer is a no-op.
 */
public class Mesh {
    private float[] vertices = new float[0];
    private short[] indices = new short[0];

    public Mesh(boolean isStatic, int maxVertices, int maxIndices, VertexAttribute... attributes) {
    }

    public void setVertices(float[] vertices) {
        this.vertices = vertices.clone();
    }

    public void setIndices(short[] indices) {
        this.indices = indices.clone();
    }

    /** Copies the vertices into the given array, which must hold them all, and returns it. */
    public float[] getVertices(float[] vertices) {
        System.arraycopy(this.vertices, 0, vertices, 0, this.vertices.length);
        return vertices;
    }

    /** Copies the indices into the given array, which must hold them all, and returns it. */
    public short[] getIndices(short[] indices) {
        System.arraycopy(this.indices, 0, indices, 0, this.indices.length);
        return indices;
    }

    public int getNumIndices() {
        return indices.length;
    }

    /**
     * Would draw count indices from offset as the given primitive; nothing is drawn. As in libGDX,
     * where the index buffer's limit is set to offset + count, a range past the indices throws.
     */
    public void render(int primitiveType, int offset, int count) {
        if (offset < 0 || count < 0 || offset + count > indices.length) {
            throw new IllegalArgumentException("indices " + offset + " to " + (offset + count) + " of " + indices.length);
        }
    }

    public void dispose() {
        vertices = new float[0];
        indices = new short[0];
    }
}
