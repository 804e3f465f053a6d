// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here, plus the few the cameras use to build their matrices.
package com.badlogic.gdx.math;

import java.util.Arrays;

/**
 * A 4x4 matrix stored column-major, as OpenGL reads it. Starts as the identity; every method
 * changes this matrix in place and returns it.
 */
public class Matrix4 {
    private static final int M00 = 0, M10 = 1, M20 = 2;
    private static final int M01 = 4, M11 = 5, M21 = 6;
    private static final int M02 = 8, M12 = 9, M22 = 10, M32 = 11;
    private static final int M03 = 12, M13 = 13, M23 = 14, M33 = 15;

    /**
     * Private here; libGDX exposes val as a public field.
     */
    private final float[] val = new float[16];

    public Matrix4() {
        idt();
    }

    /** Copies the values of the given matrix into this one. */
    public Matrix4 set(Matrix4 matrix) {
        System.arraycopy(matrix.val, 0, val, 0, 16);
        return this;
    }

    /** Multiplies this matrix by the given one from the right: this = this × matrix. */
    public Matrix4 mul(Matrix4 matrix) {
        float[] a = val;
        float[] b = matrix.val;
        float[] r = new float[16];
        for (int col = 0; col < 4; col++) {
            for (int row = 0; row < 4; row++) {
                float sum = 0;
                for (int k = 0; k < 4; k++) {
                    sum += a[k * 4 + row] * b[col * 4 + k];
                }
                r[col * 4 + row] = sum;
            }
        }
        System.arraycopy(r, 0, val, 0, 16);
        return this;
    }

    /** An orthographic projection of the box [left,right]×[bottom,top]×[-near,-far] onto clip space. */
    public Matrix4 setToOrtho(float left, float right, float bottom, float top, float near, float far) {
        idt();
        val[M00] = 2f / (right - left);
        val[M11] = 2f / (top - bottom);
        val[M22] = -2f / (far - near);
        val[M03] = -(right + left) / (right - left);
        val[M13] = -(top + bottom) / (top - bottom);
        val[M23] = -(far + near) / (far - near);
        return this;
    }

    /** A perspective projection with the vertical field of view in degrees and aspect = width / height. */
    public Matrix4 setToProjection(float near, float far, float fovy, float aspect) {
        idt();
        float fd = (float) (1.0 / Math.tan(Math.toRadians(fovy) / 2.0));
        val[M00] = fd / aspect;
        val[M11] = fd;
        val[M22] = (far + near) / (near - far);
        val[M32] = -1f;
        val[M23] = 2f * far * near / (near - far);
        val[M33] = 0f;
        return this;
    }

    /** A view matrix for an eye at position looking at target, with the given up direction. */
    public Matrix4 setToLookAt(Vector3 position, Vector3 target, Vector3 up) {
        float fx = target.x - position.x, fy = target.y - position.y, fz = target.z - position.z;
        // An eye on its target gives NaN here; libGDX leaves a zero forward vector unnormalized.
        float fl = (float) Math.sqrt(fx * fx + fy * fy + fz * fz);
        fx /= fl;
        fy /= fl;
        fz /= fl;
        // side = forward × up
        float sx = fy * up.z - fz * up.y, sy = fz * up.x - fx * up.z, sz = fx * up.y - fy * up.x;
        float sl = (float) Math.sqrt(sx * sx + sy * sy + sz * sz);
        sx /= sl;
        sy /= sl;
        sz /= sl;
        // true up = side × forward
        float ux = sy * fz - sz * fy, uy = sz * fx - sx * fz, uz = sx * fy - sy * fx;
        idt();
        val[M00] = sx;
        val[M01] = sy;
        val[M02] = sz;
        val[M10] = ux;
        val[M11] = uy;
        val[M12] = uz;
        val[M20] = -fx;
        val[M21] = -fy;
        val[M22] = -fz;
        val[M03] = -(sx * position.x + sy * position.y + sz * position.z);
        val[M13] = -(ux * position.x + uy * position.y + uz * position.z);
        val[M23] = fx * position.x + fy * position.y + fz * position.z;
        return this;
    }

    /**
     * Private here; libGDX makes idt public and returns the matrix.
     */
    private void idt() {
        Arrays.fill(val, 0f);
        val[M00] = 1f;
        val[M11] = 1f;
        val[M22] = 1f;
        val[M33] = 1f;
    }
}
