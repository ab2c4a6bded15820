// Stand-in for jPCT-AE's Mesh (the game's 3D engine, not served by any registry): keeps only the
// object-space bounding box of the geometry, which collision and ray tests use.
package com.threed.jpct;

public class Mesh {
	final float[] min = { Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE };
	final float[] max = { -Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };

	Mesh() {
	}

	/** A mesh holding the box with corners -half and +half on each axis. */
	Mesh(float hx, float hy, float hz) {
		add(new SimpleVector(-hx, -hy, -hz));
		add(new SimpleVector(hx, hy, hz));
	}

	void add(SimpleVector v) {
		float[] c = { v.x, v.y, v.z };
		for (int i = 0; i < 3; i++) {
			min[i] = Math.min(min[i], c[i]);
			max[i] = Math.max(max[i], c[i]);
		}
	}

	boolean isEmpty() {
		return min[0] > max[0];
	}

	/**
	 * Does nothing here, whereas jPCT-AE's compress frees the mesh's unused space.
	 */
	public void compress() {
	}
}
