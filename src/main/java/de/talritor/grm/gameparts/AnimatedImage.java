/*
 * Plays a looping frame animation inside a scene2d Image. The constructor loads the frames
 * prefix+0 through prefix+(length-1) from the atlas. Each act call then advances the elapsed time
 * and swaps in the matching frame.
 */
package de.talritor.grm.gameparts;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import de.talritor.box2d.TexelInset;

/**
 * Image that steps through frames named prefix plus index, such as "blackArrow0" to "blackArrow14".
 */
class AnimatedImage extends Image {
	final GameplayPart owner;
	private Animation animation;
	private float stateTime = 0;

	public AnimatedImage(GameplayPart owner, TextureAtlas atlas, int length, String prefix, float frameDuration) {
		super();
		this.owner = owner;

		TextureRegion[] regions = new TextureRegion[length];
		for (int i = 0; i < length; i++) {
			regions[i] = TexelInset.inset(atlas.findRegion(prefix + i));
		}
		animation = new Animation(frameDuration, regions);
	}

	@Override
	public void act(float dt) {
		// stateTime only grows, and the looping key-frame lookup wraps it, so 15 frames at 0.05s
		// repeat every 0.75s.
		stateTime += dt;
		setRegion(animation.getKeyFrame(stateTime, true));
		super.act(dt);
	}
}
