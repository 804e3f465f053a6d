// Stand-in for libGDX (com.badlogic.gdx.scenes.scene2d.actions): the engine is not served at the
// old API level this game is written for; only the members the game calls are here.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Runs its actions together and finishes when all of them have. */
public class Parallel extends Action {
    private final Action[] actions;
    private final boolean[] finished;

    private Parallel(Action[] actions) {
        this.actions = actions;
        finished = new boolean[actions.length];
    }

    public static Parallel $(Action... actions) {
        return new Parallel(actions);
    }

    @Override
    public void setTarget(Actor actor) {
        super.setTarget(actor);
        for (int i = 0; i < actions.length; i++) {
            finished[i] = false;
            actions[i].setTarget(actor);
        }
    }

    @Override
    public boolean act(float delta) {
        boolean all = true;
        for (int i = 0; i < actions.length; i++) {
            if (!finished[i]) {
                finished[i] = actions[i].act(delta);
                all &= finished[i];
            }
        }
        return all;
    }
}
