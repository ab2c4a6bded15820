/*
 * Fills the level base with this level's fixed data: three scene models and their textures, a
 * field of view, and keyframe chains for spawns, patrols, guards, cameras, waypoints, sniper spots
 * and spot points. Each chain hook builds a Keyframe[][] whose rows become one NodeChain. Each
 * event hook appends Pools to the inherited events list, where findEvent looks them up by the key
 * from UnitData.makeKey. The hideout and AI-route hooks are left empty, so those getters return
 * null for this level.
 */
package com.jallatro.scene;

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

public final class LevelTwo extends LevelBase {
	@Override
	protected final void loadSceneFiles() {
		// Column 0 is the key that loadScene logs and stores; column 1 is the path it passes to
		// getModel, so these three rows become three world objects.
		sceneFiles = new String[][] { { "leve201", "Scene/Level2/level21.ser" },
									  { "leve202", "Scene/Level2/level22.ser" },
									  { "leve203", "Scene/Level2/level23.ser" } };
	}

	@Override
	protected final void loadTextureFiles() {
		// Each row pairs a texture key with an image file. The whole table goes to
		// ModelCache, which loads it and, in unloadResources, unloads it again.
		textureFiles = new String[][] { { "LEVEL21.TGA", "Scene/Level2/level21.jpg" },
										{ "LEVEL22.JPG", "Scene/Level2/level22.jpg" },
										{ "LEVEL23.JPG", "Scene/Level2/level23.jpg" } };
	}

	@Override
	protected final void initEnemySpawns() {
		// One row, so the chain holds a single sequence of three keyframes. All three share y =
		// -11.5162, and the last sits at z = 378.373 instead of 370.373.
		Keyframe[][] keys = new Keyframe[][] {
			{ new Keyframe(1, 103, new SimpleVector(-14.821, -11.5162, 370.373), new SimpleVector(-0.2, 0.0, -1.0)),
			  new Keyframe(1, 101, new SimpleVector(-79.8626, -11.5162, 370.373), new SimpleVector(0f, 0f, -1f)),
			  new Keyframe(1, 103, new SimpleVector(-145.241, -11.5162, 378.373), new SimpleVector(0f, 0f, -1f)) } };
		enemySpawns = new NodeChain(keys);
	}

	@Override
	protected final void initFieldOfView() {
		// Replaces the base default; getFieldOfView returns this value while this level is active.
		fieldOfView = 0.95001763f;
	}

	@Override
	protected final void initPatrolPaths() {
		// Four rows give four chains of 5, 5, 7 and 5 keyframes. Entries written without a long
		// use the shorter Keyframe constructor. The third row repeats position (-139.611, -3.217,
		// -17.244) in two consecutive keyframes, so that step has no displacement and differs only
		// by its 4500L value.
		Keyframe[][] keys = new Keyframe[][] {
			{ new Keyframe(0, 103, new SimpleVector(-310.503, -47.0, -242.824), null),
			  new Keyframe(5, 103, new SimpleVector(-251.497, -47.0, -220.068), null),
			  new Keyframe(2, 103, 4500L, new SimpleVector(-218.335, -1.42169, 11.9799), null),
			  new Keyframe(10, 101, 1000L, new SimpleVector(-239.744, -1.42169, 45.4052), null),
			  new Keyframe(1, 100, 4500L, new SimpleVector(-134.837, -1.42169, 102.772), null) },
			{ new Keyframe(0, 103, new SimpleVector(-310.5, -47.0, -254.841), null),
			  new Keyframe(5, 103, new SimpleVector(-228.479, -47.0, -219.497), null),
			  new Keyframe(1, 103, 4500L, new SimpleVector(-151.495, -1.42169, 19.1707), null),
			  new Keyframe(1, 103, 4500L, new SimpleVector(-62.2917, -1.42169, 50.6792), null),
			  new Keyframe(1, 104, 4500L, new SimpleVector(-6.80537, -1.42169, 142.524), null) },
			{ new Keyframe(0, 103, new SimpleVector(-91.1813, -47.0, -231.172), null),
			  new Keyframe(0, 103, new SimpleVector(-139.015, -47.0, -217.036), null),
			  new Keyframe(5, 103, new SimpleVector(-139.611, -3.217, -17.244), null),
			  new Keyframe(2, 103, 4500L, new SimpleVector(-139.611, -3.217, -17.244), null),
			  new Keyframe(10, 103, new SimpleVector(-132.776, -0.279358, 11.9712), null),
			  new Keyframe(2, 103, 4500L, new SimpleVector(-106.287, -0.279358, 104.689), null),
			  new Keyframe(1, 100, 4500L, new SimpleVector(-32.3247, -0.279358, 145.755), null) },
			{ new Keyframe(0, 103, new SimpleVector(-104.964, -47.0, -244.855), null),
			  new Keyframe(0, 103, new SimpleVector(-168.471, -47.0, -220.958), null),
			  new Keyframe(5, 103, new SimpleVector(-167.964, -17.7869, -88.4873), null),
			  new Keyframe(1, 103, 4500L, new SimpleVector(-173.045, -1.42169, 11.0345), null),
			  new Keyframe(1, 104, 4500L, new SimpleVector(-194.685, -1.42169, 139.92), null) } };
		patrolPaths = new NodeChain(keys);
	}

	@Override
	protected final void initGuardPaths() {
		// Two rows of 2 and 3 keyframes, each with 2000L. The second row visits the same three
		// points as the second ActionNode of the Normal 0 event, in reverse order, so a change to
		// one should be matched in the other.
		Keyframe[][] keys = new Keyframe[][] {
			{ new Keyframe(1, 103, 2000L, new SimpleVector(-164.491, -45.8663, -238.99), null),
			  new Keyframe(1, 104, 2000L, new SimpleVector(-275.742, -45.8663, -238.99), null) },
			{ new Keyframe(1, 103, 2000L, new SimpleVector(-126.797, -45.8663, -240.11), null),
			  new Keyframe(1, 101, 2000L, new SimpleVector(-155.933, -45.8663, -213.352), null),
			  new Keyframe(1, 104, 2000L, new SimpleVector(-192.671, -25.6772, -119.642), null) } };
		guardPaths = new NodeChain(keys);
	}

	@Override
	protected final void initCameraPaths() {
		// Three rows of 3, 3 and 2 keyframes. Each row ends on a keyframe built with 1, 100 and
		// 8000L, while the earlier ones use 0, 103 and no long value.
		Keyframe[][] keys = new Keyframe[][] {
			{ new Keyframe(0, 103, new SimpleVector(39.8345, -47.0, -76.2148), null),
			  new Keyframe(0, 103, new SimpleVector(-34.8209, -47.0, -21.6644), null),
			  new Keyframe(1, 100, 8000L, new SimpleVector(-3.21017, -47.0, -20.5526), null) },
			{ new Keyframe(0, 103, new SimpleVector(-87.9875, -47.0, -93.8961), null),
			  new Keyframe(0, 103, new SimpleVector(-62.7453, -47.0, -75.3691), null),
			  new Keyframe(1, 100, 8000L, new SimpleVector(-63.2019, -47.0, -22.133), null) },
			{ new Keyframe(0, 103, new SimpleVector(-314.249, -47.0, -220.409), null),
			  new Keyframe(1, 100, 8000L, new SimpleVector(-250.929, -47.0, -219.734), null) } };
		cameraPaths = new NodeChain(keys);
	}

	@Override
	protected final void initWaypoints() {
		// Eleven single-keyframe rows, each holding a position and a second vector. Row for row,
		// they equal the eleven MoveCommand vector pairs of the Blindage 0 event. Adding, removing
		// or moving a waypoint therefore needs the same change there, so that index n in both
		// still points at one spot.
		Keyframe[][] keys = new Keyframe[][] {
			{ new Keyframe(0, 100, new SimpleVector(-157.218, 1.0, 44.6063), new SimpleVector(-83.9157, -10.9683, 355.924)) },
			{ new Keyframe(0, 100, new SimpleVector(-69.0443, 1.0, 73.3353), new SimpleVector(-83.9157, -10.9683, 355.924)) },
			{ new Keyframe(0, 100, new SimpleVector(-116.677, 1.0, 123.418), new SimpleVector(-147.044, -10.9683, 365.924)) },
			{ new Keyframe(0, 100, new SimpleVector(-141.439, 1.0, 127.397), new SimpleVector(-83.9157, -10.9683, 355.924)) },
			{ new Keyframe(0, 100, new SimpleVector(-47.8127, 1.0, 166.595), new SimpleVector(-83.9157, -10.9683, 355.924)) },
			{ new Keyframe(0, 100, new SimpleVector(-15.9183, 1.0, 163.256), new SimpleVector(-83.9157, -10.9683, 355.924)) },
			{ new Keyframe(0, 100, new SimpleVector(-193.386, 1.0, 161.748), new SimpleVector(-198.386, -1.0, 171.748)) },
			{ new Keyframe(0, 100, new SimpleVector(-218.715, 1.0, 163.507), new SimpleVector(-147.044, -10.9683, 365.924)) },
			{ new Keyframe(0, 100, new SimpleVector(-147.044, -9.9683, 365.924), new SimpleVector(-147.044, -10.9683, 355.924)) },
			{ new Keyframe(0, 100, new SimpleVector(-78.9157, -9.9683, 355.924), new SimpleVector(-78.9157, -10.9683, 345.924)) },
			{ new Keyframe(0, 100, new SimpleVector(-17.1844, -9.9683, 355.924), new SimpleVector(-17.1844, -10.9683, 345.924)) } };
		waypoints = new NodeChain(keys);
	}

	@Override
	protected final void initTriggerZones() {
		// An empty array still produces a NodeChain, so getTriggerZones returns an object with no
		// rows here, not the null left by the empty hideout and AI-route hooks.
		Keyframe[][] keys = new Keyframe[][] {};
		triggerZones = new NodeChain(keys);
	}

	@Override
	protected final void initHideouts() {}

	@Override
	protected final void initAiRoutes() {}

	@Override
	protected final void initEvents() {
		// Normal 0 gets two ActionNodes of five and six commands. Each lists its MoveCommands,
		// then an IdleCommand with no position, then two positioned TimedCommands. Only the second
		// MoveCommand of the first node carries a non-zero long, 2000L.
		events.add(new Pool(UnitData.makeKey(UnitType.Normal, 0),
							new ActionNode(new MoveCommand(Pose.W_N, AttitudeType.LookAround, 0L, new SimpleVector(-156.574, -45.8663, -238.99), null),
										   new MoveCommand(Pose.W_F, AttitudeType.LookAround, 2000L, new SimpleVector(-230.561, -45.8663, -238.99), null),
										   new IdleCommand(Pose.N_C, AttitudeType.Warning, 0L, null, null),
										   new TimedCommand(Pose.R_N, AttitudeType.AttSquat, 0L, new SimpleVector(-212.623, -27.9512, -127.843), null),
										   new TimedCommand(Pose.R_F, AttitudeType.AttSquat, 0L, new SimpleVector(-170.751, -16.8677, -77.6901), null)),
							new ActionNode(new MoveCommand(Pose.W_N, AttitudeType.LookAround, 0L, new SimpleVector(-192.671, -25.6772, -119.642), null),
										   new MoveCommand(Pose.W_S, AttitudeType.LookAround, 0L, new SimpleVector(-155.933, -45.8663, -213.352), null),
										   new MoveCommand(Pose.W_F, AttitudeType.LookAround, 0L, new SimpleVector(-126.797, -45.8663, -240.11), null),
										   new IdleCommand(Pose.N_C, AttitudeType.Warning, 0L, null, null),
										   new TimedCommand(Pose.R_N, AttitudeType.AttSquat, 0L, new SimpleVector(-150.685, -32.2301, -145.943), null),
										   new TimedCommand(Pose.R_F, AttitudeType.AttSquat, 0L, new SimpleVector(-150.685, -32.2301, -77.0656), null))));
		// Normal 1 gets a single ActionNode: one move, one idle, then seven TimedCommands whose x
		// runs from -17.5267 down to -363.673.
		events.add(new Pool(UnitData.makeKey(UnitType.Normal, 1),
							new ActionNode(new MoveCommand(Pose.W_N, AttitudeType.LookAround, 0L, new SimpleVector(38.1376, -45.9902, -87.9755), null),
										   new IdleCommand(Pose.N_C, AttitudeType.Warning, 0L, null, null),
										   new TimedCommand(Pose.R_N, AttitudeType.AttNull, 0L, new SimpleVector(-17.5267, -45.7252, -25.6287), null),
										   new TimedCommand(Pose.R_S, AttitudeType.AttStand, 0L, new SimpleVector(-55.8345, -46.4383, -24.9249), null),
										   new TimedCommand(Pose.R_S, AttitudeType.AttStand, 0L, new SimpleVector(-70.0863, -45.8395, -147.759), null),
										   new TimedCommand(Pose.R_S, AttitudeType.AttNull, 0L, new SimpleVector(-106.191, -45.8395, -246.571), null),
										   new TimedCommand(Pose.R_S, AttitudeType.AttNull, 0L, new SimpleVector(-176.5, -45.8395, -247.521), null),
										   new TimedCommand(Pose.R_S, AttitudeType.AttStand, 0L, new SimpleVector(-262.96, -45.8395, -242.771), null),
										   new TimedCommand(Pose.R_N, AttitudeType.AttStand, 0L, new SimpleVector(-363.673, -45.8395, -246.571), null))));
	}

	@Override
	protected final void initBlindageEvents() {
		// Eleven ActionNodes of one MoveCommand each, in the same order and with the same vector
		// pairs as the waypoint rows.
		events.add(new Pool(UnitData.makeKey(UnitType.Blindage, 0),
							new ActionNode(new MoveCommand(Pose.N_C, AttitudeType.AttNull, 0L, new SimpleVector(-157.218, 1.0, 44.6063), new SimpleVector(-83.9157, -10.9683, 355.924))),
							new ActionNode(new MoveCommand(Pose.N_C, AttitudeType.AttNull, 0L, new SimpleVector(-69.0443, 1.0, 73.3353), new SimpleVector(-83.9157, -10.9683, 355.924))),
							new ActionNode(new MoveCommand(Pose.N_C, AttitudeType.AttNull, 0L, new SimpleVector(-116.677, 1.0, 123.418), new SimpleVector(-147.044, -10.9683, 365.924))),
							new ActionNode(new MoveCommand(Pose.N_C, AttitudeType.AttNull, 0L, new SimpleVector(-141.439, 1.0, 127.397), new SimpleVector(-83.9157, -10.9683, 355.924))),
							new ActionNode(new MoveCommand(Pose.N_C, AttitudeType.AttNull, 0L, new SimpleVector(-47.8127, 1.0, 166.595), new SimpleVector(-83.9157, -10.9683, 355.924))),
							new ActionNode(new MoveCommand(Pose.N_C, AttitudeType.AttNull, 0L, new SimpleVector(-15.9183, 1.0, 163.256), new SimpleVector(-83.9157, -10.9683, 355.924))),
							new ActionNode(new MoveCommand(Pose.N_C, AttitudeType.AttNull, 0L, new SimpleVector(-193.386, 1.0, 161.748), new SimpleVector(-198.386, -1.0, 171.748))),
							new ActionNode(new MoveCommand(Pose.N_C, AttitudeType.AttNull, 0L, new SimpleVector(-218.715, 1.0, 163.507), new SimpleVector(-147.044, -10.9683, 365.924))),
							new ActionNode(new MoveCommand(Pose.N_C, AttitudeType.AttNull, 0L, new SimpleVector(-147.044, -9.9683, 365.924), new SimpleVector(-147.044, -10.9683, 355.924))),
							new ActionNode(new MoveCommand(Pose.N_C, AttitudeType.AttNull, 0L, new SimpleVector(-78.9157, -9.9683, 355.924), new SimpleVector(-78.9157, -10.9683, 345.924))),
							new ActionNode(new MoveCommand(Pose.N_C, AttitudeType.AttNull, 0L, new SimpleVector(-17.1844, -9.9683, 355.924), new SimpleVector(-17.1844, -10.9683, 345.924)))));
	}

	@Override
	protected final void initSniperSpots() {
		// Two rows of 6 and 7 keyframes. The second row repeats (-186.251, -31.9399, -150.14) in
		// consecutive keyframes, and the later one adds 4500L.
		Keyframe[][] keys = new Keyframe[][] {
			{ new Keyframe(0, 103, new SimpleVector(-301.067, -47.0, -263.403), null),
			  new Keyframe(5, 103, new SimpleVector(-207.297, -47.0, -219.384), null),
			  new Keyframe(2, 103, 4500L, new SimpleVector(-195.309, -16.7328, -78.3993), null),
			  new Keyframe(10, 101, 1000L, new SimpleVector(-191.927, 0.602112, 15.5183), null),
			  new Keyframe(3, 101, 4500L, new SimpleVector(-161.858, 0.602112, 106.588), null),
			  new Keyframe(1, 104, 4500L, new SimpleVector(-234.986, 0.602112, 141.941), null) },
			{ new Keyframe(0, 103, new SimpleVector(-95.8356, -47.0, -270.429), null),
			  new Keyframe(0, 103, new SimpleVector(-155.235, -47.0, -222.497), null),
			  new Keyframe(5, 103, new SimpleVector(-186.251, -31.9399, -150.14), null),
			  new Keyframe(2, 103, 4500L, new SimpleVector(-186.251, -31.9399, -150.14), null),
			  new Keyframe(0, 101, new SimpleVector(-163.121, 0.0752106, 11.8734), null),
			  new Keyframe(1, 101, 4500L, new SimpleVector(-214.465, 0.0752106, 136.889), null),
			  new Keyframe(1, 104, 4500L, new SimpleVector(-56.0668, 0.0752106, 150.251), null) } };
		sniperSpots = new NodeChain(keys);
	}

	@Override
	protected final void initSpotPoints() {
		// Two rows, each a single keyframe with no second vector. The first shares y = -45.8663
		// with the guard paths.
		Keyframe[][] keys = new Keyframe[][] {
			{ new Keyframe(0, 100, new SimpleVector(-192.009, -45.8663, -262.001), null) },
			{ new Keyframe(0, 100, new SimpleVector(-204.226, -0.279358, 46.7652), null) } };
		spotPoints = new NodeChain(keys);
	}

	@Override
	protected final void initYiLiaoEvents() {
		// YiLiao 0 gets one ActionNode of nine commands: a move, an idle, six positioned
		// TimedCommands, and a final TimedCommand with a null position and the DoTaoTuo attitude.
		// The 1000L on the SquatNoAtt step is the only non-zero long in this Pool.
		events.add(new Pool(UnitData.makeKey(UnitType.YiLiao, 0),
							new ActionNode(new MoveCommand(Pose.N_C, AttitudeType.LookAround, 0L, new SimpleVector(31.9398, -46.2189, -67.9631), null),
										   new IdleCommand(Pose.N_C, AttitudeType.Warning, 0L, null, null),
										   new TimedCommand(Pose.R_N, AttitudeType.AttNull, 0L, new SimpleVector(-19.0209, -46.3057, -42.1999), null),
										   new TimedCommand(Pose.R_S, AttitudeType.AttNull, 0L, new SimpleVector(-56.6383, -45.5762, -44.0427), null),
										   new TimedCommand(Pose.R_S, AttitudeType.AttNull, 0L, new SimpleVector(-84.9633, -46.322, -268.499), null),
										   new TimedCommand(Pose.R_S, AttitudeType.SquatNoAtt, 1000L, new SimpleVector(-168.536, -46.322, -282.571), null),
										   new TimedCommand(Pose.R_S, AttitudeType.AttNull, 0L, new SimpleVector(-232.057, -46.322, -282.571), null),
										   new TimedCommand(Pose.R_S, AttitudeType.AttNull, 0L, new SimpleVector(-364.861, -46.322, -282.571), null),
										   new TimedCommand(Pose.N_C, AttitudeType.DoTaoTuo, 0L, null, null))));
	}
}
