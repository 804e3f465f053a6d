// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here.
package com.badlogic.gdx;

/** The game as the backend drives it: create once, then render every frame. */
public interface ApplicationListener {
    void create();

    void resize(int width, int height);

    void render();

    void pause();

    void resume();

    void dispose();
}
