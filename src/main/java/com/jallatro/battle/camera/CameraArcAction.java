package com.jallatro.battle.camera;

import app.action.ActionEvent;
import com.threed.jpct.Camera;
import com.threed.jpct.SimpleVector;

/**
 * Orbits the camera around center at radius, turning by angle (radians) over the duration while
 * it keeps looking at the center.
 */
public final class CameraArcAction extends CameraBase {
	private final SimpleVector center;
	private final float radius;
	private final float angle;

	public CameraArcAction(float duration, SimpleVector center, float radius, float angle, Camera camera) {
		super(duration, camera);
		// Copied, so later changes to the caller's vector do not move the orbit.
		this.center = new SimpleVector(center);
		this.radius = radius;
		this.angle = angle;
	}

	@Override
	public final void onUpdate(long ms, ActionEvent target) {
		turn(this.angle * advance(ms), 0.0F);
		SimpleVector back = this.camera.getDirection();
		back.scalarMul(-this.radius);
		// Stepping back from center along the view direction by radius keeps center straight ahead
		// after each turn.
		this.camera.setPosition(this.center.calcAdd(back));
	}
}
