// Stand-in for libGDX (com.badlogic.gdx.scenes.scene2d): the engine is not served at the old API
// level this game is written for; only the members the game calls are here.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import java.util.ArrayList;
import java.util.List;

/** An actor holding children, drawn in the order added and hit-tested last-first. */
public class Group extends Actor {
    final List<Actor> children = new ArrayList<>();

    public void addActor(Actor actor) {
        if (actor.parent != null) {
            actor.parent.children.remove(actor);
        }
        actor.parent = this;
        children.add(actor);
    }

    /** Runs this group's actions, then every child's act. */
    @Override
    public void act(float delta) {
        super.act(delta);
        for (int i = 0; i < children.size(); i++) {
            children.get(i).act(delta);
        }
    }

    /**
     * Draws the visible children with parentAlpha times this group's alpha. The children are
     * shifted by the group's position while they draw, so their x/y stay in group coordinates.
     */
    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        float alpha = parentAlpha * color.a;
        for (int i = 0; i < children.size(); i++) {
            Actor child = children.get(i);
            if (!child.visible) {
                continue;
            }
            child.x += x;
            child.y += y;
            try {
                child.draw(batch, alpha);
            } finally {
                child.x -= x;
                child.y -= y;
            }
        }
    }

    /**
     * Tests the children last-first with the point converted into each child's coordinates;
     * invisible children are tested too. The group itself is never the result.
     */
    @Override
    public Actor hit(float x, float y) {
        for (int i = children.size() - 1; i >= 0; i--) {
            Actor child = children.get(i);
            if (child.scaleX == 0 || child.scaleY == 0) {
                continue;
            }
            Actor hit = child.hit((x - child.x) / child.scaleX, (y - child.y) / child.scaleY);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }
}
