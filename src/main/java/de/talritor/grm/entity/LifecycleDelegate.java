package de.talritor.grm.entity;

/**
 * Delegat/Beauftragter um den Lebenszyklus der Entität/Entity weiterzuleiten
 */
public class LifecycleDelegate extends LifecycleEntity {

    private final Lifecycle owner;

    /**
     * Konstruktor 
     * 
     * @param aggregate Lebenszyklus
     */
    public LifecycleDelegate(Lifecycle aggregate) {
        // Forwards the enter/exit callbacks to the wrapping entity, which supplies the lifecycle
        // through composition.
        owner = aggregate;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onEnter() {
        owner.onEnter();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void onExit(){
        owner.onExit();
    }
}
