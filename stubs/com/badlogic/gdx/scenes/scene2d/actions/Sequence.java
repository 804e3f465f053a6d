// Stand-in for libGDX (com.badlogic.gdx.scenes.scene2d.actions): the engine is not served at the
// old API level this game is written for; only the members the game calls are here.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Runs its actions one after another. When one finishes, the next begins in the same act (with no
 * time of its own yet), so instant actions do not cost a frame each.
 */
public class Sequence extends Action {
    private final Action[] actions;
    private int index;

    private Sequence(Action[] actions) {
        this.actions = actions;
    }

    public static Sequence $(Action... actions) {
        return new Sequence(actions);
    }

    @Override
    public void setTarget(Actor actor) {
        super.setTarget(actor);
        index = 0;
        for (Action action : actions) {
            action.setTarget(actor);
        }
    }

    @Override
    public boolean act(float delta) {
        while (index < actions.length) {
            if (!actions[index].act(delta)) {
                return false;
            }
            index++;
            delta = 0;
        }
        return true;
    }
}
