/*
 * Pause-gated clock that reads the Gdx frame delta once per update and advances stage and total
 * time. It runs scheduled tasks in due order from a pooled priority queue. It triggers the ball's
 * death once when the stage time passes the level limit. Stage time is saved to and restored from
 * FrameState on deactivate and activate.
 */
package de.talritor.grm.gameparts;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Pool;

import de.talritor.game.FrameState;
import de.talritor.game.GameApp;
import de.talritor.game.GameClock;

import java.util.PriorityQueue;
import java.util.Random;

/**
 * Frame clock for a level: per-frame delta, stage time, total time and timed tasks. It starts
 * paused and only advances after onPlay clears the pause.
 */
public class LevelTimer extends PartBase implements GameClock {
	private boolean outOfTime;

	private float deltaTime;
	private float stageTime;

	/**
	 * Package-private so TimedTask.runIfDue can compare due times against it.
	 */
	float totalTime;

	private boolean pause = true;
	private boolean stopped;
	/**
	 * Preallocates 5 tasks that are returned to the pool after they run or on reset.
	 */
	private final Pool<TimedTask> taskPool = new TaskPool(this, 5);
	private PriorityQueue<TimedTask> taskQueue = new PriorityQueue<TimedTask>();
	private Random random;

	@Override
	public void schedule(final float ttl, final Runnable action) {
		final TimedTask task = this.taskPool.obtain();

		// The due time is absolute: ttl 1.5 at totalTime 10 gives 11.5. totalTime is frozen while
		// paused or stopped, so pending tasks wait as well.
		task.set(this.totalTime + ttl, action);
		this.taskQueue.add(task);
	}

	@Override
	public void onActivate(final FrameState state) {
		stageTime = state.age;
	}

	@Override
	public void onDeactivate(final FrameState state) {
		state.age = stageTime;
	}

	@Override
	public void create() {
		random = new Random();
	}

	@Override
	public void dispose() {
		reset();
	}

	@Override
	public void onNewStage() {
		stageTime = 0f;
	}

	@Override
	public void onPlay() {
		pause = false;
	}

	@Override
	public void onGameEnd() {
		stopped = true;
	}

	@Override
	public float getDelta() {
		return deltaTime;
	}

	@Override
	public float getStageTime() {
		return stageTime;
	}

	@Override
	public float getTimeScale() {
		return 0f;
	}

	@Override
	public boolean isOutOfTime() {
		return outOfTime;
	}

	@Override
	public Random getRandom() {
		return random;
	}

	@Override
	public void init() {
		stageTime = 0f;
		// -1 marks that no frame has been measured since init.
		deltaTime = -1f;
		stopped = false;
		outOfTime = false;
	}

	@Override
	public boolean isPaused() {
		return pause;
	}

	@Override
	public void onPause() {
		pause = true;
	}

	@Override
	public void reset() {
		while (!taskQueue.isEmpty()) {
			// Pending tasks go back to the pool without running.
			taskPool.free(taskQueue.poll());
		}
	}

	@Override
	public void update() {
		deltaTime = Gdx.graphics.getDeltaTime();

		// Negative deltas are clamped to 0.
		if (deltaTime < 0f) {
			Gdx.app.log(getClass().getName(), "delta time is smaller null, weird!");
			deltaTime = 0f;
		}
		if (!pause && !stopped) {
			// Stage time skips frames until the ball reaches section 1, but totalTime
			// still advances, so scheduled tasks keep running.
			if (GameApp.context.level.getBallSectionIndex() > 0)
				stageTime += deltaTime;

			totalTime += deltaTime;
		}
		// handle tasks
		while (!taskQueue.isEmpty()) {
			if (taskQueue.element().runIfDue()) {
				taskPool.free(taskQueue.poll());
			} else {
				break;
			}
		}
		// time out
		if (stageTime > GameApp.context.level.getTimeLimit() && !outOfTime) {
			GameApp.context.player.getMessageLog().addMessage().append("You run out of time.\nYou are put back to\nthe beginning of\nthe current stage.\n");
			GameApp.context.body.die();
			Gdx.app.log(getClass().getName(), "Out of time");
			outOfTime = true;
		}
	}

}
