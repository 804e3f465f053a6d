/*
 * Linked list of entities that acts as one poolable entity. It forwards each lifecycle, render and
 * pooling call to every member in list order.
 */
package de.talritor.grm.entity;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import de.talritor.box2d.DoublyLinkedList;
import de.talritor.game.FrameState;
import de.talritor.game.PoolableEntity;

/**
 * Gruppiert mehrere Entitäten
 */
public class EntityGroup extends DoublyLinkedList<BaseEntity> implements PoolableEntity {
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void render(GL10 gl, SpriteBatch sb, float deltaTime) {
        // The float is passed through unchanged to every member's render.
        for (BaseEntity entity : this){
            entity.render(gl, sb, deltaTime);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivate(FrameState state) {
        for (BaseEntity entity : this){
            entity.onActivate(state);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDeactivate(FrameState state) {
        for (BaseEntity entity : this){
            entity.onDeactivate(state);
        }
    }

    /**
     * {@inheritDoc} 
     */
    @Override
    public void create() {
        for (BaseEntity entity : this){
            entity.create();
        }
    }

    /**
     * {@inheritDoc} 
     */
    @Override
    public void dispose() {
        for (BaseEntity entity : this){
            entity.dispose();
        }
    }

    /**
     * {@inheritDoc} 
     */
    @Override
    public EntityPool getPool() {
        // A group has no pool of its own, so asking for one throws IllegalAccessError. Members are
        // returned to their own pools through free.
        throw new IllegalAccessError();
    }

    /**
     * {@inheritDoc} 
     */
    @Override
    public void free() {
        // Each member goes back to the pool it came from through its own free.
        for (BaseEntity entity : this){
            entity.free();
        }
    }

    /**
     * {@inheritDoc} 
     */
    @Override
    public void init() {
        // Members are initialised in list order, one after another.
        for (BaseEntity entity : this){
            entity.init();
        }
    }

    /**
     * {@inheritDoc} 
     */
    @Override
    public void reset() {
        for (BaseEntity entity : this){
            entity.reset();
        }
    }

    /**
     * {@inheritDoc} 
     */
    @Override
    public void update() {
        for (BaseEntity entity : this){
            entity.update();
        }
    }

}
