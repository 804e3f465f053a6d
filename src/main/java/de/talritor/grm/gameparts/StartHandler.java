package de.talritor.grm.gameparts;

import de.talritor.game.GameStateListener;

/**
 * Each dispatch forwards to the listener callback named in its body, here onPhysicalDeath.
 */
class StartHandler extends Dispatcher {

	final GameEventQueue owner;

	StartHandler(GameEventQueue owner) {
		super(owner);
		this.owner = owner;
	}

	@Override
	void dispatch(GameStateListener listener) {
		listener.onPhysicalDeath();
	}

}
