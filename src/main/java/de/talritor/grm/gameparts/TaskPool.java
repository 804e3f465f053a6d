/*
 * Pool of TimedTask objects that all share the owning LevelTimer; newObject builds a task through
 * createTask when the pool is empty.
 */
package de.talritor.grm.gameparts;

import com.badlogic.gdx.utils.Pool;

class TaskPool extends Pool<TimedTask> {
	final LevelTimer owner;

	TaskPool(final LevelTimer owner, final int preAlloc) {
		super(preAlloc);
		this.owner = owner;
	}

	protected TimedTask createTask() {
		return new TimedTask(owner);
	}

	@Override
	protected TimedTask newObject() {
		return createTask();
	}
}
