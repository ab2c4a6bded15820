package com.jallatro.anim;

import com.threed.jpct.Object3D;

/**
 * An object an InterpolateAction animates, and the jPCT sub-sequence it plays.
 */
final class Target {
	final Object3D object;
	final int index;

	/**
	 * owner is not stored; only the object and its sub-sequence index are kept.
	 */
	Target(InterpolateAction owner, Object3D object, int index) {
		this.object = object;
		this.index = index;
	}
}
