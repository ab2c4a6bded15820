package com.jallatro.battle.camera;

import app.action.ActionEvent;
import com.threed.jpct.Camera;

/**
 * Changes the camera's field of view by fovDelta over the duration.
 */
public final class CameraFovAction extends CameraBase {
	private final float fovDelta;

	public CameraFovAction(float duration, float fovDelta, Camera camera) {
		super(duration, camera);
		this.fovDelta = fovDelta;
	}

	@Override
	public final void onUpdate(long ms, ActionEvent target) {
		// FOV steps are relative, so other FOV changes during the run are kept; the steps total
		// fovDelta.
		this.camera.setFOV(this.camera.getFOV() + this.fovDelta * advance(ms));
	}
}
