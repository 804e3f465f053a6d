/*
 * Pause button: any click asks the game's actions to pause, with no enabled check like
 * ExecuteButton's.
 */
package de.talritor.grm.gameparts;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import de.talritor.game.GameApp;

class PauseButton extends PanelButton {
	final GameplayPart owner;
	
	PauseButton(GameplayPart owner, TextureRegion region, TextureRegion pressedRegion, TextureRegion disabledRegion) {
		super(owner, region, pressedRegion, disabledRegion);
		this.owner = owner;
	}
	
	@Override
	public void onClick () {
		GameApp.context.actions.pauseGame();
	}
}
