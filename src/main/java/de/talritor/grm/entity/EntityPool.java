package de.talritor.grm.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Pool;

import de.talritor.game.PoolableEntity;

/**
 * Pool fuer Entitaeten, die wiederverwendet werden koennen
 */
public abstract class EntityPool extends Pool {

    /**
     * Erzeugt die Ressourcen dieses Pools
     */
    public void create() {

    }

    /**
     * Entsorgt diese Klasse
     */
    public void dispose() {

 	}

    /**
     * Neue Entity entgegennehmen
     * 
     * @return new PoolableEntity
     */
    protected final PoolableEntity allocate() {
        // Only called when the pool is empty; logs each new allocation and runs create() before
        // the first use.
        Gdx.app.log(this.getClass().getCanonicalName(), "Need to create a new instance.");
        PoolableEntity newInstance = newInstance();
        newInstance.create();
        return newInstance;
    }

    protected abstract PoolableEntity newInstance();

    // -- Delegate Methods --
    @Override
    protected Object newObject() {
        return allocate();
    }
}
