// Stand-in for libGDX: the engine is not served at the old API level this game is written for;
// only the members the game calls are here.
package com.badlogic.gdx.utils;

import java.util.ArrayList;

/**
 * Reuses objects: obtain() hands out a freed object, or a new one from newObject() when none is
 * free. The constructors create nothing, so subclasses may finish setting up after super().
 */
public abstract class Pool<T> {
    private final int max;
    private final ArrayList<T> freeObjects;

    public Pool() {
        this(16, Integer.MAX_VALUE);
    }

    public Pool(int initialCapacity) {
        this(initialCapacity, Integer.MAX_VALUE);
    }

    /** At most {@code max} freed objects are kept; further ones are dropped. */
    public Pool(int initialCapacity, int max) {
        this.max = max;
        this.freeObjects = new ArrayList<>(initialCapacity);
    }

    protected abstract T newObject();

    public T obtain() {
        if (freeObjects.isEmpty()) {
            return newObject();
        }
        return freeObjects.remove(freeObjects.size() - 1);
    }

    public void free(T object) {
        if (object == null) {
            throw new IllegalArgumentException("object cannot be null.");
        }
        if (freeObjects.size() < max) {
            freeObjects.add(object);
        }
    }
}
