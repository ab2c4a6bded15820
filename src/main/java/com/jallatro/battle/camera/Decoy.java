/*
 * Moves the camera's position by delta over the duration. On each frame, advance(ms) returns the
 * share of the move that is due since the last frame, and that share of delta is added to the
 * current position, so other moves made in the meantime combine with it.
 */
package com.jallatro.battle.camera;

import app.action.ActionEvent;
import com.threed.jpct.Camera;
import com.threed.jpct.SimpleVector;

/**
 * Moves the camera by delta over the duration; with ease-out (the default) it slows to a stop.
 */
public final class Decoy extends CameraBase {
	private final SimpleVector delta;
	private boolean easeOut;

	public Decoy(float duration, SimpleVector delta, Camera camera) {
		this(duration, delta, camera, true);
	}

	public Decoy(float duration, SimpleVector delta, Camera camera, boolean easeOut) {
		super(duration, camera);
		this.delta = new SimpleVector(delta);
		this.easeOut = easeOut;
	}

	public final void setEaseOut(boolean easeOut) {
		this.easeOut = easeOut;
	}

	@Override
	public final void onUpdate(long ms, ActionEvent target) {
		SimpleVector step = new SimpleVector(this.delta);
		step.scalarMul(advance(ms));
		SimpleVector position = this.camera.getPosition();
		position.add(step);
		this.camera.setPosition(position);
	}

	/**
	 * With ease-out, t(2 - t) gives 0.75 at half the duration, so most of the move comes early.
	 * The frame shares add up to the whole delta only if the flag stays the same for the whole
	 * run.
	 */
	@Override
	protected final float shape(float t) {
		return this.easeOut ? t * (2.0F - t) : t;
	}
}
