// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here.
package com.badlogic.gdx;

/** Base class of the games; the hooks other than create() do nothing by default. */
public abstract class Game implements ApplicationListener {
    /**
     * Empty here; libGDX's Game passes these on to its current Screen.
     */
    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void render() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
