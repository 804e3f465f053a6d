// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.GLCommon;

/**
 * The OpenGL ES 1.x fixed-function interface the game draws through. Constant values are those of
 * OpenGL ES 1.x. The implementation (a no-op renderer) comes with the backends.
 */
public interface GL10 extends GLCommon {
    int GL_DEPTH_BUFFER_BIT = 0x00000100;
    int GL_COLOR_BUFFER_BIT = 0x00004000;
    int GL_TRIANGLE_STRIP = 0x0005;
    int GL_BLEND = 0x0BE2;
    int GL_PACK_ALIGNMENT = 0x0D05;
    int GL_TEXTURE_2D = 0x0DE1;
    int GL_UNSIGNED_BYTE = 0x1401;
    int GL_RGBA = 0x1908;

    void glEnable(int cap);

    void glDisable(int cap);

    void glColor4f(float red, float green, float blue, float alpha);
}
