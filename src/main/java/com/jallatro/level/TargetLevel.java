/*
 * Gives LevelBase the range: one scene and texture, a one-keyframe spawn track for the player, the
 * shared field of view and four single-target pools, Normal 0 to 3.
 */
package com.jallatro.level;

import com.threed.jpct.SimpleVector;
import com.jallatro.ai.UnitData;
import com.jallatro.ai.UnitType;
import com.jallatro.path.ActionNode;
import com.jallatro.path.Keyframe;
import com.jallatro.path.MoveCommand;
import com.jallatro.path.NodeChain;
import com.jallatro.path.Pool;
import com.jallatro.scene.AttitudeType;
import com.jallatro.scene.LevelBase;
import com.jallatro.scene.Pose;

/**
 * Level data for the shooting range. Each round of BaChangStage takes its target from the pool
 * Normal 0 to 3; the farther rounds stand farther away. A target faces the point in end.
 */
public final class TargetLevel extends LevelBase {
	/**
	 * Used both as the player's spawn point and as every target's end point, so moving it turns
	 * all the targets with it.
	 */
	private static final SimpleVector PLAYER = new SimpleVector(0.0, -10.0, 300.0);

	@Override
	protected final void loadSceneFiles() {
		sceneFiles = new String[][] { { "daba", "Scene/DaBa/daba.ser" } };
	}

	@Override
	protected final void loadTextureFiles() {
		textureFiles = new String[][] { { "DABA.JPG", "Scene/DaBa/daba.jpg" } };
	}

	@Override
	protected final void initEnemySpawns() {
		// The player's position, facing down the range.
		Keyframe[][] keys = new Keyframe[][] {
			{ new Keyframe(1, 103, PLAYER, new SimpleVector(0.0, 0.0, -1.0)) } };
		// One row of one keyframe gives one track, which NodeChain.getTrack hands out once.
		enemySpawns = new NodeChain(keys);
	}

	@Override
	protected final void initFieldOfView() {
		fieldOfView = 0.95001763f;
	}

	@Override
	protected final void initEvents() {
		// In x and z the targets stand at growing distance from PLAYER: 200 for Normal 0 (300 -
		// 100), about 301.5 for Normal 1 (square root of 30² + 300²), about 401 for Normal 2 and
		// 500 for Normal 3.
		events.add(new Pool(UnitData.makeKey(UnitType.Normal, 0),
							new ActionNode(new MoveCommand(Pose.N_C, AttitudeType.AttNull, 0L, new SimpleVector(0.0, -10.0, 100.0), PLAYER))));
		events.add(new Pool(UnitData.makeKey(UnitType.Normal, 1),
							new ActionNode(new MoveCommand(Pose.N_C, AttitudeType.AttNull, 0L, new SimpleVector(-30.0, -10.0, 0.0), PLAYER))));
		events.add(new Pool(UnitData.makeKey(UnitType.Normal, 2),
							new ActionNode(new MoveCommand(Pose.N_C, AttitudeType.AttNull, 0L, new SimpleVector(30.0, -10.0, -100.0), PLAYER))));
		events.add(new Pool(UnitData.makeKey(UnitType.Normal, 3),
							new ActionNode(new MoveCommand(Pose.N_C, AttitudeType.AttNull, 0L, new SimpleVector(0.0, -10.0, -200.0), PLAYER))));
	}
}
