package de.talritor.grm.gameparts;

import de.talritor.game.GameStateListener;

/**
 * Each dispatch forwards to the listener callback named in its body, here onChangeWorldInitiated.
 */
class CollideHandler extends Dispatcher {

	final GameEventQueue owner;

	CollideHandler(GameEventQueue owner) {
		super(owner);
		this.owner = owner;
	}

	@Override
	void dispatch(GameStateListener listener) {
		listener.onChangeWorldInitiated();
	}

}
