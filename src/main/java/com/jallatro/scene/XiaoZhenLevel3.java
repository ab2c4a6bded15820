/*
 * Supplies the data for one level: a single serialized scene file, seven texture entries, a fixed
 * field-of-view value, and several sets of Keyframe rows for spawns, patrols, guards, cameras,
 * waypoints, hideouts and sniper spots. Each init method builds a two-dimensional Keyframe array
 * literal, one inner array per row, and stores a new NodeChain built from it in an inherited
 * field. The methods share no state beyond those inherited fields and none calls another, so none
 * depends on another's output. Trigger zones are built from an empty array, and the AI-route hook
 * does nothing.
 */
package com.jallatro.scene;

import com.threed.jpct.SimpleVector;
import com.jallatro.path.Keyframe;
import com.jallatro.path.NodeChain;

/**
 * Declared final, and every override below is final too, so a subclass cannot alter these level
 * tables.
 */
public final class XiaoZhenLevel3 extends LevelBase
{
	public XiaoZhenLevel3()
	{
	}
	
	@Override
	protected final void loadSceneFiles()
	{
		// Each row pairs a name with a resource path under Scene/XiaoZhen. XiaoZhenLevel3Alt names
		// the same single scene file.
		sceneFiles = new String[][] { 
			{ "level-3", "Scene/XiaoZhen/level-3.ser" } };
	}
	
	@Override
	protected final void loadTextureFiles()
	{
		// Seven rows in the same name-then-path shape. Each name is the upper-case form of its
		// file name, so keep the two columns in step when a texture is renamed.
		textureFiles = new String[][] {
			{ "LEVEL31.JPG", "Scene/XiaoZhen/level31.jpg" },
			{ "LEVEL33.JPG", "Scene/XiaoZhen/level33.jpg" },
			{ "LEVEL34.JPG", "Scene/XiaoZhen/level34.jpg" },
			{ "LEVEL35.JPG", "Scene/XiaoZhen/level35.jpg" },
			{ "LEVEL36.JPG", "Scene/XiaoZhen/level36.jpg" },
			{ "LEVEL37.JPG", "Scene/XiaoZhen/level37.jpg" },
			{ "LEVEL38.JPG", "Scene/XiaoZhen/level38.jpg" }};
	}
	
	@Override
	protected final void initEnemySpawns()
	{
		// One row of two keyframes. Unlike the ground paths, both carry a non-null second vector
		// and a negative Y, -133.582, which matches the Y of the first two waypoints' second
		// vectors.
		Keyframe[][] array = new Keyframe[][] {
			{ 
				new Keyframe(1, 103, new SimpleVector(287.012,-133.582,-133.824), new SimpleVector(-0.80,1.00,2.00)), 
				new Keyframe(1, 104, new SimpleVector(339.461,-133.582,-67.8481), new SimpleVector(-1.00f,1.00f,2.00f))}
		};
		enemySpawns = new NodeChain(array);
	}
	
	@Override
	protected final void initFieldOfView()
	{
		// Same literal as in XiaoZhenLevel3Alt, so change both if the two variants should stay
		// alike.
		fieldOfView = 0.95001763f;
	}
	
	@Override
	protected final void initPatrolPaths()
	{
		// Five rows of four to six keyframes. Every row starts with two keyframes built without
		// the long argument and continues with ones that take 4500L. The last keyframe of each row
		// passes 100 where the others pass 103, and all positions have Y 0 and a null second
		// vector. Rows two to four share their second point (189.203, 0, 355.880), and rows one
		// and five share (9.80502, 0, 160.833), so moving either spot means editing every row that
		// uses it.
		Keyframe[][] array = new Keyframe[][] { 
			{ 
				new Keyframe(0, 103, new SimpleVector(38.5092,0.000,191.136), null), 
				new Keyframe(0, 103, new SimpleVector(9.80502,0.000,160.833), null), 
				new Keyframe(2, 103, 4500L, new SimpleVector(48.578,0.000,137.679), null), 
				new Keyframe(1, 100, 4500L, new SimpleVector(103.198,0.000,175.182), null) },
				
			{ 
				new Keyframe(0, 103, new SimpleVector(226.202,0.000,382.230), null), 
				new Keyframe(0, 103, new SimpleVector(189.203,0.000,355.880), null), 
				new Keyframe(2, 103, 4500L, new SimpleVector(169.242,0.000,307.730), null),
				new Keyframe(1, 100, 4500L, new SimpleVector(126.010,0.000,287.411), null) },
				
			{ 
				new Keyframe(0, 103, new SimpleVector(206.202,0.000,372.230), null), 
				new Keyframe(0, 103, new SimpleVector(189.203,0.000,355.880), null), 
				new Keyframe(2, 103, 4500L, new SimpleVector(171.400,0.000,265.329), null),
				new Keyframe(2, 103, 4500L, new SimpleVector(253.152,0.000,187.690), null),
				new Keyframe(2, 100, 4500L, new SimpleVector(177.359,0.000,92.9976), null) },

			{ 
				new Keyframe(0, 103, new SimpleVector(226.202,0.000,392.230), null), 
				new Keyframe(0, 103, new SimpleVector(189.203,0.000,355.880), null), 
				new Keyframe(1, 103, 4500L, new SimpleVector(225.003,0.000,322.810), null),
				new Keyframe(2, 103, 4500L, new SimpleVector(281.206,0.000,269.379), null),
				new Keyframe(2, 100, 4500L, new SimpleVector(230.070,0.000,215.756), null) },
				
			{ 
				new Keyframe(0, 103, new SimpleVector(28.5092,0.000,181.136), null), 
				new Keyframe(0, 103, new SimpleVector(9.80502,0.000,160.833), null), 
				new Keyframe(2, 103, 4500L, new SimpleVector(30.3275,0.000,134.636), null),
				new Keyframe(2, 103, 4500L, new SimpleVector(72.8769,0.000,84.9782), null),
				new Keyframe(2, 103, 4500L, new SimpleVector(136.611,0.000,104.669), null),
				new Keyframe(2, 100, 4500L, new SimpleVector(125.028,0.000,57.1893), null) } };
		patrolPaths = new NodeChain(array);
	}

	@Override
	protected final void initGuardPaths()
	{
		// Three rows of exactly three keyframes, each following the same 103, 101, 104 sequence in
		// the second argument. All use the constructor without the long argument.
		Keyframe[][] array = new Keyframe[][] { 
			
			{ 
				new Keyframe(1, 103, new SimpleVector(103.279,0.000,118.099), null), 
				new Keyframe(1, 101, new SimpleVector(101.235,0.000,61.7629), null), 
				new Keyframe(1, 104, new SimpleVector(164.689,0.000,80.981), null) },
			
			{ 
				new Keyframe(1, 103, new SimpleVector(287.616,0.000,253.773), null), 
				new Keyframe(1, 101, new SimpleVector(228.236,0.000,252.465), null), 
				new Keyframe(1, 104, new SimpleVector(265.624,0.000,184.032), null) },
			
			{ 
				new Keyframe(1, 103, new SimpleVector(200.258,0.000,254.990), null), 
				new Keyframe(1, 101, new SimpleVector(140.743,0.000,233.150), null), 
				new Keyframe(1, 104, new SimpleVector(110.604,0.000,181.162), null) } };
		guardPaths = new NodeChain(array);
	}
	
	@Override
	protected final void initCameraPaths()
	{
		// Both rows keep Y at -46.2706 and Z at 350.273, so only X changes along each row. The
		// first row opens with a keyframe that has no long argument, while every keyframe of the
		// second row takes one.
		Keyframe[][] array = new Keyframe[][] { 
			{ 
				new Keyframe(0, 103, new SimpleVector(176.240, -46.2706, 350.273), null),
				new Keyframe(1, 103, 8000L, new SimpleVector(200.147, -46.2706, 350.273), null),
				new Keyframe(0, 104, 1000L, new SimpleVector(210.718, -46.2706, 350.273), null) },
			
			{ 
				new Keyframe(0, 103, 8000L, new SimpleVector(287.293, -46.2706, 350.273), null),
				new Keyframe(1, 104, 1000L, new SimpleVector(258.387, -46.2706, 350.273), null) } 
		};
		cameraPaths = new NodeChain(array);
	}
	
	@Override
	protected final void initWaypoints()
	{
		// Six single-keyframe rows, each with a non-null second vector. The first two lie close to
		// the spawn positions at negative Y, and their second vector is offset from the first by
		// (-5, -2, +5). The last four sit at Y 2 and use one of two far points, (326.082, 0,
		// -58.9459) or (275.632, 0, -124.922), as their second vector.
		Keyframe[][] array = new Keyframe[][] { 
			{ new Keyframe(0, 100, new SimpleVector(335.082,-131.582,-59.9459), new SimpleVector(330.082,-133.582,-54.9459)) },
			{ new Keyframe(0, 100, new SimpleVector(283.536,-131.582,-125.757), new SimpleVector(278.536,-133.582,-120.757)) },	
			{ new Keyframe(0, 100, new SimpleVector(118.403,2.000,163.041), new SimpleVector(326.082,0.000,-58.9459)) },	
			{ new Keyframe(0, 100, new SimpleVector(133.110,2.000,270.385), new SimpleVector(326.082,0.000,-58.9459)) },	
			{ new Keyframe(0, 100, new SimpleVector(234.165,2.000,273.479), new SimpleVector(275.632,0.000,-124.922)) },	
			{ new Keyframe(0, 100, new SimpleVector(314.225,2.000,253.301), new SimpleVector(275.632,0.000,-124.922)) } };
		waypoints = new NodeChain(array);
	}
	
	@Override
	protected final void initTriggerZones()
	{
		// The outer array is empty, so the assigned NodeChain holds no rows, yet the field is
		// still set to a new object rather than left unassigned.
		Keyframe[][] array = new Keyframe[][] { 
		};
		triggerZones = new NodeChain(array);
	}
	
	@Override
	protected final void initHideouts()
	{
		// All three rows share a lead-in: a keyframe without the long argument, then one passing
		// 10 with 3000L, then one passing 5 at the same point or nearly so. After that come 4000L
		// keyframes running from 103 through one or more 101 entries to a final 104.
		Keyframe[][] array = new Keyframe[][] { 
			
			{ 
				new Keyframe(0, 103, new SimpleVector(18.5174,0.000,180.361), null), 
				new Keyframe(10, 103, 3000L, new SimpleVector(7.26134,0.000,153.242), null),
				new Keyframe(5, 103, new SimpleVector(7.26134,0.000,153.242), null),
				new Keyframe(1, 103, 4000L, new SimpleVector(70.4437,0.000,109.972), null),
				new Keyframe(1, 101, 4000L, new SimpleVector(123.773,0.000,117.724), null),
				new Keyframe(1, 101, 4000L, new SimpleVector(184.306,0.000,140.403), null),
				new Keyframe(1, 104, 4000L, new SimpleVector(255.472,0.000,137.944), null) },
			
			{ 
				new Keyframe(0, 103, new SimpleVector(430.527,0.000,162.044), null), 
				new Keyframe(10, 103, 3000L, new SimpleVector(318.499,0.000,217.720), null),
				new Keyframe(5, 103, new SimpleVector(318.499,0.000,217.723), null),
				new Keyframe(1, 103, 4000L, new SimpleVector(248.013,0.000,214.730), null),
				new Keyframe(1, 101, 4000L, new SimpleVector(217.283,0.000,144.636), null),
				new Keyframe(1, 104, 4000L, new SimpleVector(175.129,0.000,115.555), null) },
				
			{ 
				new Keyframe(0, 103, new SimpleVector(208.352,0.000,372.289), null), 
				new Keyframe(10, 103, 3000L, new SimpleVector(186.795,0.000,351.963), null),
				new Keyframe(5, 103, new SimpleVector(186.795,0.000,351.963), null),
				new Keyframe(1, 103, 4000L, new SimpleVector(178.056,0.000,246.881), null),
				new Keyframe(1, 101, 4000L, new SimpleVector(119.192,0.000,226.879), null),
				new Keyframe(1, 101, 4000L, new SimpleVector(163.212,0.000,170.316), null),
				new Keyframe(1, 101, 4000L, new SimpleVector(225.284,0.000,176.073), null),
				new Keyframe(1, 101, 4000L, new SimpleVector(217.063,0.000,109.390), null),
				new Keyframe(1, 104, 4000L, new SimpleVector(157.965,0.000,99.7567), null) }
		};
		hideouts = new NodeChain(array);
	}
	
	/**
	 * Empty body, so this level assigns no AI-route chain here.
	 */
	@Override
	protected final void initAiRoutes()
	{
	}
	
	@Override
	protected final void initSniperSpots()
	{
		// Two rows of four keyframes that open like the patrol rows from row two onward, with
		// (189.203, 0, 355.880) as the second keyframe. Each row then ends with two 4500L
		// keyframes, the last passing 104.
		Keyframe[][] array = new Keyframe[][] { 
			
			{ 
				new Keyframe(0, 103, new SimpleVector(216.202,0.000,392.230), null), 
				new Keyframe(0, 103, new SimpleVector(189.203,0.000,355.880), null), 
				new Keyframe(1, 101, 4500L, new SimpleVector(227.477,0.000,292.870), null),
				new Keyframe(1, 104, 4500L, new SimpleVector(307.838,0.000,273.520), null) },
					
			{ 
				new Keyframe(0, 103, new SimpleVector(236.202,0.000,392.230), null), 
				new Keyframe(0, 103, new SimpleVector(189.203,0.000,355.880), null), 
				new Keyframe(2, 101, 4500L, new SimpleVector(194.440,0.000,337.623), null),
				new Keyframe(2, 104, 4500L, new SimpleVector(264.850,0.000,325.393), null) } 
		};
		sniperSpots = new NodeChain(array);
	}
}
