// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here.
package com.badlogic.gdx.math;

/** Float math helpers. */
public final class MathUtils {
    public static final float PI = (float) Math.PI;
    public static final float radiansToDegrees = 180f / PI;

    private MathUtils() {
    }

    /**
     * Exact here, unlike libGDX's lookup-table cosine.
     */
    public static float cos(float radians) {
        return (float) Math.cos(radians);
    }
}
