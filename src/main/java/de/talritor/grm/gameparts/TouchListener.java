/*
 * Joins the Renderable and GameStateListener contracts with touch-down and touch-up handlers that
 * take screen coordinates, pointer and button.
 */
package de.talritor.grm.gameparts;

import de.talritor.game.GameStateListener;
import de.talritor.game.Renderable;

public interface TouchListener extends Renderable, GameStateListener {

	public abstract boolean touchDown(int screenX, int screenY, int pointer, int button);

	public abstract boolean touchUp(int screenX, int screenY, int pointer, int button);

}
