/*
 * Measures game time from wall-clock deltas and answers timing questions against it. tick must be
 * called each frame: it adds the real time since the previous tick to elapsedTime unless either
 * the argument or the paused field says to hold, so all later checks run on that pausable clock.
 * Named timers in one map back tryTimedAction and tryCooldown, and registerHit counts hits that
 * land close together, copying record counts into the shared game data.
 */
package com.jallatro.battle;

import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

import java.util.HashMap;

public final class ActionTimer {
	private long lastTickTime;
	private long elapsedTime;
	private HashMap timers;
	private long frameCount;
	private HashMap intervals;
	private boolean paused;
	private int hitCount;
	private int streakCount;
	private long lastHitTime;

	{
		lastTickTime = 0L;
		elapsedTime = 0L;
		timers = new HashMap();
		frameCount = 0L;
		intervals = new HashMap();
		paused = false;
		hitCount = 0;
		streakCount = 0;
		lastHitTime = 0L;
	}

	public final void reset() {
		timers.clear();
		intervals.clear();
		elapsedTime = 0L;
		lastTickTime = 0L;
		frameCount = 0L;
		hitCount = 0;
		streakCount = 0;
		lastHitTime = 0L;
	}

	public final void removeTimer(String name) {
		if (timers.containsKey(name))
			timers.remove(name);
	}

	public final void setPaused(boolean paused) {
		this.paused = paused;
	}

	// The start time is kept under "name", the current interval under "name" + "name"
	public final boolean tryTimedAction(String name, long timer, long interval) {
		long time = elapsedTime;
		if (!timers.containsKey(name)) {
			timers.put(name, time);
			timers.put(name + name, timer);
		}

		// The first wait uses timer and every later one uses interval; for example timer 0 and
		// interval 500 fire on the first call, then again only once 500 ms of game time have
		// passed.
		if (time - (Long) timers.get(name) >= (Long) timers.get(name + name)) {
			timers.put(name + name, interval);
			timers.put(name, time);
			return true;
		}
		return false;
	}

	public final boolean tryCooldown(String name, long interval, boolean flag) {
		long time = elapsedTime;
		// The first call only starts the countdown and returns false.
		if (!timers.containsKey(name)) {
			timers.put(name, time);
			return false;
		}
		if (time - (Long) timers.get(name) >= interval) {
			// Removing the entry means the next call starts a new countdown rather than firing
			// again at once.
			timers.remove(name);
			return true;
		}
		return false;
	}

	public final void startTiming() {
		lastTickTime = System.currentTimeMillis();
	}

	public final void tick(boolean paused) {
		// On the first tick this makes the delta zero instead of the whole epoch time.
		if (lastTickTime == 0L)
			lastTickTime = System.currentTimeMillis();
		long dt = System.currentTimeMillis();
		if (!paused && !this.paused)
			elapsedTime += dt - lastTickTime;
		lastTickTime = dt;
		// Wraps to 0 once the count passes 2^62 - 1 instead of overflowing.
		frameCount = frameCount <= 4611686018427387903L ? frameCount + 1L : 0;
	}

	public final long getTotalTime() {
		return elapsedTime;
	}

	public final boolean registerHit(boolean isCritical) {
		long time = elapsedTime;
		// A recorded hit time of 0 is read as no earlier hit.
		if (lastHitTime==0L) {
			lastHitTime = time;
			hitCount++;
			streakCount = isCritical ? streakCount+1 : 0;
			return false;
		}
		// The allowed gap is looked up by streakCount for critical hits and by hitCount otherwise.
		if ((time - lastHitTime)<GameConfig.getReloadDuration(isCritical ? streakCount : hitCount)) {
			hitCount++;
			streakCount = isCritical ? streakCount+1 : 0;
			if(GameManager.getGameData().maxOneShotKills<hitCount){
				GameManager.getGameData().maxOneShotKills = hitCount;
			}
			if(GameManager.getGameData().maxHeadShotKills<streakCount){
				GameManager.getGameData().maxHeadShotKills = streakCount;
			}
			lastHitTime = time;
			return true;
		}
		// A hit that comes too late starts a fresh sequence that counts itself as one.
		hitCount = 1;
		streakCount = 1;
		lastHitTime = time;
		return false;
	}

	public final int getHitCount() {
		return hitCount;
	}

	public final long getTimeSinceLastHit() {
		return elapsedTime - lastHitTime;
	}
}
