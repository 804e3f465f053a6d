package de.talritor.game;

/**
 * Callback
 */
public interface Callback {

    /**
     * Eine callback-Methode
     */
    void onTick();
}
