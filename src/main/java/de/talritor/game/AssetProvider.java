/*
 * Gives access to the shared AssetManager; GameContext fills it with the AssetLoader.
 */
package de.talritor.game;

import com.badlogic.gdx.assets.AssetManager;

public interface AssetProvider {

AssetManager getAssetManager ();

}
