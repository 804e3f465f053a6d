/*
 * A final class with no state or behavior beyond a public no-argument constructor.
 */
package de.talritor.game;

public final class EmptyHolder {
    public EmptyHolder() {
    }
}
