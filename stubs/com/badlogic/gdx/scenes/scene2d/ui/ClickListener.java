// Stand-in for libGDX (com.badlogic.gdx.scenes.scene2d.ui): the engine is not served at the old
// API level this game is written for; only the members the game calls are here.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** Told when a button is pressed and released over it; x/y are in the button's coordinates. */
public interface ClickListener {
    void click(Actor actor, float x, float y);
}
