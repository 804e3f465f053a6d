// Stand-in for libGDX (com.badlogic.gdx.scenes.scene2d): the engine is not served at the old API
// level this game is written for; only the members the game calls are here.
package com.badlogic.gdx.scenes.scene2d;

/**
 * Something an {@link Actor} runs over time, added with {@link Actor#action(Action)} and advanced
 * by {@link Actor#act(float)}. The factories in the actions package build them.
 */
public abstract class Action {
    protected Actor target;

    /** Binds the action to the actor and rewinds it, so it starts afresh on the next act. */
    public void setTarget(Actor actor) {
        target = actor;
    }

    /** Advances the action by delta seconds; returns true once it is finished. */
    public abstract boolean act(float delta);
}
