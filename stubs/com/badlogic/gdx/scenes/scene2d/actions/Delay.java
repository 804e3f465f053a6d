// Stand-in for libGDX (com.badlogic.gdx.scenes.scene2d.actions): the engine is not served at the
// old API level this game is written for; only the members the game calls are here.
package com.badlogic.gdx.scenes.scene2d.actions;

/** Waits for its duration and does nothing else. */
public class Delay extends TemporalAction {
    private Delay(float duration) {
        super(duration);
    }

    public static Delay $(float duration) {
        return new Delay(duration);
    }

    @Override
    void begin() {
    }

    @Override
    void update(float percent) {
    }
}
