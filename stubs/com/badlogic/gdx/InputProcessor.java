// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here.
package com.badlogic.gdx;

/**
 * Receives input events. Screen coordinates are in pixels with y pointing down (0 at the top);
 * {@code pointer} is the finger id and {@code button} is always 0 for touches.
 */
public interface InputProcessor {
    boolean keyDown(int keycode);

    /** A printable character typed; follows the keyDown of the same key. */
    boolean keyTyped(char character);

    boolean touchDown(int x, int y, int pointer, int button);

    boolean touchDragged(int x, int y, int pointer);

    boolean touchUp(int x, int y, int pointer, int button);
}
