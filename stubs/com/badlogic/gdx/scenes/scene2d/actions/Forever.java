// Stand-in for libGDX (com.badlogic.gdx.scenes.scene2d.actions): the engine is not served at the
// old API level this game is written for; only the members the game calls are here.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Restarts its action each time it finishes, and never finishes itself. */
public class Forever extends Action {
    private final Action action;

    private Forever(Action action) {
        this.action = action;
    }

    public static Forever $(Action action) {
        return new Forever(action);
    }

    @Override
    public void setTarget(Actor actor) {
        super.setTarget(actor);
        action.setTarget(actor);
    }

    @Override
    public boolean act(float delta) {
        if (action.act(delta)) {
            action.setTarget(target);
        }
        return false;
    }
}
