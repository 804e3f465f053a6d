// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

/**
 * A camera looking down -z from {@link #position} with +y up. {@link #update()} recomputes
 * {@link #combined} (projection × view) from the position and viewport size.
 */
public abstract class Camera {
    /** The world point at the centre of the view. */
    public final Vector3 position = new Vector3();
    public float viewportWidth;
    public float viewportHeight;
    /** Projection × view; the same object for the camera's lifetime, updated in place. */
    public final Matrix4 combined = new Matrix4();

    final Matrix4 projection = new Matrix4();
    final Matrix4 view = new Matrix4();
    float near = 1f;
    float far = 100f;

    private final Vector3 direction = new Vector3(0, 0, -1);
    private final Vector3 up = new Vector3(0, 1, 0);
    private final Vector3 target = new Vector3();

    /** Recomputes the projection, view and combined matrices. */
    public abstract void update();

    /**
     * Would load the projection and view matrices into the GL10 matrix stacks; the renderer here
     * draws nothing, so there is nothing to load.
     */
    public void apply(GL10 gl) {
    }

    /** Sets {@link #view} from position and direction and {@link #combined} from projection × view. */
    void updateView() {
        target.set(position.x + direction.x, position.y + direction.y, position.z + direction.z);
        view.setToLookAt(position, target, up);
        combined.set(projection).mul(view);
    }
}
