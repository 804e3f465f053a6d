/*
 * Groups the boost controls: an execute button near the top-left, a count label above its centre,
 * and a looping arrow overlay. GameplayPart rewrites the label text and calls enable or disable on
 * every update. The arrow's alpha set by those calls doubles as the enabled flag that
 * ExecuteButton reads before spending a boost.
 */
package de.talritor.grm.gameparts;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.StringBuilder;
import de.talritor.box2d.TexelInset;

class BoostPanel extends Group {
	final GameplayPart owner;
	PanelButton executeButton;
	AnimatedImage arrowImage;
	Label countLabel;

	BoostPanel(GameplayPart owner, TextureAtlas atlas) {
		super();
		this.owner = owner;

		/* Create execute button */
		TextureRegion executeRegion = TexelInset.inset(atlas.findRegion("execute"));
		executeButton = new ExecuteButton(this, executeRegion, TexelInset.inset(atlas.findRegion("executeClick")), TexelInset.inset(atlas.findRegion("executeOff")), owner);
		owner.layoutActor(executeButton, executeRegion, true, true, 0.17f, 0.1f, -0.38f);

		/* Create counter label */
		final LabelStyle labelStyle = new LabelStyle(new BitmapFont(Gdx.files.internal("data/score_font.fnt"), false), new Color(1f, 1f, 1f, 1f));

		labelStyle.font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// The font scale follows screen height, so a 480-pixel-high screen gives a scale of 1.2.
		labelStyle.font.setScale(Gdx.graphics.getHeight() / 400f);

		// The group's own height is reused as a line height, 1.2 times the bounds of a sample
		// string with ascenders and descenders, and it sizes the label offset and the arrow.
		height = labelStyle.font.getWrappedBounds("f0Tg", 0).height * 1.2f;

		countLabel = new Label(new StringBuilder("0x"), labelStyle);
		// The label is shifted left of the button's horizontal centre by 1.2 times the width of
		// "0x", and sits half a line above that centre.
		countLabel.x = executeButton.x + executeButton.width / 2f - labelStyle.font.getWrappedBounds("0x", 0).width * 1.2f;
		countLabel.y = executeButton.y + executeButton.height / 2f + height / 2f;

		/* Create arrow image */
		arrowImage = new AnimatedImage(owner, atlas, 15, "blackArrow", 0.05f);
		// The arrow is a square two lines high whose lower-left corner sits on the button's
		// centre.
		arrowImage.height = height * 2f;
		arrowImage.width = arrowImage.height;
		arrowImage.x = executeButton.x + executeButton.width / 2f;
		arrowImage.y = executeButton.y + executeButton.height / 2f;

		addActor(executeButton);
		addActor(countLabel);
		addActor(arrowImage);
	}

	/**
	 * Shows the off region as the idle image and dims the arrow and label to 30% alpha; enable
	 * restores exactly 1f, which ExecuteButton's click check compares against.
	 */
	public void disable() {
		executeButton.getStyle().regionUp = executeButton.disabledRegion;
		arrowImage.color.a = 0.3f;
		countLabel.color.a = 0.3f;
	}

	public void enable() {
		executeButton.getStyle().regionUp = executeButton.enabledRegion;
		arrowImage.color.a = 1f;
		countLabel.color.a = 1f;
	}
}
