package de.talritor.grm.gameparts;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import de.talritor.game.GameApp;

class HighscoreResetButton extends ShapedHitImage {

	final HighscorePart part;

	HighscoreResetButton(HighscorePart part, TextureRegion region, int x1, int y1, int x2, int y2) {
		super(region, x1, y1, x2, y2);
		this.part = part;
	}

	@Override
	void onClick() {

		// A click while the board is hidden does nothing. At game end it restarts and pauses;
		// otherwise it calls hideHighscore.
		if (part.active) {
			if (part.atGameEnd) {
				GameApp.context.actions.restart();
				GameApp.context.actions.pauseGame();
			} else {
				GameApp.context.actions.hideHighscore();
			}
		}
	}
}
