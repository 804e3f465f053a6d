// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here.
package com.badlogic.gdx.graphics;

/**
 * One attribute of a mesh vertex. The usage is a plain number (Position 0, TextureCoordinates 3),
 * as the callers pass it. Nothing is drawn, so nothing reads the values and they are not kept.
 */
public final class VertexAttribute {
    public VertexAttribute(int usage, int numComponents, String alias) {
    }
}
