// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here.
package com.badlogic.gdx.assets;

/** Told about an asset that {@link AssetManager#finishLoading()} could not load. */
public interface AssetErrorListener {
    void error(String fileName, Class<?> type, Throwable throwable);
}
