package de.talritor.grm.gameparts;

import de.talritor.game.BaseActor;

/** Base class for components and interfaces for typed event handlers. */
public class PartBase extends BaseActor implements TouchListener {

	/**
	 * Every event handler here is a no-op. Subclasses override only the events they react to.
	 */
	@Override
	public void onLevelStart() {
	}

	@Override
	public void onLevelEnd() {
	}

	@Override
	public void onScoreChange() {
	}

	@Override
	public void onPlayerDeath() {
	}

	@Override
	public void onPowerUp() {
	}

	@Override
	public void onCoinCollect() {
	}

	@Override
	public void onEnemySpawn() {
	}

	@Override
	public void onEnemyKill() {
	}

	@Override
	public void onWaveStart() {
	}

	@Override
	public void onWaveEnd() {
	}

	@Override
	public void onBonus() {
	}

	@Override
	public void onGameOver() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onReset() {
	}

	/**
	 * Returning false leaves the touch unhandled, so other listeners may still receive it.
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
