// Stand-in for libGDX (com.badlogic.gdx.scenes.scene2d.actions): the engine is not served at the
// old API level this game is written for; only the members the game calls are here.
package com.badlogic.gdx.scenes.scene2d.actions;

/** Fades the actor's alpha to a given value. */
public class FadeTo extends TemporalAction {
    private final float alpha;
    private float start;

    private FadeTo(float alpha, float duration) {
        super(duration);
        this.alpha = alpha;
    }

    public static FadeTo $(float alpha, float duration) {
        return new FadeTo(alpha, duration);
    }

    @Override
    void begin() {
        start = target.color.a;
    }

    @Override
    void update(float percent) {
        target.color.a = start + (alpha - start) * percent;
    }
}
