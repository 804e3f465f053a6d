/*
 * Looks up an EntityPool using a Class as the key.
 */
package de.talritor.game;

import de.talritor.grm.entity.EntityPool;

public interface ServiceLocator {
   EntityPool getService (Class serviceType);
}
