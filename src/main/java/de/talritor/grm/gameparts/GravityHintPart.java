package de.talritor.grm.gameparts;

import de.talritor.game.GameApp;

/**
 * Shows a hint on reversing gravity while the terrain ahead moves towards the
 * player.
 */
public class GravityHintPart extends PartBase {

	/**
	 * Whether last frame predicted a crossing, so the hint is only logged when the prediction
	 * turns on.
	 */
	private boolean crossing = false;

	@Override
	public void update() {
		if (!GameApp.context.clock.isPaused()) {

			// The player positions.
			float px = GameApp.context.body.getBody().getPosition().x;
			float py = GameApp.context.body.getBody().getPosition().y;

			// The terrain height at the player's X and just ahead of it.
			float terrainHeight = GameApp.context.level.heightAt(px);
			// Compares height 0.05 units ahead to tell whether the terrain is rising or falling
			// under the player.
			float terrainHeightAhead = GameApp.context.level.heightAt(px + 0.05f);

			// Where are they in relation to the terrain?
			boolean playerAboveTerrain = GameApp.context.level.heightAt(px) < py;

			// Is the terrain moving towards the player?
			boolean willCross = (terrainHeightAhead > terrainHeight && playerAboveTerrain)
					|| (terrainHeightAhead < terrainHeight && !playerAboveTerrain);

			if (willCross) {
				// Logged only while the ball is on section 1.
				if (GameApp.context.level.getBallSectionIndex() == 1) {
					// If the player has just crossed the line now, notify
					// them.
					if (!this.crossing) {
						// Use the triggers to prompt the player.
						GameApp.context.player
								.getMessageLog()
								.addMessage()
								.append("Touch the screen\nto reverse gravity.Now is \na good time.\n");

					}
				}
			}

			this.crossing = willCross;
		}
	}

}
