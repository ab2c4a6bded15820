/*
 * Fills the same LevelBase hooks as XiaoZhenLevelA, with the same scene row, texture rows and
 * field-of-view literal, but with its own keyframe tables. Each init method builds a Keyframe[][]
 * literal of chains, wraps it in a NodeChain and stores it in the inherited field the method
 * names. Several tables reuse exact positions from one another, so editing a coordinate in one
 * table may call for the same edit elsewhere. initTriggerZones stores a NodeChain built from an
 * empty array, while initAiRoutes fills aiRoutes, which XiaoZhenLevelA leaves untouched.
 */
package com.jallatro.scene;

import com.threed.jpct.SimpleVector;
import com.jallatro.path.Keyframe;
import com.jallatro.path.NodeChain;

public final class XiaoZhenLevelB extends LevelBase {
	
	@Override
	protected final void loadSceneFiles() {
		// Names the same scene resource as XiaoZhenLevelA.
		sceneFiles = (new String[][]{
			{"level-3", "Scene/XiaoZhen/level-3.ser"}
		});
	}
	
	@Override
	protected final void loadTextureFiles() {
		textureFiles = (new String[][]{
			{"LEVEL31.JPG", "Scene/XiaoZhen/level31.jpg"},
			{"LEVEL33.JPG", "Scene/XiaoZhen/level33.jpg"},
			{"LEVEL34.JPG", "Scene/XiaoZhen/level34.jpg"},
			{"LEVEL35.JPG", "Scene/XiaoZhen/level35.jpg"},
			{"LEVEL36.JPG", "Scene/XiaoZhen/level36.jpg"},
			{"LEVEL37.JPG", "Scene/XiaoZhen/level37.jpg"},
			{"LEVEL38.JPG", "Scene/XiaoZhen/level38.jpg"}
		});
	}
	
	@Override
	protected final void initEnemySpawns() {
		// One chain with a single keyframe. Its position (-390.329, -133.375, -433.377) recurs as
		// the second vector of the first waypoint, and its second vector is written with float
		// literals 4.0F, 1.0F and 2.0F.
		Keyframe[][] buffer = {
			{
				new Keyframe(1, 100, new SimpleVector(-390.329, -133.375, -433.377), new SimpleVector(4.0F, 1.0F, 2.0F)),
			},
		};
		enemySpawns = new NodeChain(buffer);
	}
	
	@Override
	protected final void initPatrolPaths() {
		// Six chains. Chains one and two open on the same two positions, as do chains five and
		// six, so each pair only diverges after its shared start. Chain four's first two positions
		// reappear at the head of the first camera chain. Chain three's first position, (225.611,
		// 0, -245.324), opens the sniper-spot chain.
		Keyframe[][] buffer = {
			{
				new Keyframe(0, 103, new SimpleVector(174.464, 0, -293.038), null),
				new Keyframe(0, 103, new SimpleVector(157.081, 0, -279.229), null),
				new Keyframe(1, 103, 4500L, new SimpleVector(64.6827, 0, -274.346), null),
			},
			{
				new Keyframe(0, 103, new SimpleVector(174.464, 0, -293.038), null),
				new Keyframe(0, 103, new SimpleVector(157.081, 0, -279.229), null),
				new Keyframe(0, 103, 1000L, new SimpleVector(132.096, 0, -279.247), null),
				new Keyframe(1, 103, 4500L, new SimpleVector(66.5064, 0, -234.908), null),
				new Keyframe(1, 103, 4500L, new SimpleVector(-26.7794, 0, -180.817), null),
			},
			{
				new Keyframe(0, 103, new SimpleVector(225.611, 0, -245.324), null),
				new Keyframe(2, 103, 1000L, new SimpleVector(131.083, 0, -178.271), null),
				new Keyframe(1, 103, 4500L, new SimpleVector(38.4078, 0, -97.8527), null),
			},
			{
				new Keyframe(0, 103, new SimpleVector(436.46, 0, 157.188), null),
				new Keyframe(0, 103, new SimpleVector(399.637, 0, 169.386), null),
				new Keyframe(2, 103, 1000L, new SimpleVector(272.451, 0, 93.5584), null),
				new Keyframe(1, 103, 4500L, new SimpleVector(113.739, 0, -24.4382), null),
				new Keyframe(0, 103, new SimpleVector(108.082, 0, -46.3273), null),
				new Keyframe(1, 103, 4500L, new SimpleVector(54.0589, 0, -70.9444), null),
			},
			{
				new Keyframe(0, 103, new SimpleVector(24.6511, 0, 180.717), null),
				new Keyframe(0, 103, new SimpleVector(11.2274, 0, 165.039), null),
				new Keyframe(1, 103, 4500L, new SimpleVector(24.0897, 0, 7.6187), null),
				new Keyframe(1, 103, 4500L, new SimpleVector(51.1993, 0, -32.4504), null),
			},
			{
				new Keyframe(0, 103, new SimpleVector(24.6511, 0, 180.717), null),
				new Keyframe(0, 103, new SimpleVector(11.2274, 0, 165.039), null),
				new Keyframe(1, 103, 4500L, new SimpleVector(-17.6075, 0, -2.71683), null),
				new Keyframe(1, 103, 4500L, new SimpleVector(-46.5976, 0, -83.7408), null),
				new Keyframe(1, 103, 4500L, new SimpleVector(-52.7456, 0, -37.7036), null),
			},
		};
		patrolPaths = new NodeChain(buffer);
	}
	
	@Override
	protected final void initGuardPaths() {
		// Two chains of three keyframes, with a long on every entry. In both chains the second
		// arguments run 103, 101, 104 in that order.
		Keyframe[][] buffer = {
			{
				new Keyframe(2, 103, 2000L, new SimpleVector(68.5491, 0, -195.716), null),
				new Keyframe(1, 101, 2000L, new SimpleVector(81.9371, 0, -81.6848), null),
				new Keyframe(1, 104, 3000L, new SimpleVector(73.2341, 0, -1.88352), null),
			},
			{
				new Keyframe(1, 103, 2000L, new SimpleVector(31.6459, 0, 81.1247), null),
				new Keyframe(2, 101, 2000L, new SimpleVector(130.951, 0, 108.105), null),
				new Keyframe(2, 104, 2000L, new SimpleVector(203.013, 0, 126.44), null),
			},
		};
		guardPaths = new NodeChain(buffer);
	}
	
	@Override
	protected final void initCameraPaths() {
		// The first chain repeats the opening two positions of patrol chain four and then adds two
		// entries carrying 8000L. That is larger than any long in the other tables of either
		// level.
		Keyframe[][] buffer = {
			{
				new Keyframe(0, 103, new SimpleVector(436.46, 0, 157.188), null),
				new Keyframe(0, 103, new SimpleVector(399.637, 0, 169.386), null),
				new Keyframe(2, 103, 8000L, new SimpleVector(311.549, 0, 121.298), null),
				new Keyframe(1, 103, 8000L, new SimpleVector(336.963, 0, 29.462), null),
			},
			{
				new Keyframe(0, 103, new SimpleVector(255.493, 0, -257.162), null),
				new Keyframe(10, 103, new SimpleVector(236.951, 0, -208.643), null),
				new Keyframe(0, 103, new SimpleVector(263.974, 0, -120.069), null),
				new Keyframe(1, 103, 8000L, new SimpleVector(256.316, 0, -82.6162), null),
				new Keyframe(1, 103, 8000L, new SimpleVector(114.048, 0, -10.8217), null),
			},
		};
		cameraPaths = new NodeChain(buffer);
	}
	
	@Override
	protected final void initWaypoints() {
		// Three single-entry chains whose second vector lies a short step from the first. For the
		// second and third chains, x drops by 6.582 (98.1763 - 91.5943 and 48.3627 - 41.7807). The
		// first chain's second vector equals the enemy-spawn position, and both of its vectors
		// have negative y, unlike the others.
		Keyframe[][] buffer = {
			{
				new Keyframe(0, 100, new SimpleVector(-378.642, -132.665, -430.677), new SimpleVector(-390.329, -133.375, -433.377)),
			},
			{
				new Keyframe(0, 100, new SimpleVector(98.1763, 0, -20.3322), new SimpleVector(91.5943, 0, -20.1449)),
			},
			{
				new Keyframe(0, 100, new SimpleVector(48.3627, 0, -200.245), new SimpleVector(41.7807, 0, -200.057)),
			},
		};
		waypoints = new NodeChain(buffer);
	}
	
	@Override
	protected final void initTriggerZones() {
		// An empty outer array, so triggerZones still receives a NodeChain, built from no chains.
		// XiaoZhenLevelA supplies seven.
		Keyframe[][] buffer = {};
		triggerZones = new NodeChain(buffer);
	}
	
	@Override
	protected final void initHideouts() {
		// Two chains of 6 and 5 keyframes. Each ends with second arguments 101 then 104, the same
		// closing order the guard chains use.
		Keyframe[][] buffer = {
			{
				new Keyframe(0, 103, new SimpleVector(22.2685, 0, 182.561), null),
				new Keyframe(0, 103, new SimpleVector(10.6804, 0, 164.778), null),
				new Keyframe(1, 103, 4000L, new SimpleVector(-13.9827, 0, 24.8644), null),
				new Keyframe(1, 103, 4000L, new SimpleVector(-67.7642, 0, -12.9919), null),
				new Keyframe(1, 101, 4000L, new SimpleVector(-86.5233, 0, -81.3417), null),
				new Keyframe(1, 104, 4000L, new SimpleVector(-81.9203, 0, -147.79), null),
			},
			{
				new Keyframe(0, 103, new SimpleVector(209.764, 0, -232.833), null),
				new Keyframe(0, 103, new SimpleVector(118.887, 0, -147.248), null),
				new Keyframe(1, 103, 4000L, new SimpleVector(27.1696, 0, -180.905), null),
				new Keyframe(1, 101, 4000L, new SimpleVector(-40.7004, 0, -232.089), null),
				new Keyframe(1, 104, 4000L, new SimpleVector(-102.584, 0, -200.358), null),
			},
		};
		hideouts = new NodeChain(buffer);
	}
	
	@Override
	protected final void initAiRoutes() {
		// Two chains that each end on a keyframe whose first argument is 110, a value used nowhere
		// else in either level. Every entry here with first argument 10 carries 3000L.
		Keyframe[][] buffer = {
			{
				new Keyframe(0, 103, new SimpleVector(205.507, 0, 368.077), null),
				new Keyframe(0, 103, new SimpleVector(176.224, 0, 312.96), null),
				new Keyframe(5, 103, new SimpleVector(178.915, 0, 271.679), null),
				new Keyframe(10, 103, 3000L, new SimpleVector(201.904, 0, 85.9962), null),
				new Keyframe(10, 103, 3000L, new SimpleVector(180.15, 0, -11.4307), null),
				new Keyframe(110, 103, new SimpleVector(267.639, 0, -267.318), null),
			},
			{
				new Keyframe(0, 103, new SimpleVector(434.6, 0, 149.93), null),
				new Keyframe(5, 103, new SimpleVector(403.593, 0, 166.515), null),
				new Keyframe(10, 103, 3000L, new SimpleVector(348.289, 0, 109.522), null),
				new Keyframe(0, 103, new SimpleVector(349.475, 0, 89.3567), null),
				new Keyframe(0, 103, new SimpleVector(335.324, 0, 74.7867), null),
				new Keyframe(10, 103, 3000L, new SimpleVector(320.644, 0, -2.35558), null),
				new Keyframe(10, 103, 3000L, new SimpleVector(245.383, 0, -148.142), null),
				new Keyframe(110, 103, new SimpleVector(320.051, 0, -230.513), null),
			},
		};
		aiRoutes = new NodeChain(buffer);
	}
	
	@Override
	protected final void initSniperSpots() {
		// One chain that starts at the first position of patrol chain three and ends with second
		// arguments 101 then 104.
		Keyframe[][] buffer = {
			{
				new Keyframe(0, 103, new SimpleVector(225.611, 0, -245.324), null),
				new Keyframe(2, 103, 1000L, new SimpleVector(163.831, 0, -200.925), null),
				new Keyframe(1, 101, 4500L, new SimpleVector(65.5584, 0, -196.205), null),
				new Keyframe(1, 104, 4500L, new SimpleVector(-9.93507, 0, -103.731), null),
			},
		};
		sniperSpots = new NodeChain(buffer);
	}
	
	@Override
	protected final void initFieldOfView() {
		// The same float literal that XiaoZhenLevelA assigns.
		fieldOfView = 0.95001763F;
	}
	
}
