// Stand-in for libGDX (com.badlogic.gdx.scenes.scene2d): the engine is not served at the old API
// level this game is written for; only the members the game calls are here.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import java.util.ArrayList;

/**
 * A node of the scene graph (old scene2d): position, size and scale are public fields in the
 * parent's coordinates, y up; {@code color.a} is the actor's alpha.
 */
public abstract class Actor {
    public Group parent;
    public float x;
    public float y;
    public float width;
    public float height;
    public float scaleX = 1;
    public float scaleY = 1;
    public boolean visible = true;
    public final Color color = new Color(1, 1, 1, 1);
    private final ArrayList<Action> actions = new ArrayList<>();

    /** Draws the actor at its x/y in the batch's coordinates, with alpha times parentAlpha. */
    public abstract void draw(SpriteBatch batch, float parentAlpha);

    /** Returns the actor at the point in this actor's local coordinates, or null. */
    public abstract Actor hit(float x, float y);

    /** Runs this actor's actions, dropping the finished ones. */
    public void act(float delta) {
        int i = 0;
        while (i < actions.size()) {
            Action action = actions.get(i);
            if (action.act(delta)) {
                if (i < actions.size() && actions.get(i) == action) {
                    actions.remove(i);
                }
            } else {
                i++;
            }
        }
    }

    public void action(Action action) {
        action.setTarget(this);
        actions.add(action);
    }

    /** Removes this actor's own actions; children keep theirs. */
    public void clearActions() {
        actions.clear();
    }

    /** Called by the {@link Stage} for a touch at the local point; true takes the touch. */
    public boolean touchDown(float x, float y, int pointer) {
        return false;
    }

    /** Called by the {@link Stage} when a touch this actor took ends, at the local point. */
    public void touchUp(float x, float y, int pointer) {
    }
}
