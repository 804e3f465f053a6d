// Stand-in for libGDX's desktop (LWJGL) backend: the engine is not served at the old API level
// this game is written for. Internal files come from the classpath (src/main/assets is a resource
// folder, so "data/test.png" is the classpath resource "data/test.png").
package com.badlogic.gdx.backends.lwjgl;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;

import java.io.InputStream;
import java.io.OutputStream;

/** Files of the desktop backend: internal files are classpath resources. */
class LwjglFiles implements Files {
    @Override
    public FileHandle internal(String path) {
        // The LWJGL backend tries the working directory before the classpath; here only the
        // classpath is read.
        return new ClasspathFileHandle(path);
    }

    /** A read-only file on the classpath. */
    private static class ClasspathFileHandle extends FileHandle {
        ClasspathFileHandle(String path) {
            super(path);
        }

        @Override
        protected FileHandle at(String path) {
            return new ClasspathFileHandle(path);
        }

        private static ClassLoader loader() {
            ClassLoader context = Thread.currentThread().getContextClassLoader();
            return context != null ? context : LwjglFiles.class.getClassLoader();
        }

        @Override
        public boolean exists() {
            return loader().getResource(path()) != null;
        }

        @Override
        public InputStream read() {
            InputStream in = loader().getResourceAsStream(path());
            if (in == null) {
                throw new RuntimeException("File not found: " + path() + " (Internal)");
            }
            return in;
        }

        @Override
        public OutputStream write(boolean append) {
            throw new RuntimeException("Cannot write to an internal file: " + path());
        }
    }
}
