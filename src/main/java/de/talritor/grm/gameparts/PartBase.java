/*
 * Gives every part empty implementations of the event hooks it inherits from BaseActor and
 * TouchListener, so subclasses override only the events they react to.
 */
package de.talritor.grm.gameparts;

import de.talritor.game.BaseActor;

/** Base class for components and interfaces for typed event handlers. */
public class PartBase extends BaseActor implements TouchListener {

	@Override
	public void onChangeWorldInitiated() {
	}

	@Override
	public void onJumpInitiated() {
	}

	@Override
	public void onDeath() {
	}

	@Override
	public void onWorldChanged() {
	}

	@Override
	public void onNewStage() {
	}

	@Override
	public void onArrowCollect() {
	}

	@Override
	public void onBoost() {
	}

	@Override
	public void onPlay() {
	}

	@Override
	public void onGameEnd() {
	}

	@Override
	public void onShowHighscore() {
	}

	@Override
	public void onHideHighscore() {
	}

	@Override
	public void onPhysicalDeath() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onReset() {
	}

	/**
	 * Both touch handlers return false unless a part overrides them.
	 */
	@Override
	public boolean touchDown(final int x, final int y, final int pointer, final int button) {
		return false;
	}

	@Override
	public boolean touchUp(final int x, final int y, final int pointer, final int button) {
		return false;
	}

}
