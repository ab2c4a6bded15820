/*
 * Moves an index through an array of keyframes, forward or backward, and reports the vectors and
 * targets at, before and after that index. register adds the track to its owner chain's track list
 * once, resetting it to the first frame moving forward, so owner must be set first. advance clamps
 * at both ends rather than wrapping. The peek and position getters fall back to the current frame
 * at the ends.
 */
package com.jallatro.path;

import com.threed.jpct.SimpleVector;

public final class AnimationTrack {
	private Keyframe[] frames = null;
	private int index = 0;
	@SuppressWarnings("unused")
	private int duration = 0;
	public NodeChain owner = null;
	private boolean forward = true;

	public AnimationTrack(Keyframe[] keyframes, int duration) {
		this.frames = keyframes;
		this.duration = duration;
	}

	public final void register() {
		NodeChain chain = this.owner;
		if (!chain.tracks.contains(this)) {
			this.index = 0;
			this.forward = true;
			chain.tracks.add(this);
		}
	}

	/**
	 * Each call moves exactly one frame in the current direction and stops at the first or last
	 * frame.
	 */
	public final void advance(
			@SuppressWarnings("unused") int dt) {
		if (this.forward) {
			if (this.index + 1 < this.frames.length) {
				this.index++;
			}
		} else {
			if (this.index - 1 < 0) {
				this.index = 0;
			} else {
				this.index--;
			}
		}
	}

	public final void setForward(boolean forward) {
		this.forward = forward;
	}

	// Picks a random frame whose weight is not zero.
	public final SimpleVector randomize() {
		int index = (int) (Math.random() * this.frames.length);
		while (this.frames[index].getWeight() == 0) {
			index = (int) (Math.random() * this.frames.length);
		}
		this.index = index;
		return this.frames[index].getVector();
	}

	public final SimpleVector getVector() {
		return this.frames[this.index].getVector();
	}

	public final Keyframe getFrame() {
		return this.frames[this.index];
	}

	public final SimpleVector peekNext() {
		if (this.forward && this.index + 1 < this.frames.length) {
			return this.frames[this.index + 1].getVector();
		} else if (!this.forward && this.index - 1 >= 0) {
			return this.frames[this.index - 1].getVector();
		} else {
			return this.frames[this.index].getVector();
		}
	}

	/**
	 * Unlike peekNext, ignores the direction and always looks one index lower.
	 */
	public final SimpleVector peekPrevious() {
		return this.index - 1 < 0 ? this.frames[this.index].getVector()
				: this.frames[this.index - 1].getVector();
	}

	public final void toggleDirection() {
		this.forward = !this.forward;
	}

	/**
	 * With a single frame, isAtEnd and isAtStart are both true.
	 */
	public final boolean isAtEnd() {
		return this.index >= this.frames.length - 1;
	}

	public final boolean isAtStart() {
		return this.index <= 0;
	}

	/**
	 * These position getters return each keyframe's target rather than its vector.
	 */
	public final SimpleVector getCurrentPosition() {
		return this.frames[this.index].target;
	}

	public final SimpleVector getPreviousPosition() {
		return this.index > 0 ? this.frames[this.index - 1].target
				: this.frames[this.index].target;
	}

	public final SimpleVector getNextPosition() {
		return this.index < this.frames.length - 1 ? this.frames[this.index + 1].target
				: this.frames[this.index].target;
	}
}
