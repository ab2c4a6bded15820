/*
 * Callback that aims and zooms the battle camera at the guide's hit target, then hands off to
 * ExitGuideAction. It turns the player view at once, then queues on the GuideController a
 * CameraBase turn, a field-of-view change, a two-second delay and the exit callback, in that
 * order.
 */
package com.jallatro.ui.dialog;

import com.threed.jpct.SimpleVector;
import com.jallatro.battle.CutsceneCamera;
import com.jallatro.battle.camera.CameraBase;
import com.jallatro.battle.camera.CameraFovAction;
import com.jallatro.main.GameManager;

final class ZoomCameraAction extends app.action.Callback {
	final GuideController owner;

	ZoomCameraAction(GuideController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		app.action.Sequence localSequence = new app.action.Sequence();
		SimpleVector str = this.owner.hitTarget.getTransformedCenter();
		CutsceneCamera cutsceneCamera = GameManager.getPlayerState().camera;
		// atan(100 / distance): a target 100 away gives about 0.785, one 1000 away about 0.0997;
		// the FOV action later changes by angle - fov.
		float angle = (float) Math.atan(100.0F
				/ str.distance(cutsceneCamera.camera.getPosition()));
		float fov = cutsceneCamera.camera != null ? cutsceneCamera.camera
				.getFOV() : 1.0F;
		SimpleVector localSimpleVector = new SimpleVector(str);
		localSimpleVector.sub(cutsceneCamera.camera.getPosition());
		// Yaw is 90% of the angle between the camera's direction and the vector from the camera to
		// the target.
		float yaw = (float) (0.9F * localSimpleVector
				.calcAngle(cutsceneCamera.camera.getDirection()));
		CameraBase base = new CameraBase(yaw,
				localSimpleVector, cutsceneCamera.camera);
		localSimpleVector = base.getAngles();
		// The computed angles are applied to the player view immediately, before the queued
		// sequence starts.
		GameManager.getPlayerState().turnView(-localSimpleVector.x, localSimpleVector.y);
		localSequence.add(base);
		localSequence.add(new CameraFovAction(1.0F, angle - fov,
				cutsceneCamera.camera));
		localSequence.add(new app.action.DelayAction(2.0F));
		ExitGuideAction callback = new ExitGuideAction(this);
		localSequence.add(callback);
		app.action.ActionRunner localActionRunner = app.action.ActionRunner.getInstance();
		GuideController localSSGuideController = this.owner;
		localActionRunner.runAction(localSSGuideController, localSequence);
	}

}
