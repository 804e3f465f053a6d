package de.talritor.grm.entity;

import de.talritor.game.Renderable;

/**
 * Eine Entität mit einem Lebenszyklus aus Betreten und Verlassen
 */
public interface Lifecycle extends Renderable {

    /**
     * Request to change from the pre-enter state to the enter state
     */
    void requestEnter();

    /**
     * Returns <code>true</code> once onEnter() has been called.
     */
    boolean isEntered();

    /**
     * Only called once.
     */
    void onEnter();
    
    /**
     * Wird einmal beim Verlassen aufgerufen
     */
    void onExit();

    /**
     * Returns <code>true</code> once exit has been called.
     */
    boolean isExited();

    /**
     * Request to change to the exit state.
     */
    void requestExit();
}
