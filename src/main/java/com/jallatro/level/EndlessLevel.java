/*
 * Fills the fields LevelBase reads for endless mode: three scene parts with their textures, a
 * spawn chain for the player, the field of view, three enemy pools and one pool of covers. Each
 * enemy route is an ActionNode. Its commands start with a walk to an entry point while looking
 * around, then an idle warning, then one or two timed runs to attack spots. The cover pool gives
 * three fixed positions at y = 1.0, each turned toward a point beside one of the player's
 * positions.
 */
package com.jallatro.level;

import com.threed.jpct.SimpleVector;
import com.jallatro.ai.UnitData;
import com.jallatro.ai.UnitType;
import com.jallatro.path.ActionNode;
import com.jallatro.path.IdleCommand;
import com.jallatro.path.Keyframe;
import com.jallatro.path.MoveCommand;
import com.jallatro.path.NodeChain;
import com.jallatro.path.Pool;
import com.jallatro.path.TimedCommand;
import com.jallatro.scene.AttitudeType;
import com.jallatro.scene.LevelBase;
import com.jallatro.scene.Pose;

/**
 * Level data for endless mode, in the level-2 scene. LevelStrategy takes its units from the pools:
 * the waves from Normal 11 and 12 (10 + a ConfigTable.unitIds value), the shield boss from Normal 1
 * and the three covers LevelStrategy places first from Blindage 0.
 */
public final class EndlessLevel extends LevelBase {
	@Override
	protected final void loadSceneFiles() {
		// Each pair is a scene name and its asset path, one pair for each part of the map.
		sceneFiles = new String[][] { { "leve201", "Scene/Level2/level21.ser" },
									  { "leve202", "Scene/Level2/level22.ser" },
									  { "leve203", "Scene/Level2/level23.ser" } };
	}

	@Override
	protected final void loadTextureFiles() {
		// Each pair maps a texture name to an asset path; the name LEVEL21.TGA is paired with a
		// .jpg file as it stands.
		textureFiles = new String[][] { { "LEVEL21.TGA", "Scene/Level2/level21.jpg" },
										{ "LEVEL22.JPG", "Scene/Level2/level22.jpg" },
										{ "LEVEL23.JPG", "Scene/Level2/level23.jpg" } };
	}

	@Override
	protected final void initEnemySpawns() {
		// The player's positions and facings.
		Keyframe[][] keys = new Keyframe[][] {
			{ new Keyframe(1, 103, new SimpleVector(-14.821, -11.5162, 370.373), new SimpleVector(-0.2, 0.0, -1.0)),
			  new Keyframe(1, 101, new SimpleVector(-79.8626, -11.5162, 370.373), new SimpleVector(0f, 0f, -1f)),
			  new Keyframe(1, 103, new SimpleVector(-145.241, -11.5162, 378.373), new SimpleVector(0f, 0f, -1f)) } };
		// All three keyframes sit in one row, so the NodeChain holds a single track, which
		// getTrack hands out once and not again while it stays in tracks.
		enemySpawns = new NodeChain(keys);
	}

	@Override
	protected final void initFieldOfView() {
		// Same field of view as the other levels in this package.
		fieldOfView = 0.95001763f;
	}

	@Override
	protected final void initEvents() {
		// Pool Normal 11 offers three routes. The first two end in squatting attacks (AttSquat,
		// attack code 2) at two spots in turn, and the third ends in a standing attack at one
		// spot.
		events.add(new Pool(UnitData.makeKey(UnitType.Normal, 11),
							new ActionNode(new MoveCommand(Pose.W_N, AttitudeType.LookAround, 0L, new SimpleVector(-156.574, -45.8663, -238.99), null),
										   new IdleCommand(Pose.N_C, AttitudeType.Warning, 0L, null, null),
										   new TimedCommand(Pose.R_N, AttitudeType.AttSquat, 0L, new SimpleVector(-212.623, -27.9512, -127.843), null),
										   new TimedCommand(Pose.R_F, AttitudeType.AttSquat, 0L, new SimpleVector(-170.751, -16.8677, -77.6901), null)),
							new ActionNode(new MoveCommand(Pose.W_N, AttitudeType.LookAround, 0L, new SimpleVector(-192.671, -25.6772, -119.642), null),
										   new IdleCommand(Pose.N_C, AttitudeType.Warning, 0L, null, null),
										   new TimedCommand(Pose.R_N, AttitudeType.AttSquat, 0L, new SimpleVector(-150.685, -32.2301, -145.943), null),
										   new TimedCommand(Pose.R_F, AttitudeType.AttSquat, 0L, new SimpleVector(-150.685, -32.2301, -77.0656), null)),
							new ActionNode(new MoveCommand(Pose.W_N, AttitudeType.LookAround, 0L, new SimpleVector(-126.797, -45.8663, -240.11), null),
										   new IdleCommand(Pose.N_C, AttitudeType.Warning, 0L, null, null),
										   new TimedCommand(Pose.R_N, AttitudeType.AttStand, 0L, new SimpleVector(-70.0863, -45.8395, -147.759), null))));
		// Pool Normal 12 offers two routes with standing attacks only; its first route ends at the
		// same spot as the third route of Normal 11.
		events.add(new Pool(UnitData.makeKey(UnitType.Normal, 12),
							new ActionNode(new MoveCommand(Pose.W_N, AttitudeType.LookAround, 0L, new SimpleVector(38.1376, -45.9902, -87.9755), null),
										   new IdleCommand(Pose.N_C, AttitudeType.Warning, 0L, null, null),
										   new TimedCommand(Pose.R_N, AttitudeType.AttStand, 0L, new SimpleVector(-55.8345, -46.4383, -24.9249), null),
										   new TimedCommand(Pose.R_S, AttitudeType.AttStand, 0L, new SimpleVector(-70.0863, -45.8395, -147.759), null)),
							new ActionNode(new MoveCommand(Pose.W_N, AttitudeType.LookAround, 0L, new SimpleVector(-17.5267, -45.7252, -25.6287), null),
										   new IdleCommand(Pose.N_C, AttitudeType.Warning, 0L, null, null),
										   new TimedCommand(Pose.R_N, AttitudeType.AttStand, 0L, new SimpleVector(-106.191, -45.8395, -246.571), null))));
		// The single route of Normal 1 ends at the first attack spot of Normal 11's second route,
		// (-150.685, -32.2301, -145.943).
		events.add(new Pool(UnitData.makeKey(UnitType.Normal, 1),
							new ActionNode(new MoveCommand(Pose.W_N, AttitudeType.LookAround, 0L, new SimpleVector(-176.5, -45.8395, -247.521), null),
										   new IdleCommand(Pose.N_C, AttitudeType.Warning, 0L, null, null),
										   new TimedCommand(Pose.R_N, AttitudeType.AttStand, 0L, new SimpleVector(-150.685, -32.2301, -145.943), null))));
	}

	@Override
	protected final void initBlindageEvents() {
		// Covers have zero duration and each faces its end point. The first two face (-83.9157,
		// -10.9683, 355.924), about 15 units in x and z from the second player position (-79.8626,
		// 370.373). The third faces a point about 13 units from the third player position.
		events.add(new Pool(UnitData.makeKey(UnitType.Blindage, 0),
							new ActionNode(new MoveCommand(Pose.N_C, AttitudeType.AttNull, 0L, new SimpleVector(-157.218, 1.0, 44.6063), new SimpleVector(-83.9157, -10.9683, 355.924))),
							new ActionNode(new MoveCommand(Pose.N_C, AttitudeType.AttNull, 0L, new SimpleVector(-69.0443, 1.0, 73.3353), new SimpleVector(-83.9157, -10.9683, 355.924))),
							new ActionNode(new MoveCommand(Pose.N_C, AttitudeType.AttNull, 0L, new SimpleVector(-116.677, 1.0, 123.418), new SimpleVector(-147.044, -10.9683, 365.924)))));
	}
}
