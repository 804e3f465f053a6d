// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here.
package com.badlogic.gdx.graphics;

/**
 * An orthographic camera whose view is viewportWidth × viewportHeight world units centred on
 * {@code position}.
 */
public class OrthographicCamera extends Camera {

    /**
     * The constructor already calls {@link #update()}, so {@code combined} is a projection centred
     * on the origin from the start (GameApp uses it for the loading screen without updating).
     */
    public OrthographicCamera(float viewportWidth, float viewportHeight) {
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        this.near = 0f;
        update();
    }

    @Override
    public void update() {
        projection.setToOrtho(-viewportWidth / 2f, viewportWidth / 2f, -viewportHeight / 2f, viewportHeight / 2f,
                near, far);
        updateView();
    }
}
