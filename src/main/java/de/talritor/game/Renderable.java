package de.talritor.game;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Listener-Methoden zum initialisieren/erstellen/zeichnen/aktualisieren von Elementen
 */
public interface Renderable {
    /**
     * Initialisiere das Element
     */
    void init();

    /**
     * Das Element wird erstellt
     */
    void create();

    /**
     * Das Element wird gezeichnet 
     * 
     * @param gl Grafikbibliothek die benoetigt wird
     * @param batch SpriteBatch zum Zeichnen
     * @param layer Schwerkraftseite von -1 bis 1, nach der gezeichnet wird
     */
    void render(GL10 gl, SpriteBatch batch, float layer);

    /**
     * Aktualisiert das Element
     */
    void update();

    /**
     * Das Element wird als aktiv markiert
     * 
     * @param frameState Zustand des Frames
     */
    void onActivate(FrameState frameState);

    /**
     * Das Element wird als inaktiv markiert
     * 
     * @param frameState Zustand des Frames
     */
    void onDeactivate(FrameState frameState);

    /**
     * Das Element wird zurueckgesetzt/resetet
     */
    void reset();

    /**
     * Das Element wird entsorgt
     */
    void dispose();

}
