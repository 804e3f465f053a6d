// Stand-in for libGDX (com.badlogic.gdx.scenes.scene2d.actions): the engine is not served at the
// old API level this game is written for; only the members the game calls are here.
package com.badlogic.gdx.scenes.scene2d.actions;

/** Moves the actor by an offset, adding only the step of each act so other moves still apply. */
public class MoveBy extends TemporalAction {
    private final float amountX;
    private final float amountY;
    private float done;

    private MoveBy(float x, float y, float duration) {
        super(duration);
        amountX = x;
        amountY = y;
    }

    public static MoveBy $(float x, float y, float duration) {
        return new MoveBy(x, y, duration);
    }

    @Override
    void begin() {
        done = 0;
    }

    @Override
    void update(float percent) {
        float step = percent - done;
        target.x += amountX * step;
        target.y += amountY * step;
        done = percent;
    }
}
