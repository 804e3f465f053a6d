package de.talritor.grm.gameparts;

import de.talritor.game.GameStateListener;

/**
 * Each dispatch forwards to the listener callback named in its body, here onHideHighscore.
 */
class LoseHandler extends Dispatcher {

	final GameEventQueue owner;

	LoseHandler(GameEventQueue owner) {
		super(owner);
		this.owner = owner;
	}

	@Override
	void dispatch(GameStateListener listener) {
		listener.onHideHighscore();
	}

}
