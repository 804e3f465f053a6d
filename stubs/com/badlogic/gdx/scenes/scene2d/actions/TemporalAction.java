// Stand-in for libGDX (com.badlogic.gdx.scenes.scene2d.actions): the engine is not served at the
// old API level this game is written for; only the members the game calls are here.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Shared timing of the tweening actions: {@link #begin()} captures the start values on the first
 * act, then {@link #update(float)} is given the linear progress 0..1. A duration of 0 or less
 * finishes on the first act.
 */
abstract class TemporalAction extends Action {
    private final float duration;
    private float time;
    private boolean began;

    TemporalAction(float duration) {
        this.duration = duration;
    }

    @Override
    public void setTarget(Actor actor) {
        super.setTarget(actor);
        time = 0;
        began = false;
    }

    @Override
    public boolean act(float delta) {
        if (!began) {
            began = true;
            begin();
        }
        time += delta;
        float percent = duration <= 0 ? 1 : Math.min(1, time / duration);
        update(percent);
        return percent >= 1;
    }

    abstract void begin();

    abstract void update(float percent);
}
