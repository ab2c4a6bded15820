/*
 * One animation frame: a vector, a weight, a step, a time and a target position, read by
 * AnimationTrack.
 */
package com.jallatro.path;

import com.threed.jpct.SimpleVector;

public final class Keyframe {
	private SimpleVector vector = null;
	private int weight = 0;
	private int step = 0;
	public SimpleVector target = null;
	public long time = 0;

	public Keyframe(int weight, int step, long time, SimpleVector vector,
			SimpleVector target) {
		this.vector = vector;
		this.weight = weight;
		this.step = step;
		this.target = null;
		this.time = time;
	}

	public Keyframe(int weight, int step, SimpleVector vector,
			SimpleVector target) {
		this.vector = vector;
		this.weight = weight;
		this.step = step;
		this.target = target;
		this.time = 0;
	}

	/**
	 * A weight of zero keeps the frame out of AnimationTrack.randomize.
	 */
	public final int getWeight() {
		return this.weight;
	}

	public final int getStep() {
		return this.step;
	}

	public final SimpleVector getVector() {
		return this.vector;
	}
}
