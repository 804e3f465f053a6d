/*
 * Execute button of the boost panel: a click spends a boost only when the panel's arrow is fully
 * opaque, which holds after BoostPanel.enable has last run.
 */
package de.talritor.grm.gameparts;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

class ExecuteButton extends PanelButton {

	final BoostPanel panel;
	final GameplayPart owner2;

	ExecuteButton(BoostPanel panel, TextureRegion enabledRegion, TextureRegion pressedRegion, TextureRegion disabledRegion, GameplayPart owner) {
		super(panel.owner, enabledRegion, pressedRegion, disabledRegion);
		this.panel = panel;
		this.owner2 = owner;
	}

	@Override
	public void onClick() {
		if (panel.arrowImage.color.a == 1f) {
			panel.owner.useBoost();
		}
	}
}
