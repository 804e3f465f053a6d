// Stand-in for libGDX (com.badlogic.gdx.scenes.scene2d.actions): the engine is not served at the
// old API level this game is written for; only the members the game calls are here.
package com.badlogic.gdx.scenes.scene2d.actions;

/** Moves the actor to a position. */
public class MoveTo extends TemporalAction {
    private final float endX;
    private final float endY;
    private float startX;
    private float startY;

    private MoveTo(float x, float y, float duration) {
        super(duration);
        endX = x;
        endY = y;
    }

    public static MoveTo $(float x, float y, float duration) {
        return new MoveTo(x, y, duration);
    }

    @Override
    void begin() {
        startX = target.x;
        startY = target.y;
    }

    @Override
    void update(float percent) {
        target.x = startX + (endX - startX) * percent;
        target.y = startY + (endY - startY) * percent;
    }
}
