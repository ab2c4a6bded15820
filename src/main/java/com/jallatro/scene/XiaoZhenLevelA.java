/*
 * Supplies one level's fixed data to LevelBase by overriding its hook methods with hard-coded
 * tables. Two loaders fill sceneFiles and textureFiles with rows of string pairs. Each init method
 * builds a Keyframe[][] literal, where every inner array is one chain of keyframes, then wraps it
 * in a NodeChain and stores it in the inherited field the method names. None of the methods reads
 * a field another one writes. initAiRoutes stores nothing, and initGuardPaths stores a NodeChain
 * built from an empty outer array.
 */
package com.jallatro.scene;

import com.threed.jpct.SimpleVector;
import com.jallatro.path.Keyframe;
import com.jallatro.path.NodeChain;

/**
 * Shares its scene row, texture rows and field-of-view literal with XiaoZhenLevelB; the two
 * classes differ only in their keyframe tables, and every override is final.
 */
public final class XiaoZhenLevelA extends LevelBase {
	
	@Override
	protected final void loadSceneFiles() {
		// Each row is a key followed by a resource path; this level lists a single row.
		sceneFiles = (new String[][]{
			{"level-3", "Scene/XiaoZhen/level-3.ser"}
		});
	}
	
	@Override
	protected final void loadTextureFiles() {
		// Rows pair an upper-case key with a lower-case resource path, and the same seven rows
		// appear unchanged in XiaoZhenLevelB.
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
		// One chain of two keyframes. Unlike most tables here, both entries pass a non-null second
		// vector and use 104 as their second argument.
		Keyframe[][] buffer = {
			{
				new Keyframe(1, 104, new SimpleVector(254.157, 0.293076, 53.8181), new SimpleVector(-10, 0, 0.01)),
				new Keyframe(1, 104, new SimpleVector(241.848, 0.293076, 148.825), new SimpleVector(-10, 0, -4)),
			},
		};
		// Each field gets a NodeChain built from its own freshly created local array, so no array
		// is shared between fields or between the two level classes.
		enemySpawns = new NodeChain(buffer);
	}
	
	@Override
	protected final void initPatrolPaths() {
		// Four chains of 6, 8, 8 and 7 keyframes, all at y = 0 with a null second vector. Each
		// chain opens with two entries whose first argument is 0 and that take no long argument.
		// Most later entries add a long such as 1000L or 4500L.
		Keyframe[][] buffer = {
			{
				new Keyframe(0, 103, new SimpleVector(-482.209, 0, 45.7991), null),
				new Keyframe(0, 103, new SimpleVector(-455.643, 0, 13.2559), null),
				new Keyframe(10, 103, 1000L, new SimpleVector(-299.371, 0, 35.5842), null),
				new Keyframe(1, 103, 4500L, new SimpleVector(-178.641, 0, -8.99249), null),
				new Keyframe(0, 103, new SimpleVector(-177.583, 0, -28.6465), null),
				new Keyframe(1, 103, 4500L, new SimpleVector(-75.3026, 0, -53.3708), null),
			},
			{
				new Keyframe(0, 103, new SimpleVector(-506.3, 0, 33.8426), null),
				new Keyframe(0, 103, new SimpleVector(-456.559, 0, -19.9044), null),
				new Keyframe(2, 103, new SimpleVector(-252.784, 0, -17.7893), null),
				new Keyframe(1, 103, 4500L, new SimpleVector(-181.545, 0, -57.8347), null),
				new Keyframe(0, 103, new SimpleVector(-175.973, 0, -44.4719), null),
				new Keyframe(1, 103, 4500L, new SimpleVector(-48.5863, 0, -13.9178), null),
				new Keyframe(0, 103, new SimpleVector(-47.469, 0, 2.13167), null),
				new Keyframe(1, 103, 4500L, new SimpleVector(26.0103, 0, 64.2498), null),
			},
			{
				new Keyframe(0, 103, new SimpleVector(-587.327, 0, -93.3708), null),
				new Keyframe(0, 103, new SimpleVector(-563.335, 0, -65.0581), null),
				new Keyframe(1, 103, 1000L, new SimpleVector(-342.166, 0, -4.53563), null),
				new Keyframe(0, 103, new SimpleVector(-326.327, 0, -16.8632), null),
				new Keyframe(1, 103, 1000L, new SimpleVector(-132.48, 0, 24.1698), null),
				new Keyframe(1, 103, 1000L, new SimpleVector(-148.855, 0, 120.23), null),
				new Keyframe(0, 103, new SimpleVector(-140.877, 0, 105.959), null),
				new Keyframe(1, 103, 4500L, new SimpleVector(-46.4269, 0, 111.368), null),
			},
			{
				new Keyframe(0, 103, new SimpleVector(-569.064, 0, -100.782), null),
				new Keyframe(0, 103, new SimpleVector(-569.668, 0, -50.1531), null),
				new Keyframe(1, 103, 2000L, new SimpleVector(-345.298, 0, 10.532), null),
				new Keyframe(0, 103, new SimpleVector(-340.493, 0, 26.658), null),
				new Keyframe(2, 103, 3000L, new SimpleVector(-182.37, 0, 53.1059), null),
				new Keyframe(1, 103, 4500L, new SimpleVector(-43.0703, 0, 96.4977), null),
				new Keyframe(1, 103, 4500L, new SimpleVector(-4.4689, 0, -10.7291), null),
			},
		};
		patrolPaths = new NodeChain(buffer);
	}
	
	@Override
	protected final void initGuardPaths() {
		// An outer array of length 0 still yields a NodeChain, so guardPaths is assigned rather
		// than left as it was.
		Keyframe[][] buffer = {};
		guardPaths = new NodeChain(buffer);
	}
	
	@Override
	protected final void initCameraPaths() {
		// Three chains. Only the first lies off the y = 0 plane, at y = -52.7004 for both of its
		// entries. Its opening keyframe is the only one in this table that pairs first argument 0
		// with a long (2000L).
		Keyframe[][] buffer = {
			{
				new Keyframe(0, 103, 2000L, new SimpleVector(-239.272, -52.7004, -115.188), null),
				new Keyframe(1, 104, 4500L, new SimpleVector(-246.31, -52.7004, -84.5896), null),
			},
			{
				new Keyframe(0, 103, new SimpleVector(-495.338, 0, 43.821), null),
				new Keyframe(10, 103, 1000L, new SimpleVector(-472.318, 0, 5.60525), null),
				new Keyframe(2, 103, 4000L, new SimpleVector(-315.701, 0, -25.7666), null),
				new Keyframe(1, 103, 4000L, new SimpleVector(-285.561, 0, 105.948), null),
			},
			{
				new Keyframe(0, 103, new SimpleVector(-399.55, 0, -392.83), null),
				new Keyframe(1, 103, 4000L, new SimpleVector(-265.113, 0, -213.349), null),
			},
		};
		cameraPaths = new NodeChain(buffer);
	}
	
	@Override
	protected final void initWaypoints() {
		// Six single-entry chains, and every vector here has y = 1.00314 rather than 0. Five
		// chains share the second vector (-329.953, 1.00314, 6.7287). The third reverses this: it
		// uses that point as its first vector and the first chain's first vector (233.298,
		// 1.00314, 148.306) as its second.
		Keyframe[][] buffer = {
			{
				new Keyframe(0, 100, new SimpleVector(233.298, 1.00314, 148.306), new SimpleVector(-329.953, 1.00314, 6.7287)),
			},
			{
				new Keyframe(0, 100, new SimpleVector(242.825, 1.00314, 49.9114), new SimpleVector(-329.953, 1.00314, 6.7287)),
			},
			{
				new Keyframe(0, 100, new SimpleVector(-329.953, 1.00314, 6.7287), new SimpleVector(233.298, 1.00314, 148.306)),
			},
			{
				new Keyframe(0, 100, new SimpleVector(-30.9004, 1.00314, 107.041), new SimpleVector(-329.953, 1.00314, 6.7287)),
			},
			{
				new Keyframe(0, 100, new SimpleVector(42.2051, 1.00314, 64.3966), new SimpleVector(-329.953, 1.00314, 6.7287)),
			},
			{
				new Keyframe(0, 100, new SimpleVector(-117.438, 1.00314, 23.7789), new SimpleVector(-329.953, 1.00314, 6.7287)),
			},
		};
		waypoints = new NodeChain(buffer);
	}
	
	@Override
	protected final void initTriggerZones() {
		// Seven chains, each beginning with two keyframes at one identical position. Six of them
		// start with first arguments 5 then 0. The last starts with 5 then 2, and both of those
		// entries carry 1000L. The fourth chain is four entries long; the rest have three.
		Keyframe[][] buffer = {
			{
				new Keyframe(5, 103, new SimpleVector(-234.157, 0, -152.552), null),
				new Keyframe(0, 103, new SimpleVector(-234.157, 0, -152.552), null),
				new Keyframe(1, 103, 4500L, new SimpleVector(-182.378, 0, -106.537), null),
			},
			{
				new Keyframe(5, 103, new SimpleVector(-129.788, 0, -2.39677), null),
				new Keyframe(0, 103, new SimpleVector(-129.788, 0, -2.39677), null),
				new Keyframe(1, 103, 4500L, new SimpleVector(-77.5182, 0, -35.4477), null),
			},
			{
				new Keyframe(5, 103, new SimpleVector(-262.745, 0, 147.321), null),
				new Keyframe(0, 103, new SimpleVector(-262.745, 0, 147.321), null),
				new Keyframe(1, 103, 4500L, new SimpleVector(-151.812, 0, 137.046), null),
			},
			{
				new Keyframe(5, 103, new SimpleVector(4.49824, 0, -93.8093), null),
				new Keyframe(0, 103, new SimpleVector(4.49824, 0, -93.8093), null),
				new Keyframe(1, 103, 4500L, new SimpleVector(24.0897, 0, -27.3949), null),
				new Keyframe(1, 103, 4500L, new SimpleVector(30.398, 0, 52.4538), null),
			},
			{
				new Keyframe(5, 103, new SimpleVector(-95.5188, 0, -127.39), null),
				new Keyframe(0, 103, new SimpleVector(-95.5188, 0, -127.39), null),
				new Keyframe(1, 103, 4500L, new SimpleVector(-43.3766, 0, -114.144), null),
			},
			{
				new Keyframe(5, 103, new SimpleVector(-132.732, 0, -225.036), null),
				new Keyframe(0, 103, new SimpleVector(-132.732, 0, -225.036), null),
				new Keyframe(1, 103, 4500L, new SimpleVector(-82.6309, 0, -172.081), null),
			},
			{
				new Keyframe(5, 103, 1000L, new SimpleVector(83.4073, 0, -39.2705), null),
				new Keyframe(2, 103, 1000L, new SimpleVector(83.4073, 0, -39.2705), null),
				new Keyframe(1, 103, 4500L, new SimpleVector(148.435, 0, -17.7274), null),
			},
		};
		triggerZones = new NodeChain(buffer);
	}
	
	@Override
	protected final void initHideouts() {
		// Two chains of 7 and 6 keyframes. Each ends on an entry whose second argument is 104
		// rather than 103, and in the second chain that entry follows one with 101.
		Keyframe[][] buffer = {
			{
				new Keyframe(0, 103, new SimpleVector(-481.579, 0, 40.2745), null),
				new Keyframe(0, 103, new SimpleVector(-443.085, 0, 3.82858), null),
				new Keyframe(1, 103, 4000L, new SimpleVector(-278.235, 0, 52.8149), null),
				new Keyframe(1, 103, 4000L, new SimpleVector(-150.947, 0, 0.113602), null),
				new Keyframe(1, 103, 4000L, new SimpleVector(-54.5683, 0, 62.2881), null),
				new Keyframe(1, 103, 4000L, new SimpleVector(-1.55113, 0, 16.739), null),
				new Keyframe(0, 104, 4000L, new SimpleVector(14.6847, 0, 107.082), null),
			},
			{
				new Keyframe(0, 103, new SimpleVector(-92.148, 0, 181.945), null),
				new Keyframe(0, 103, new SimpleVector(-64.0432, 0, 133.756), null),
				new Keyframe(1, 103, 4000L, new SimpleVector(-10.6111, 0, 125.723), null),
				new Keyframe(1, 103, 4000L, new SimpleVector(26.9532, 0, 29.1719), null),
				new Keyframe(1, 101, 4000L, new SimpleVector(66.3449, 0, 45.2285), null),
				new Keyframe(1, 104, 4000L, new SimpleVector(74.6907, 0, 112.86), null),
			},
		};
		hideouts = new NodeChain(buffer);
	}
	
	/**
	 * The body is empty, so aiRoutes keeps whatever value it held before this call; XiaoZhenLevelB
	 * fills it instead.
	 */
	@Override
	protected final void initAiRoutes() {}
	
	@Override
	protected final void initSniperSpots() {
		// A single chain of four keyframes that ends, like both hideout chains, on an entry whose
		// second argument is 104.
		Keyframe[][] buffer = {
			{
				new Keyframe(0, 103, new SimpleVector(-470.036, 0, 47.256), null),
				new Keyframe(0, 103, new SimpleVector(-449.111, 0, 27.7664), null),
				new Keyframe(2, 103, 1000L, new SimpleVector(-244.476, 0, 65.0498), null),
				new Keyframe(1, 104, 4500L, new SimpleVector(-215.269, 0, 129.627), null),
			},
		};
		sniperSpots = new NodeChain(buffer);
	}
	
	@Override
	protected final void initFieldOfView() {
		// The same float literal that XiaoZhenLevelB assigns.
		fieldOfView = 0.95001763F;
	}
	
}
