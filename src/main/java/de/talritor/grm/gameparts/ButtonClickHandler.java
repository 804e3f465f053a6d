/*
 * Adapts scene2d's click callback to PanelButton: every click on the button is forwarded to that
 * button's onClick, and the click position is ignored.
 */
package de.talritor.grm.gameparts;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

class ButtonClickHandler implements ClickListener {
	final PanelButton button;
	final GameplayPart owner;

	ButtonClickHandler(PanelButton button, GameplayPart owner) {
		this.button = button;
		this.owner = owner;
	}

	@Override
	public void click(Actor actor, float x, float y) {
		button.onClick();
	}
}
