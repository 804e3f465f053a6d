// Stand-in for libGDX (com.badlogic.gdx.scenes.scene2d): the engine is not served at the old API
// level this game is written for; only the members the game calls are here.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import java.util.HashMap;
import java.util.Map;

/**
 * A root {@link Group} shown through its own camera. Stage coordinates have y up, from 0 to the
 * stage width and height; the game forwards touches to it by hand.
 */
public class Stage {
    private final float width;
    private final float height;
    private final SpriteBatch batch;
    private final OrthographicCamera camera;
    private final Group root = new Group();
    /** The actor that took each pointer's touchDown, until its touchUp. */
    private final Map<Integer, Actor> touchFocus = new HashMap<>();

    /**
     * The batch stays the caller's; the stage does not dispose it. {@code stretch} changes nothing:
     * touches are scaled from the screen size to the stage size either way.
     */
    public Stage(float width, float height, boolean stretch, SpriteBatch batch) {
        this.width = width;
        this.height = height;
        this.batch = batch;
        camera = new OrthographicCamera(width, height);
        camera.position.set(width / 2, height / 2, 0);
    }

    public void addActor(Actor actor) {
        root.addActor(actor);
    }

    /** Draws the root with the stage camera on the batch, between its own begin and end. */
    public void draw() {
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        if (root.visible) {
            root.draw(batch, 1f);
        }
        batch.end();
    }

    /**
     * Returns the actor at the point, taken as stage coordinates as given (no conversion).
     * Invisible actors are found too.
     */
    public Actor hit(float x, float y) {
        return root.hit(x, y);
    }

    /**
     * Screen coordinates (y down) are converted to stage coordinates, then the visible actors are
     * offered the touch last-first; the first whose {@link Actor#touchDown} returns true keeps it.
     */
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        float x = toStageX(screenX);
        float y = toStageY(screenY);
        Actor taker = offerTouch(root, x, y, pointer);
        if (taker == null) {
            return false;
        }
        touchFocus.put(pointer, taker);
        return true;
    }

    /** Ends the pointer's touch on the actor that took it, at the point in its coordinates. */
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        Actor actor = touchFocus.remove(pointer);
        if (actor == null) {
            return false;
        }
        actor.touchUp(toLocalX(actor, toStageX(screenX)), toLocalY(actor, toStageY(screenY)), pointer);
        return true;
    }

    /** The stage keeps no resources of its own. */
    public void dispose() {
    }

    private float toStageX(int screenX) {
        return screenX * width / Gdx.graphics.getWidth();
    }

    private float toStageY(int screenY) {
        return (Gdx.graphics.getHeight() - screenY) * height / Gdx.graphics.getHeight();
    }

    private Actor offerTouch(Actor actor, float x, float y, int pointer) {
        if (!actor.visible || actor.scaleX == 0 || actor.scaleY == 0) {
            return null;
        }
        float localX = (x - actor.x) / actor.scaleX;
        float localY = (y - actor.y) / actor.scaleY;
        if (actor instanceof Group group) {
            for (int i = group.children.size() - 1; i >= 0; i--) {
                Actor taker = offerTouch(group.children.get(i), localX, localY, pointer);
                if (taker != null) {
                    return taker;
                }
            }
            return null;
        }
        return actor.touchDown(localX, localY, pointer) ? actor : null;
    }

    private static float toLocalX(Actor actor, float stageX) {
        float x = actor.parent == null ? stageX : toLocalX(actor.parent, stageX);
        return (x - actor.x) / actor.scaleX;
    }

    private static float toLocalY(Actor actor, float stageY) {
        float y = actor.parent == null ? stageY : toLocalY(actor.parent, stageY);
        return (y - actor.y) / actor.scaleY;
    }
}
