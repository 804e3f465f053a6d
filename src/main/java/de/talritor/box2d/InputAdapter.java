package de.talritor.box2d;

import com.badlogic.gdx.InputProcessor;

/**
 * An InputProcessor that ignores every event; subclasses override only the events they handle.
 */
public class InputAdapter implements InputProcessor {
	@Override
	public boolean keyDown(int keycode) {
		// Returning false reports the event as unhandled, so another processor after this one
		// still receives it.
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return false;
	}
}
