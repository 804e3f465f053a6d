/*
 * Joins BaseActor behaviour with the PoolableEntity contract for pooled entities.
 */
package de.talritor.grm.entity;

import de.talritor.game.BaseActor;
import de.talritor.game.PoolableEntity;

public abstract class BaseEntity extends BaseActor implements PoolableEntity {

}
