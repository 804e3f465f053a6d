// Stand-in for libGDX's Android backend: the engine is not served at the old API level this game
// is written for. The game runs on the main thread with a no-op GL and silent audio.
package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Files of the Android backend: internal files are the activity's assets. */
class AndroidFiles implements Files {
    private final AssetManager assets;

    AndroidFiles(AssetManager assets) {
        this.assets = assets;
    }

    @Override
    public FileHandle internal(String path) {
        return new AssetFileHandle(assets, path);
    }

    /** A read-only asset file (or asset folder). */
    private static class AssetFileHandle extends FileHandle {
        private final AssetManager assets;

        AssetFileHandle(AssetManager assets, String path) {
            super(path);
            this.assets = assets;
        }

        @Override
        protected FileHandle at(String path) {
            return new AssetFileHandle(assets, path);
        }

        /** True for an asset file, and for an asset folder that holds something. */
        @Override
        public boolean exists() {
            try (InputStream in = assets.open(path())) {
                return true;
            } catch (IOException notAFile) {
                try {
                    String[] names = assets.list(path());
                    return names != null && names.length > 0;
                } catch (IOException e) {
                    return false;
                }
            }
        }

        @Override
        public InputStream read() {
            try {
                return assets.open(path());
            } catch (IOException e) {
                throw new RuntimeException("File not found: " + path() + " (Internal)", e);
            }
        }

        @Override
        public OutputStream write(boolean append) {
            throw new RuntimeException("Cannot write to an internal file: " + path());
        }
    }
}
