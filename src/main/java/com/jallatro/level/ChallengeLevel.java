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
 * Level data for the PvP arena, in the PVP scene. The opponents start at the north, middle and
 * south covers that PatrolEnemy runs between (its first command's direction tells which), and a
 * blindage stands five units before each, toward the player, on the opponent's ground (y is down): its
 * box is lower than a soldier's, so a shot at the opponent's upper body passes over it.
 */
public final class ChallengeLevel extends LevelBase {
	private static final SimpleVector NORTH = new SimpleVector(-168.58, -56.6237, 12.6843);
	private static final SimpleVector MID = new SimpleVector(-150.0, -11.9564, -117.739);
	private static final SimpleVector SOUTH = new SimpleVector(-156.367, -12.3485, -248.65);
	/**
	 * Each cover sits 5 units from its opponent in x and z, toward the player, and 2 units lower
	 * on y (y is down). MID_COVER is MID plus (5, 2, 0); NORTH_COVER is NORTH plus (4.343, 2,
	 * -2.478), whose x-z length is 5.
	 */
	private static final SimpleVector NORTH_COVER = new SimpleVector(-164.237, -54.6237, 10.206);
	private static final SimpleVector MID_COVER = new SimpleVector(-145.0, -9.9564, -117.739);
	private static final SimpleVector SOUTH_COVER = new SimpleVector(-152.089, -10.3485, -246.062);
	/**
	 * Same y and z as MID, so the middle opponent stands 210 units straight along -x from here.
	 * The second spawn keyframe and every blindage's end point use this value.
	 */
	private static final SimpleVector PLAYER = new SimpleVector(60.0, -11.9564, -117.739);

	@Override
	protected final void loadSceneFiles() {
		sceneFiles = new String[][] { { "pvp", "Scene/PVP/pvp.ser" } };
	}

	@Override
	protected final void loadTextureFiles() {
		textureFiles = new String[][] { { "FLOOR_01.JPG", "Scene/PVP/floor_01.jpg" },
										{ "STUFF_01.JPG", "Scene/PVP/stuff_01.jpg" },
										{ "STUFF_02.JPG", "Scene/PVP/stuff_02.jpg" },
										{ "STUFF_03.JPG", "Scene/PVP/stuff_03.jpg" },
										{ "STUFF_04.JPG", "Scene/PVP/stuff_04.jpg" },
										{ "WALL_01.JPG", "Scene/PVP/wall_01.jpg" },
										{ "WALL_02.JPG", "Scene/PVP/wall_02.jpg" },
										{ "WALL_03.JPG", "Scene/PVP/wall_03.jpg" } };
	}

	@Override
	protected final void initEnemySpawns() {
		// The player's positions, facing the covers.
		Keyframe[][] keys = new Keyframe[][] {
			{ new Keyframe(1, 103, new SimpleVector(60.0, -11.9564, -137.739), new SimpleVector(-1.0, 0.0, 0.0)),
			  new Keyframe(1, 104, PLAYER, new SimpleVector(-1.0, 0.0, 0.0)) } };
		// One row gives one track, so only one unit can hold the player path at a time.
		enemySpawns = new NodeChain(keys);
	}

	@Override
	protected final void initFieldOfView() {
		fieldOfView = 0.95001763f;
	}

	@Override
	protected final void initEvents() {
		// One node per opponent, in north, middle, south order. The first pose of each (R_N, R_R,
		// R_F) differs, and that is what PatrolEnemy reads to know its cover.
		events.add(new Pool(UnitData.makeKey(UnitType.Normal, 0),
							new ActionNode(new MoveCommand(Pose.R_N, AttitudeType.DoPK, 300L, NORTH, null)),
							new ActionNode(new MoveCommand(Pose.R_R, AttitudeType.DoPK, 300L, MID, null)),
							new ActionNode(new MoveCommand(Pose.R_F, AttitudeType.DoPK, 300L, SOUTH, null))));
	}

	/**
	 * Same north, middle, south order as initEvents, one blindage per opponent.
	 */
	@Override
	protected final void initBlindageEvents() {
		// Each blindage faces the player; end is the point it turns to.
		events.add(new Pool(UnitData.makeKey(UnitType.Blindage, 0),
							new ActionNode(new MoveCommand(Pose.N_C, AttitudeType.AttNull, 0L, NORTH_COVER, PLAYER)),
							new ActionNode(new MoveCommand(Pose.N_C, AttitudeType.AttNull, 0L, MID_COVER, PLAYER)),
							new ActionNode(new MoveCommand(Pose.N_C, AttitudeType.AttNull, 0L, SOUTH_COVER, PLAYER))));
	}
}
