package de.talritor.grm.gameparts;

import de.talritor.game.GameStateListener;

/**
 * Each dispatch forwards to the listener callback named in its body, here onGameEnd.
 */
class ResumeHandler extends Dispatcher {

	final GameEventQueue owner;

	ResumeHandler(GameEventQueue owner) {
		super(owner);
		this.owner = owner;
	}

	@Override
	void dispatch(GameStateListener listener) {
		listener.onGameEnd();
	}

}
