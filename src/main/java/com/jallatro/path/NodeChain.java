package com.jallatro.path;

import java.util.ArrayList;

/**
 * The paths of one kind in a level, one track per keyframe row. A track handed out stays in
 * tracks until its unit leaves, so two units never share a row.
 */
public final class NodeChain {
	private final AnimationTrack[] all;
	/**
	 * A track counts as taken while it is in this list; both getters skip those.
	 */
	public ArrayList tracks = new ArrayList();

	public NodeChain(Keyframe[][] rows) {
		this.all = new AnimationTrack[rows.length];
		for (int i = 0; i < rows.length; i++) {
			this.all[i] = new AnimationTrack(rows[i], 0);
			this.all[i].owner = this;
		}
	}

	/**
	 * A random free track, or null when every row is taken.
	 */
	public final AnimationTrack getTrack() {
		ArrayList free = new ArrayList();
		for (int i = 0; i < this.all.length; i++) {
			if (!this.tracks.contains(this.all[i])) {
				free.add(this.all[i]);
			}
		}
		if (free.size() == 0) {
			return null;
		}
		// Math.random() is below 1, so the index stays within 0 to size - 1. With 3 free tracks,
		// 0.99 gives 2.97, which is index 2.
		AnimationTrack track = (AnimationTrack) free.get((int) (Math.random() * free.size()));
		track.register();
		return track;
	}

	/**
	 * The last free track, for spawns of the opening phase, or null when every row is taken.
	 */
	public final AnimationTrack getSecondaryTrack() {
		// Scans from the last row, so the choice is fixed. With rows 0 to 2 and row 2 taken, row 1
		// is returned.
		for (int i = this.all.length - 1; i >= 0; i--) {
			if (!this.tracks.contains(this.all[i])) {
				this.all[i].register();
				return this.all[i];
			}
		}
		return null;
	}
}
