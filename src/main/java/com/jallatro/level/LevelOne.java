package com.jallatro.level;

import com.threed.jpct.SimpleVector;
import com.jallatro.path.Keyframe;
import com.jallatro.path.NodeChain;
import com.jallatro.scene.LevelBase;

/**
 * Level data for level 0. The player stands at x = 200 looking toward -x, where the stage-0 intro
 * of CutsceneCamera places it; enemies come along five patrol paths across the yard in front.
 */
public final class LevelOne extends LevelBase {
	@Override
	protected final void loadSceneFiles() {
		sceneFiles = new String[][] { { "level1", "Scene/Level1/level1.ser" } };
	}

	@Override
	protected final void loadTextureFiles() {
		textureFiles = new String[][] { { "LEVEL1.JPG", "Scene/Level1/level1.jpg" } };
	}

	@Override
	protected final void initEnemySpawns() {
		// The player's positions: where it stands and the direction it faces.
		Keyframe[][] keys = new Keyframe[][] {
			{ new Keyframe(1, 103, new SimpleVector(200.0, -40.0, -330.0), new SimpleVector(-1.0, 0.0, 0.0)),
			  new Keyframe(1, 101, new SimpleVector(200.0, -40.0, -310.0), new SimpleVector(-1.0, 0.0, 0.0)),
			  new Keyframe(1, 103, new SimpleVector(200.0, -40.0, -290.0), new SimpleVector(-1.0, 0.0, 0.0)) } };
		// Three spots 20 units apart along z at x = 200, all facing -x toward the yard.
		enemySpawns = new NodeChain(keys);
	}

	@Override
	protected final void initFieldOfView() {
		// Same value in every level class here; change them together to keep one view.
		fieldOfView = 0.95001763f;
	}

	@Override
	protected final void initPatrolPaths() {
		// One row per path, from the far side toward the player; timed frames hold for that long.
		Keyframe[][] keys = new Keyframe[][] {
			{ new Keyframe(0, 103, new SimpleVector(-100.0, -40.0, -380.0), null),
			  new Keyframe(5, 103, new SimpleVector(-40.0, -40.0, -360.0), null),
			  new Keyframe(2, 103, 4500L, new SimpleVector(20.0, -40.0, -350.0), null),
			  new Keyframe(1, 104, 4500L, new SimpleVector(60.0, -40.0, -340.0), null) },
			{ new Keyframe(0, 103, new SimpleVector(-100.0, -40.0, -310.0), null),
			  new Keyframe(5, 103, new SimpleVector(-40.0, -40.0, -310.0), null),
			  new Keyframe(2, 103, 4500L, new SimpleVector(20.0, -40.0, -300.0), null),
			  new Keyframe(1, 104, 4500L, new SimpleVector(60.0, -40.0, -310.0), null) },
			{ new Keyframe(0, 103, new SimpleVector(-100.0, -40.0, -240.0), null),
			  new Keyframe(5, 103, new SimpleVector(-40.0, -40.0, -260.0), null),
			  new Keyframe(2, 103, 4500L, new SimpleVector(20.0, -40.0, -270.0), null),
			  new Keyframe(1, 104, 4500L, new SimpleVector(60.0, -40.0, -280.0), null) },
			{ new Keyframe(0, 103, new SimpleVector(-150.0, -40.0, -350.0), null),
			  new Keyframe(5, 103, new SimpleVector(-80.0, -40.0, -330.0), null),
			  new Keyframe(1, 104, 4500L, new SimpleVector(0.0, -40.0, -320.0), null) },
			{ new Keyframe(0, 103, new SimpleVector(-150.0, -40.0, -270.0), null),
			  new Keyframe(5, 103, new SimpleVector(-80.0, -40.0, -290.0), null),
			  new Keyframe(1, 104, 4500L, new SimpleVector(0.0, -40.0, -300.0), null) } };
		// Five rows give five tracks, so at most five units patrol at once. The first three rows
		// end at x = 60, 140 units short of the player; the last two end at x = 0, 200 short.
		patrolPaths = new NodeChain(keys);
	}
}
