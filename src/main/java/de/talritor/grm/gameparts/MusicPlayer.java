/*
 * Owns the background music stream: create opens it, init starts it looping at 60% volume, onReset
 * stops it, and dispose stops and releases it. The null checks make init, reset and dispose
 * harmless before create.
 */
package de.talritor.grm.gameparts;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

public class MusicPlayer extends PartBase {
	private Music music = null;

	@Override
	public void create () {
		 music = Gdx.audio.newMusic(Gdx.files.internal("music/music_low.mp3"));
	}
	
	@Override
	public void dispose() {
		if (music != null) {
			music.stop();
			music.dispose();
		}
	}

	@Override
	public void init () {
		if (music != null) {
			music.setLooping(true);
			music.setVolume(0.6f);
			music.play();
		}
	}

	@Override
	public void onReset () {
		if (music != null) {
			music.stop();
		}
	}
}
