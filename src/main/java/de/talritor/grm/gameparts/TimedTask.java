/*
 * One pooled action with a due time that runs once the owner's totalTime reaches that time.
 * Comparison uses only the due time, so LevelTimer's priority queue yields the earliest task
 * first; equal times compare as 0.
 */
package de.talritor.grm.gameparts;

class TimedTask implements Comparable<TimedTask> {
	float time;
	Runnable action;
	final LevelTimer owner;

	TimedTask(final LevelTimer owner) {
		this.owner = owner;
	}

	public int compareTime(final TimedTask t) {
		return time > t.time ? 1 : t.time > time ? -1 : 0;
	}

	void set(final float time, final Runnable action) {
		this.time = time;
		this.action = action;
	}

	@Override
	public int compareTo(final TimedTask other) {
		return compareTime(other);
	}

	boolean runIfDue() {
		boolean result = false;
		if (time <= owner.totalTime) {
			action.run();
			result = true;
		}
		return result;
	}
}
