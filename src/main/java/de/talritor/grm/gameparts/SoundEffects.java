/*
 * Plays short sounds on game events: level complete on a new stage, a coin on arrow pickup, and
 * death on dying. The sounds are fetched from the asset manager in init, so init must run before
 * any of these events arrives; create, render and dispose do nothing.
 */
package de.talritor.grm.gameparts;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import de.talritor.game.GameApp;

public class SoundEffects extends PartBase {

	private Sound levelCompleteSound;
	private Sound coinSound;
	private Sound deathSound;

	@Override
	public void render (GL10 gl, SpriteBatch s, float delta) {
	}

	@Override
	public void create () {
	}

	@Override
	public void dispose() {
	}

	@Override
	public void onDeath () {
		deathSound.play();
	}

	@Override
	public void onNewStage () {
		levelCompleteSound.play();
	}

	@Override
	public void onArrowCollect () {
		coinSound.play();
	}

	@Override
	public void init() {
		// Fetched rather than loaded, so the asset manager must already hold these three files
		// when init runs.
		levelCompleteSound = GameApp.context.assetProvider.getAssetManager().get("sounds/level_complete.wav", Sound.class);
		coinSound = GameApp.context.assetProvider.getAssetManager().get("sounds/coin_up.wav", Sound.class);
		deathSound = GameApp.context.assetProvider.getAssetManager().get("sounds/death.wav", Sound.class);
	}
}
