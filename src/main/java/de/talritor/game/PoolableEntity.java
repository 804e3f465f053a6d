/*
 * Renderable that can return itself to its EntityPool.
 */
package de.talritor.game;

import de.talritor.grm.entity.EntityPool;

public interface PoolableEntity extends Renderable {
    void free();

    EntityPool getPool();

}
