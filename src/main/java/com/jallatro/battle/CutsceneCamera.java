/*
 * Drives the battle camera: it places the camera behind the hero, plays the per-stage intro
 * cutscenes, the recoil shake and the slides between views. All of these run as actions in the
 * shared sequenceGroup, so each new move can stop the previous ones. attach must run first,
 * because every other method uses the camera it takes from SceneRenderer. The small callbacks in
 * this package are the steps chained onto these sequences, and they call back into followTarget,
 * snapToPlayer and endSequence. locked blocks only orbit and followTarget; running stays true from
 * beginSequence until endSequence.
 */
package com.jallatro.battle;

import app.action.Action;
import app.action.ActionRunner;
import app.action.Callback;
import app.action.DelayAction;
import app.action.Sequence;
import app.action.Spawn;
import app.scene.SceneManager;
import app.scene.SceneNode;
import com.threed.jpct.Camera;
import com.threed.jpct.SimpleVector;
import com.jallatro.battle.camera.CameraArcAction;
import com.jallatro.battle.camera.CameraFovAction;
import com.jallatro.battle.camera.CameraMoveAction;
import com.jallatro.battle.camera.Decoy;
import com.jallatro.main.GameManager;
import com.jallatro.main.SceneRenderer;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.Prefs;
import com.jallatro.daba.DabaManager;
import com.jallatro.daba.DabaStartScene;
import com.jallatro.ui.dialog.GuideController;

public final class CutsceneCamera {
	// Fields
	public Camera camera = null;
	public final float minDistance = 0.1F;
	public final float maxDistance = 20.0F;
	public final float blendTime = 0.1F;
	/**
	 * Group key for every action this camera starts, including those FocusAction adds; stopActions
	 * on it cancels all of them at once.
	 */
	SceneNode sequenceGroup = new SceneNode();

	/**
	 * Offsets for followTarget: y is negated and applied with moveCamera mode 4, x with mode 5,
	 * and z with mode 1.
	 */
	private final SimpleVector followOffset = new SimpleVector(10.0F, -8.0F,
			-50.0F);
	/**
	 * Same layout as followOffset, with larger values; only snapToPlayer uses it.
	 */
	private final SimpleVector lookOffset = new SimpleVector(15.0F, -20.0F,
			-80.0F);

	private boolean locked = false;
	private boolean running = false;
	private float shakeAmount = 0.0F;

	public CutsceneCamera() {
	}

	/**
	 * Cancels any camera actions still running before it takes the renderer's camera; the FOV
	 * limits are widened to a range from just above zero up to pi.
	 */
	public final void attach() {
		if (sequenceGroup != null)
			ActionRunner.getInstance().stopActions(sequenceGroup);
		camera = SceneRenderer.camera;
		camera.setFOVLimits(0.000001F, 3.1415927F);
	}

	/**
	 * Yaw turns around the Y axis of the camera's back matrix and pitch around the camera's own X
	 * axis; both are ignored while locked.
	 */
	public final void orbit(float yaw, float pitch) {
		if (!locked) {
			camera.rotateAxis(camera.getBack().getYAxis(), yaw);
			camera.rotateX(-pitch);
		}
	}

	public final void slideCamera(float duration, Callback onComplete) {
		ActionRunner.getInstance().stopActions(sequenceGroup);
		// Measures the move from the snapToPlayer view to the followTarget view and leaves the
		// camera at the follow view; while locked, followTarget is skipped, so start equals end
		// and both slides are zero.
		snapToPlayer(true);
		var startPos = camera.getPosition();
		followTarget(true);
		var endPos = camera.getPosition();

		var heightOffset = new SimpleVector(0.0F, 0.1F, 0.0F);
		var heightAction = new CameraMoveAction(0.2F, heightOffset, camera,
				true);
		ActionRunner.getInstance().runAction(sequenceGroup, heightAction);

		// Each slide is start minus end: for a start of (0,0,0) and an end of (5,2,3), the
		// horizontal slide is (-5,0,-3) and the vertical slide is (0,-2,0). Each step lasts 0.2 s.
		var horizontalSlide = new Decoy(0.2F, new SimpleVector(startPos.x
				- endPos.x, 0.0F, startPos.z - endPos.z), camera);
		ActionRunner.getInstance().runAction(sequenceGroup, horizontalSlide);

		var verticalOffset = new Decoy(0.2F, new SimpleVector(0.0F, startPos.y
				- endPos.y, 0.0F), camera);
		verticalOffset.setEaseOut(false);

		// onComplete is chained only after the vertical step; the height and horizontal actions
		// run alongside it in the same group.
		if (onComplete != null) {
			ActionRunner.getInstance().runAction(sequenceGroup,
					new Sequence(verticalOffset, onComplete));
		} else {
			ActionRunner.getInstance().runAction(sequenceGroup, verticalOffset);
		}
	}

	public final void followTarget(boolean snapOrientation) {
		if (!locked) {
			var stateInstance = GameManager.getPlayerState();
			var player = stateInstance.stage.hero;

			var basePos = player.getTransformedCenter();
			camera.setPosition(basePos.x, basePos.y, basePos.z);

			// Faces along the hero's negated Z axis, with the negated Y axis as up, then applies a
			// small 0.1 yaw.
			if (snapOrientation) {
				var upVector = player.getYAxis();
				var lookVector = player.getZAxis();
				lookVector.scalarMul(-1.0F);
				upVector.scalarMul(-1.0F);
				camera.setOrientation(lookVector, upVector);
				camera.rotateAxis(new SimpleVector(0.0F, 1.0F, 0.0F), -0.1F);
			}

			camera.moveCamera(4, -followOffset.y);
			camera.moveCamera(5, followOffset.x);

			// Aiming adds 20 to the mode 1 move, so the default -50 becomes -30.
			float adjustedZ = followOffset.z;
			if (GameManager.getPlayerState().isAiming()) {
				adjustedZ += 20.0F;
			}
			camera.moveCamera(1, adjustedZ);

			// Rebuilds up from the view direction alone: the direction is turned a quarter turn
			// about the horizontal axis (-z,0,x), which is perpendicular to it, and this drops any
			// roll.
			var viewDirection = camera.getDirection();
			var rightVector = new SimpleVector();
			rightVector.set(viewDirection);
			rightVector.rotateAxis(new SimpleVector(-viewDirection.z, 0.0F,
					viewDirection.x), 1.5707964F);

			camera.setOrientation(viewDirection, rightVector);
		}
	}

	public final void shake(boolean endSequence, Action postAction) {
		// Input stays off until EnableInputAction, which is added near the end of the sequence.
		SceneManager.getInstance().getCurrentScene().setEnabledRecursive(false);

		// Random sideways jitter, scaled by the current weapon's recoil
		shakeAmount = (float) (Math.random() * 0.04 - 0.02);
		// With a recoil of 40, the jitter falls within [-0.008, 0.008) and the rotateX kick below
		// is 0.04.
		shakeAmount *= GameManager.getInstance().gameState.getLevelHelper().getRecoil() / 100.0F;

		camera.rotateX(GameManager.getInstance().gameState.getLevelHelper().getRecoil() / 1000.0F);
		camera.rotateCameraY(shakeAmount);

		float recoilPitch = GameManager.getInstance().gameState.getLevelHelper().getRecoil() / 1000.0F;

		var rotateOffset = new SimpleVector(0.0F, recoilPitch, 0.0F);
		var rotateAction = new CameraMoveAction(0.5F, rotateOffset, camera,
				true);
		rotateAction.setInverted(true);

		var vibrateOffset = new SimpleVector(shakeAmount, 0.0F, 0.0F);
		var vibrateAction = new CameraMoveAction(0.5F, vibrateOffset, camera,
				true);

		var feedbackSequence = new Spawn();
		feedbackSequence.add(vibrateAction, sequenceGroup);
		feedbackSequence.add(rotateAction, sequenceGroup);

		var releaseAction = new ReleaseCameraAction(this);
		// Order of steps: a 0.03 s hold, the two recoil moves together, ReleaseCameraAction, then
		// ResumeAction if endSequence is set, then EnableInputAction, and postAction last.
		var sequence = new Sequence(
				new DelayAction(0.03F), feedbackSequence);
		sequence.add(releaseAction);

		if (endSequence)
			sequence.add(new ResumeAction(this));
		sequence.add(new EnableInputAction(this));
		if (postAction != null)
			sequence.add(postAction);
		ActionRunner.getInstance().runAction(sequenceGroup, sequence);
	}

	/**
	 * Reverse of slideCamera: the start is the follow view and the camera ends at the snapToPlayer
	 * view. Every step uses the given duration, the height step is -0.1, and the vertical step
	 * eases out.
	 */
	public final void slideCameraTimed(float duration, Callback onComplete) {
		ActionRunner.getInstance().stopActions(sequenceGroup);
		followTarget(true);
		var startPos = camera.getPosition();
		snapToPlayer(true);
		var endPos = camera.getPosition();

		var heightOffset = new SimpleVector(0.0F, -0.1F, 0.0F);
		var heightAction = new CameraMoveAction(duration, heightOffset, camera,
				true);
		ActionRunner.getInstance().runAction(sequenceGroup, heightAction);

		var horizontalSlide = new Decoy(duration, new SimpleVector(startPos.x
				- endPos.x, 0.0F, startPos.z - endPos.z), camera);
		ActionRunner.getInstance().runAction(sequenceGroup, horizontalSlide);

		var verticalOffset = new Decoy(duration, new SimpleVector(0.0F,
				startPos.y - endPos.y, 0.0F), camera);
		verticalOffset.setEaseOut(true);

		if (onComplete != null) {
			ActionRunner.getInstance().runAction(sequenceGroup,
					new Sequence(verticalOffset, onComplete));
		} else {
			ActionRunner.getInstance().runAction(sequenceGroup, verticalOffset);
		}
	}

	/**
	 * Like followTarget, but it ignores locked and does not apply the aiming adjustment. It yaws
	 * the look direction 0.1 before aligning and pitches 0.1 after, and it uses lookOffset.
	 */
	public final void snapToPlayer(boolean alignOrientation) {
		var stateInstance = GameManager.getPlayerState();
		var player = stateInstance.stage.hero;

		var position = player.getTransformedCenter();
		camera.setPosition(position.x, position.y, position.z);

		if (alignOrientation) {
			var up = player.getYAxis();
			var lookDir = player.getZAxis();
			lookDir.scalarMul(-1.0F);
			lookDir.rotateY(0.1F);
			up.scalarMul(-1.0F);

			camera.setOrientation(lookDir, up);
			camera.rotateCameraX(0.1F);
		}

		camera.moveCamera(4, -lookOffset.y);
		camera.moveCamera(5, lookOffset.x);

		float zOffset = lookOffset.z;
		camera.moveCamera(1, zOffset);
	}

	public final boolean isRunning() {
		return running;
	}

	/**
	 * PvP, endless and challenge modes, and any stage index other than 0 to 3, get the default:
	 * snap to the hero, then end through CutsceneResetAction 0.1 s later.
	 */
	public final void beginSequence() {
		running = true;
		var actionRunner = ActionRunner.getInstance();
		actionRunner.stopActions(sequenceGroup);

		var stateInstance = GameManager.getPlayerState();
		if (stateInstance.isPvp() || stateInstance.isEndless()
				|| stateInstance.isChallenge()) {
			playDefault();
			return;
		}

		int stageId = GameManager.getGameState().getStageIndex();
		switch (stageId) {
		// Places getNetConfig's object at a fixed spawn point and faces the camera along -X.
		// FocusAction starts 0.6 s in, to move the camera toward that object's track.
		case 0:
			GameManager.getNetConfig().clearTranslation();
			var spawnPos = new SimpleVector(200.0F, -40.0F, -310.0F);
			GameManager.getNetConfig().translate(spawnPos);
			camera.setOrientation(new SimpleVector(-1.0F, 0.0F, 0.0F),
					new SimpleVector(0.0F, -1.0F, 0.0F));
			camera.rotateAxis(camera.getZAxis(), -0.1F);
			GameManager.getPlayerState().stage.playStartEffect();
			// The intro ends, and the HUD shows, once the walk-in is over.
			GameManager.getNetConfig().queueAction(new EndSequenceAction(this));

			var focusAction = new FocusAction(this);
			var delayedFocus = new Sequence(
					new DelayAction(0.6F), focusAction);
			actionRunner.runAction(sequenceGroup, delayedFocus);
			break;

		// Same setup as stage 0 with a different spawn point and facing, but without the focus
		// move.
		case 1:
			GameManager.getNetConfig().clearTranslation();
			var spawnPos2 = new SimpleVector(-64.8626, -11.5162, 446.373);
			GameManager.getNetConfig().translate(spawnPos2);
			camera.setOrientation(new SimpleVector(0.0F, 0.0F, -1.0F),
					new SimpleVector(0.0F, -1.0F, 0.0F));
			camera.rotateAxis(camera.getXAxis(), 0.1F);
			camera.rotateCameraAxis(new SimpleVector(0.0F, -1.0F, 0.0F), 0.1F);
			GameManager.getPlayerState().stage.playStartEffect();
			// The intro ends, and the HUD shows, once the walk-in is over.
			GameManager.getNetConfig().queueAction(new EndSequenceAction(this));
			break;

		case 2:
			// fovOffset brings the FOV to 0.5, and zoomIn applies the negative, so the FOV returns
			// to where it began; for example, an FOV of 1.25 gives -0.75 and then +0.75. The tilts
			// also cancel: -0.36 is undone by +0.36, and -0.05 by +0.05.
			float fovOffset = 0.5F - camera.getFOV();
			followTarget(true);

			var tiltUp = new CameraMoveAction(0.5F, new SimpleVector(-0.36F,
					-0.05F, 0.0F), camera, true);
			var zoomOut = new CameraFovAction(1.0F, fovOffset, camera);
			var pause1 = new DelayAction(0.5F);
			var tiltDown = new CameraMoveAction(3.0F, new SimpleVector(0.36F,
					0.0F, 0.0F), camera, true);
			var pause2 = new DelayAction(0.5F);
			var resetTilt = new CameraMoveAction(1.0F, new SimpleVector(
					-0.0F, 0.05F, 0.0F), camera, true);
			var zoomIn = new CameraFovAction(1.0F, -fovOffset, camera);

			var parallel = new Spawn();
			parallel.add(zoomIn, sequenceGroup);
			parallel.add(resetTilt, sequenceGroup);

			var endSeq = new EndSequenceAction(this);
			var mainSequence = new Sequence(tiltUp, zoomOut);
			mainSequence.add(pause1);
			mainSequence.add(tiltDown);
			mainSequence.add(pause2);
			mainSequence.add(parallel);
			mainSequence.add(endSeq);
			actionRunner.runAction(sequenceGroup, mainSequence);
			break;

		case 3:
			// Pushes the camera 550 out, raises the target point by 20 on y, turns it 1 radian and
			// backs it off 400, then arcs around targetPos at radius 400 for 2.5 s. The battle
			// clock is paused from EnableControlAction until RestoreControlAction.
			followTarget(true);
			camera.moveCamera(1, 550.0F);

			var playerPos = camera.getPosition();
			var targetPos = new SimpleVector(playerPos
					.calcAdd(new SimpleVector(0.0F, -20.0F, 0.0F)));
			camera.setPosition(targetPos);
			camera.rotateAxis(new SimpleVector(0.0F, 1.0F, 0.0F), -1.0F);
			camera.moveCamera(1, -400.0F);

			var orbit = new CameraArcAction(2.5F, targetPos, 400.0F, 1.0F, camera);
			var orbitOffset = new SimpleVector(0.0F, -20.0F, -150.0F);
			var returnShot = new Decoy(0.5F, orbitOffset, camera, false);

			var sequence = new Sequence(new DelayAction(0.1F),
					new EnableControlAction(this));
			sequence.add(orbit);
			sequence.add(returnShot);
			sequence.add(new RestoreControlAction(this));
			actionRunner.runAction(sequenceGroup, sequence);
			break;

		default:
			playDefault();
			break;
		}
	}

	public final void setLocked(boolean lock) {
		locked = lock;
	}

	/**
	 * Zoomed in means a field of view narrower than the level's own.
	 */
	public final boolean isZoomedIn() {
		return camera.getFOV() < GameManager.getPlayerState().stage.levelLogic.getFieldOfView();
	}

	/**
	 * Zooming out restores the level's field of view; zooming in is left to the scope actions.
	 */
	public final void setZoomedIn(boolean zoomedIn) {
		if (!zoomedIn) {
			camera.setFOV(GameManager.getPlayerState().stage.levelLogic.getFieldOfView());
		}
	}

	/**
	 * Holds for the recoil's duration in seconds, then runs postAction.
	 */
	public final void recoil(float duration, Action postAction) {
		ActionRunner.getInstance().runAction(sequenceGroup,
				new Sequence(new DelayAction(duration), postAction));
	}

	/**
	 * snapToPlayer runs now, and CutsceneResetAction snaps again 0.1 s later and ends the
	 * sequence.
	 */
	private void playDefault() {
		var resetAction = new CutsceneResetAction(this);
		snapToPlayer(true);

		var delayReset = new Sequence(new DelayAction(0.1F),
				resetAction);
		ActionRunner.getInstance().runAction(sequenceGroup, delayReset);
	}

	/**
	 * Clears running and shows the guide. In challenge mode, the round is reset unless this is
	 * scene 2 with the "353" flag still true; in that case DabaStartScene is shown and the method
	 * returns before resetRound.
	 */
	public final void endSequence(boolean immediate) {
		running = false;

		BattleController battleState = GameManager.getPlayerState();
		GuideController.getInstance().show();

		if (battleState.isChallenge()) {
			if (GameConfig.currentSceneId == 2) {
				var prefs = GameManager.getInstance().prefs;
				// Shown only once; the flag is cleared afterwards
				if (Prefs.getBoolean("353", true)) {
					DabaStartScene.getInstance().show();
					var prefs2 = GameManager.getInstance().prefs;
					Prefs.putBoolean("353", false);
					return;
				}
			}
			DabaManager.getInstance().resetRound();
		}
	}
}
