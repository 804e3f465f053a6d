// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here.
package com.badlogic.gdx.graphics;

/**
 * One attribute of a mesh vertex. The usage is a plain number (Position 0, TextureCoordinates 3),
 * as the callers pass it.
 */
public final class VertexAttribute {
    final int usage;
    final int numComponents;
    final String alias;

    public VertexAttribute(int usage, int numComponents, String alias) {
        this.usage = usage;
        this.numComponents = numComponents;
        this.alias = alias;
    }
}
