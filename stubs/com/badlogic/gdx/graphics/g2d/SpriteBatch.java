// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

/**
 * Draws textured rectangles. The renderer is a no-op, so nothing appears; the batch keeps the
 * state callers read (tint colour object, live projection matrix) and, as libGDX does,
 * refuses draw calls outside begin()/end() and unpaired begin()/end() calls.
 */
public class SpriteBatch {
    private final Color color = new Color(1f, 1f, 1f, 1f);
    private final Matrix4 projectionMatrix = new Matrix4();
    private boolean drawing;

    public void begin() {
        if (drawing) {
            throw new IllegalStateException("SpriteBatch.end must be called before begin.");
        }
        drawing = true;
    }

    public void end() {
        if (!drawing) {
            throw new IllegalStateException("SpriteBatch.begin must be called before end.");
        }
        drawing = false;
    }

    /** Copies the matrix into the batch's projection matrix. */
    public void setProjectionMatrix(Matrix4 projection) {
        projectionMatrix.set(projection);
    }

    /** The live projection matrix; changes to it apply to the following draws. */
    public Matrix4 getProjectionMatrix() {
        return projectionMatrix;
    }

    /** The live tint colour; changing it changes the tint of the following draws. */
    public Color getColor() {
        return color;
    }

    public void setColor(Color tint) {
        color.set(tint);
    }

    public void setColor(float r, float g, float b, float a) {
        color.set(r, g, b, a);
    }

    /**
     * Does nothing here; libGDX flushes the batch and switches blending on.
     */
    public void enableBlending() {
    }

    public void disableBlending() {
    }

    public void draw(TextureRegion region, float x, float y, float width, float height) {
        checkDrawing();
    }

    /** Rotation is in degrees about (x + originX, y + originY). */
    public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
            float scaleX, float scaleY, float rotation) {
        checkDrawing();
    }

    public void draw(Texture texture, float x, float y, float width, float height, int srcX, int srcY, int srcWidth,
            int srcHeight, boolean flipX, boolean flipY) {
        checkDrawing();
    }

    /**
     * Frees nothing here; libGDX disposes its mesh and the shader it owns.
     */
    public void dispose() {
    }

    private void checkDrawing() {
        if (!drawing) {
            throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
        }
    }
}
