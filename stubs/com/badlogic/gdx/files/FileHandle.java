// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here.
package com.badlogic.gdx.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file addressed by a '/'-separated path. {@code new FileHandle(path)} is a local file (absolute
 * or relative to the working directory). The backends subclass it for internal files (Android
 * assets, the desktop classpath); {@link #parent()} and {@link #child(String)} keep the kind of
 * handle through {@link #at(String)}.
 */
public class FileHandle {
    private final String path;

    /** A local file. */
    public FileHandle(String path) {
        String p = path.replace('\\', '/');
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        this.path = p;
    }

    /** A handle of the same kind as this one for another path. */
    protected FileHandle at(String path) {
        return new FileHandle(path);
    }

    public String path() {
        return path;
    }

    /** The last path segment. */
    public String name() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The folder holding this file ("" for a top-level relative path). */
    public FileHandle parent() {
        int slash = path.lastIndexOf('/');
        if (slash < 0) {
            // For a plain local handle libGDX answers "/" here, as new FileHandle(path) is
            // absolute there; this gives "".
            return at("");
        }
        return at(slash == 0 ? "/" : path.substring(0, slash));
    }

    public FileHandle child(String name) {
        if (path.isEmpty()) {
            return at(name);
        }
        return at(path.endsWith("/") ? path + name : path + "/" + name);
    }

    public boolean exists() {
        return new File(path).exists();
    }

    /** Opens the file; throws a RuntimeException when it cannot be read. */
    public InputStream read() {
        try {
            return new FileInputStream(path);
        } catch (IOException e) {
            // libGDX throws GdxRuntimeException, a RuntimeException subclass, here.
            throw new RuntimeException("Error reading file: " + this, e);
        }
    }

    /** Opens the file for writing, making missing parent folders first. */
    public OutputStream write(boolean append) {
        File file = new File(path);
        File folder = file.getAbsoluteFile().getParentFile();
        if (folder != null) {
            folder.mkdirs();
        }
        try {
            return new FileOutputStream(file, append);
        } catch (IOException e) {
            throw new RuntimeException("Error writing file: " + this, e);
        }
    }

    @Override
    public String toString() {
        return path;
    }
}
