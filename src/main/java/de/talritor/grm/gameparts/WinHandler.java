package de.talritor.grm.gameparts;

import de.talritor.game.GameStateListener;

/**
 * Each dispatch forwards to the listener callback named in its body, here onShowHighscore.
 */
class WinHandler extends Dispatcher {

	final GameEventQueue owner;

	WinHandler(GameEventQueue owner) {
		super(owner);
		this.owner = owner;
	}

	@Override
	void dispatch(GameStateListener listener) {
		listener.onShowHighscore();
	}

}
