package com.jallatro.gameplay;

/**
 * One queued spawn: the unit's key, the key of the path pool it starts on, and the delay in ms
 * before it appears.
 */
public final class SpawnEntry {
	public final long unitKey;
	public final long pathKey;
	public final long delay;

	/**
	 * All fields are final, so an entry never changes after it is queued.
	 */
	public SpawnEntry(long unitKey, long pathKey, long delay) {
		this.unitKey = unitKey;
		this.pathKey = pathKey;
		this.delay = delay;
	}
}
