// Stand-in for libGDX (com.badlogic.gdx.scenes.scene2d.actions): the engine is not served at the
// old API level this game is written for; only the members the game calls are here.
package com.badlogic.gdx.scenes.scene2d.actions;

/** Scales the actor to the given scaleX and scaleY. */
public class ScaleTo extends TemporalAction {
    private final float endX;
    private final float endY;
    private float startX;
    private float startY;

    private ScaleTo(float scaleX, float scaleY, float duration) {
        super(duration);
        endX = scaleX;
        endY = scaleY;
    }

    public static ScaleTo $(float scaleX, float scaleY, float duration) {
        return new ScaleTo(scaleX, scaleY, duration);
    }

    @Override
    void begin() {
        startX = target.scaleX;
        startY = target.scaleY;
    }

    @Override
    void update(float percent) {
        target.scaleX = startX + (endX - startX) * percent;
        target.scaleY = startY + (endY - startY) * percent;
    }
}
