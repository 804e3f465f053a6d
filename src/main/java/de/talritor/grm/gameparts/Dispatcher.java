/*
 * Subclasses define dispatch for one listener; dispatchAll calls it for each listener in the host
 * queue's list, in list order.
 */
package de.talritor.grm.gameparts;

import de.talritor.game.GameStateListener;

abstract class Dispatcher {

	final GameEventQueue host;

	Dispatcher(GameEventQueue host) {
		this.host = host;
	}

	abstract void dispatch(GameStateListener listener);

	void dispatchAll() {
		for (GameStateListener listener : this.host.listeners) {
			dispatch(listener);
		}
	}
}
