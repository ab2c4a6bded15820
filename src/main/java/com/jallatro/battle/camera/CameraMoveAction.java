package com.jallatro.battle.camera;

import app.action.ActionEvent;
import com.threed.jpct.Camera;
import com.threed.jpct.SimpleVector;

/**
 * Turns the camera by angles (x yaw, y pitch) over the duration; with ease-out it slows to a
 * stop. Inverted, it turns the other way, easing back a kick that was already applied.
 */
public final class CameraMoveAction extends CameraBase {
	private final SimpleVector angles;
	private final boolean easeOut;
	private boolean inverted;

	public CameraMoveAction(float duration, SimpleVector angles, Camera camera, boolean easeOut) {
		super(duration, camera);
		// Copied, so later changes to the caller's vector do not alter the turn.
		this.angles = new SimpleVector(angles);
		this.easeOut = easeOut;
	}

	public final void setInverted(boolean inverted) {
		this.inverted = inverted;
	}

	@Override
	public final void onUpdate(long ms, ActionEvent target) {
		// Negated shares add up to -angles over a full run.
		float f = this.inverted ? -advance(ms) : advance(ms);
		turn(this.angles.x * f, this.angles.y * f);
	}

	@Override
	protected final float shape(float t) {
		// With ease-out, half the duration gives 0.5 * 1.5 = 0.75 of the turn.
		return this.easeOut ? t * (2.0F - t) : t;
	}
}
