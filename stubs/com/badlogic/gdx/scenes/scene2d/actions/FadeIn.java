// Stand-in for libGDX (com.badlogic.gdx.scenes.scene2d.actions): the engine is not served at the
// old API level this game is written for; only the members the game calls are here.
package com.badlogic.gdx.scenes.scene2d.actions;

/** Fades the actor's alpha to 1. */
public class FadeIn extends TemporalAction {
    private float start;

    private FadeIn(float duration) {
        super(duration);
    }

    public static FadeIn $(float duration) {
        return new FadeIn(duration);
    }

    @Override
    void begin() {
        start = target.color.a;
    }

    @Override
    void update(float percent) {
        target.color.a = start + (1 - start) * percent;
    }
}
