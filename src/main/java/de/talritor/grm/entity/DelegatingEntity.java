/*
 * Entity base class whose enter/exit state lives in a LifecycleDelegate. The delegate calls back
 * into this entity's onEnter and onExit, so subclasses override those hooks, while the final
 * isEntered and isExited read the delegate's flags. Requested transitions take effect only when
 * update runs and forwards to the delegate.
 */
package de.talritor.grm.entity;

/**
 * Eine Entity die delegiert
 */
public abstract class DelegatingEntity extends BaseEntity implements Lifecycle {

    private final LifecycleDelegate delegate = new LifecycleDelegate(this);
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void requestEnter() {
    	delegate.requestEnter();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isEntered() {
        return delegate.isEntered();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onEnter() {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onExit() {
        
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isExited() {
        return delegate.isExited();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void requestExit() {
        delegate.requestExit();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void init(){
    	delegate.init();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void update(){
    	delegate.update();
    }
}
