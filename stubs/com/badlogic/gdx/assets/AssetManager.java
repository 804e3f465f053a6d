// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here.
package com.badlogic.gdx.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loads TextureAtlas, BitmapFont and Sound assets from internal files by name. load() only
 * queues; finishLoading() loads the queue synchronously. Each loaded name keeps one instance.
 */
public class AssetManager {
    private final Map<String, Class<?>> queued = new LinkedHashMap<>();
    private final Map<String, Object> loaded = new LinkedHashMap<>();
    private AssetErrorListener errorListener;

    public synchronized void setErrorListener(AssetErrorListener listener) {
        this.errorListener = listener;
    }

    /** Queues a file; a name already loaded or queued is not queued again. */
    public synchronized void load(String fileName, Class<?> type) {
        // libGDX throws when the name is already queued or loaded with another type; here the
        // first type stays.
        if (!loaded.containsKey(fileName)) {
            queued.putIfAbsent(fileName, type);
        }
    }

    /**
     * Loads everything queued. A failure goes to the error listener, or is thrown as a
     * RuntimeException when there is none.
     */
    public synchronized void finishLoading() {
        for (Map.Entry<String, Class<?>> entry : new ArrayList<>(queued.entrySet())) {
            String fileName = entry.getKey();
            Class<?> type = entry.getValue();
            queued.remove(fileName);
            try {
                loaded.put(fileName, loadAsset(fileName, type));
            } catch (Throwable t) {
                if (errorListener == null) {
                    throw new RuntimeException("Couldn't load asset '" + fileName + "'", t);
                }
                errorListener.error(fileName, type, t);
            }
        }
    }

    private static Object loadAsset(String fileName, Class<?> type) {
        FileHandle file = Gdx.files.internal(fileName);
        if (type == TextureAtlas.class) {
            return new TextureAtlas(file);
        }
        if (type == BitmapFont.class) {
            return new BitmapFont(file, false);
        }
        if (type == Sound.class) {
            return Gdx.audio.newSound(file);
        }
        throw new IllegalArgumentException("No loader for type " + type.getName());
    }

    /** The loaded asset; throws a RuntimeException when the name is not loaded. */
    public synchronized <T> T get(String fileName, Class<T> type) {
        Object asset = loaded.get(fileName);
        if (asset == null) {
            throw new RuntimeException("Asset not loaded: " + fileName);
        }
        return type.cast(asset);
    }

    /** Disposes and forgets the asset (and drops it from the queue); unknown names are ignored. */
    public synchronized void unload(String fileName) {
        // libGDX counts the loads of a name and disposes only at zero; here one unload disposes at
        // once.
        queued.remove(fileName);
        Object asset = loaded.remove(fileName);
        if (asset != null) {
            disposeAsset(asset);
        }
    }

    private static void disposeAsset(Object asset) {
        if (asset instanceof TextureAtlas) {
            ((TextureAtlas) asset).dispose();
        } else if (asset instanceof BitmapFont) {
            ((BitmapFont) asset).dispose();
        } else if (asset instanceof Sound) {
            ((Sound) asset).dispose();
        }
    }

    /** Unloads everything and clears the queue. */
    public synchronized void dispose() {
        for (String fileName : new ArrayList<>(loaded.keySet())) {
            unload(fileName);
        }
        queued.clear();
    }
}
