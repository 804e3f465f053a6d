package de.talritor.grm.gameparts;

import de.talritor.game.GameStateListener;

/**
 * Each dispatch forwards to the listener callback named in its body, here onPlay.
 */
class ShieldHandler extends Dispatcher {

	final GameEventQueue owner;

	ShieldHandler(GameEventQueue owner) {
		super(owner);
		this.owner = owner;
	}

	@Override
	void dispatch(GameStateListener listener) {
		listener.onPlay();
	}

}
