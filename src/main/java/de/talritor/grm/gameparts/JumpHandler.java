package de.talritor.grm.gameparts;

import de.talritor.game.GameStateListener;

/**
 * Each dispatch forwards to the listener callback named in its body, here onWorldChanged.
 */
class JumpHandler extends Dispatcher {

	final GameEventQueue owner;

	JumpHandler(GameEventQueue owner) {
		super(owner);
		this.owner = owner;
	}

	@Override
	void dispatch(GameStateListener listener) {
		listener.onWorldChanged();
	}

}
