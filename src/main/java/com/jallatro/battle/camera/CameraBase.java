package com.jallatro.battle.camera;

import app.action.Action;
import app.action.ActionEvent;
import com.threed.jpct.Camera;
import com.threed.jpct.SimpleVector;

/**
 * Timed action on the jPCT camera. Built with a direction, it turns the camera's view toward it
 * over the duration (seconds), yaw about the world's y axis and pitch about the camera's x axis.
 * The other camera actions extend it and apply their own change in onUpdate.
 */
public class CameraBase extends Action {
	protected final Camera camera;
	private final float duration;
	private float elapsed;
	private SimpleVector angles;

	protected CameraBase(float duration, Camera camera) {
		this.duration = duration;
		this.camera = camera;
	}

	/**
	 * The turn is worked out once, from the camera's direction at this moment. Only angles of
	 * target are used, so it need not be unit length.
	 */
	public CameraBase(float duration, SimpleVector target, Camera camera) {
		this(duration, camera);
		SimpleVector dir = camera.getDirection();
		double yaw = Math.atan2(target.x, target.z) - Math.atan2(dir.x, dir.z);
		// The shorter way round
		if (yaw > Math.PI) {
			yaw -= 2 * Math.PI;
		} else if (yaw < -Math.PI) {
			yaw += 2 * Math.PI;
		}
		// Each elevation lies within plus or minus pi/2, so their difference needs no wrap, unlike
		// the yaw.
		double pitch = Math.atan2(-target.y, Math.hypot(target.x, target.z))
				- Math.atan2(-dir.y, Math.hypot(dir.x, dir.z));
		this.angles = new SimpleVector((float) yaw, (float) pitch, 0.0F);
	}

	/**
	 * The whole turn: x is the yaw and y the pitch, in radians.
	 */
	public final SimpleVector getAngles() {
		return this.angles;
	}

	@Override
	public final void update(long ms, ActionEvent target) {
		onUpdate(ms, target);
	}

	/**
	 * Objects built with the two-argument constructor leave angles null, so they must override
	 * this.
	 */
	public void onUpdate(long ms, ActionEvent target) {
		float f = advance(ms);
		turn(this.angles.x * f, this.angles.y * f);
	}

	protected final void turn(float yaw, float pitch) {
		// Yaw about the world up axis comes first, then pitch about the camera's own x, so the
		// pitch follows the new heading.
		this.camera.rotateAxis(new SimpleVector(0.0F, 1.0F, 0.0F), yaw);
		this.camera.rotateCameraX(pitch);
	}

	/**
	 * Adds ms to the elapsed time and returns the share of the whole change due in this frame;
	 * finishes once the duration is reached. A duration of 0 or less does it all at once.
	 */
	protected final float advance(long ms) {
		// The shares are differences of shaped progress, so over a run they total shape(1) -
		// shape(0) = 1 whatever the frame lengths. The clamp keeps an overshooting last frame from
		// adding more.
		float before = shape(this.duration <= 0.0F ? 0.0F : Math.min(1.0F, this.elapsed / this.duration));
		this.elapsed += ms / 1000.0F;
		float after = shape(this.duration <= 0.0F ? 1.0F : Math.min(1.0F, this.elapsed / this.duration));
		if (this.elapsed >= this.duration) {
			finish();
		}
		return after - before;
	}

	/**
	 * Maps the part of the duration passed to the part of the change made; linear here.
	 */
	protected float shape(float t) {
		return t;
	}

	@Override
	public void reset() {
		super.reset();
		// Only elapsed is cleared, so a rerun turns by the same angles from wherever the camera
		// then points.
		this.elapsed = 0.0F;
	}
}
