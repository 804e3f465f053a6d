/*
 * Service locator for entity pools. create registers a saw, circle and arrow pool keyed by entity
 * class and then creates each one. getService looks pools up by class, and dispose disposes them
 * all. Deactivation, death, pause and reset all stop the saw pool's sound.
 */
package de.talritor.grm.gameparts;

import de.talritor.game.FrameState;
import de.talritor.game.ServiceLocator;
import de.talritor.grm.entity.ArrowEntity;
import de.talritor.grm.entity.ArrowPool;
import de.talritor.grm.entity.CircleEntity;
import de.talritor.grm.entity.CirclePool;
import de.talritor.grm.entity.EntityPool;
import de.talritor.grm.entity.SawBlade;
import de.talritor.grm.entity.SawPool;

import java.util.HashMap;
import java.util.Map;

public class PartRegistry extends PartBase implements ServiceLocator {
	/** Entity pools, keyed by entity class */
	private final Map pools = new HashMap();
	
	@Override
	public EntityPool getService (Class clazz) {
		// Returns null for a class with no registered pool; the cast expects every value to be an
		// EntityPool.
		return (EntityPool) pools.get(clazz);
	}

	@Override
	public  void create () {
		/* Put in some services */
		pools.put(SawBlade.class, new SawPool());
		pools.put(CircleEntity.class, new CirclePool());
		pools.put(ArrowEntity.class, new ArrowPool());
		
		// Each pool is created only after all three are registered.
		for (EntityPool pool : (java.util.Collection<EntityPool>) pools.values()) pool.create();
	}

	@Override
	public void dispose() {
		if (pools != null) {
			for (EntityPool pool : (java.util.Collection<EntityPool>) pools.values()) {
				pool.dispose();
			}
		}
	}

	@Override
	public void onDeactivate (FrameState state) {
		((SawPool) pools.get(SawBlade.class)).stopSound();
	}

	@Override
	public void onDeath () {
		((SawPool) pools.get(SawBlade.class)).stopSound();
	}

	@Override
	public void onPause () {
		((SawPool) pools.get(SawBlade.class)).stopSound();
	}

	@Override
	public void onReset () { 
		((SawPool) pools.get(SawBlade.class)).stopSound();
	}

}
