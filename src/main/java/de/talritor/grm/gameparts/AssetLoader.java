/*
 * Owns one libGDX AssetManager and queues fixed lists of atlas, sound and font paths into it. The
 * manager is created lazily by create() or by any load method, and it reports load errors back
 * through this object. After the load calls, finishLoading blocks until every queued file is
 * ready. unloadAll and dispose release the same fixed lists.
 */
package de.talritor.grm.gameparts;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import de.talritor.game.AssetProvider;

/** Allows assets to be loaded lazily. */
public class AssetLoader extends PartBase implements AssetErrorListener, AssetProvider {
	/**
	 * Stays null until create() runs, so finishLoading and getAssetManager need create() or a load
	 * method first.
	 */
	private AssetManager assetManager = null;
	private String[] textureFiles = new String[]{"data/textures.atlas"};
	private String[] soundFiles = new String[]{"sounds/level_complete.wav", "sounds/coin_up.wav", "sounds/death.wav", "sounds/saw.wav"};
	private String[] fontFiles = new String[]{"data/score_font.fnt", "data/highscore_font.fnt"};

	private void unloadAssets(final String[] assets) {
		for (final String file : assets) {
			assetManager.unload(file);
		}
	}

	private void loadAssets(final String[] files, final Class<?> clazz) {
		// Creating first lets the load methods be called before the part's own create().
		create();
		for (final String file : files) {
			assetManager.load(file, clazz);
		}
	}

	@Override
	public void create() {
		// The null check keeps a single manager when create() is reached more than once.
		if (assetManager == null) {
			assetManager = new AssetManager();
			assetManager.setErrorListener(this);
			// Registers the manager with Texture so managed textures are reloaded through it after
			// a context loss.
			Texture.setAssetManager(assetManager);
		}
	}

	@Override
	public void dispose() {
		if (assetManager != null) {
			unloadAll();
			assetManager.dispose();
		}
	}

	@Override
	public void error(String fileName, Class type, Throwable throwable) {
		Gdx.app.error("AssetManagerTest", "couldn't load asset '" + fileName + "'", throwable);
	}

	@Override
	public AssetManager getAssetManager() {
		return assetManager;
	}

	public void finishLoading() {
		assetManager.finishLoading();
		// Needs loadSounds() first, since get fails for files that were not loaded; each sound is
		// played once at near-zero volume.
		for (final String f : soundFiles) {
			getAssetManager().get(f, Sound.class).play(0.0001f);
		}
	}

	/** Loads required textures. */
	public void loadTextures() {
		loadAssets(textureFiles, TextureAtlas.class);
	}

	/** Loads required sounds. */
	public void loadSounds() {
		loadAssets(soundFiles, Sound.class);
	}

	public void loadFonts() {
		loadAssets(fontFiles, BitmapFont.class);
	}

	/** Unloads all loaded assets. */
	public void unloadAll() {
		Gdx.app.log(getClass().getName(), "unloading all assets");
		// Unloads by the fixed path lists rather than by what was actually loaded.
		unloadAssets(textureFiles);
		unloadAssets(soundFiles);
		unloadAssets(fontFiles);
	}

	@Override
	public void init() {
	}

}
