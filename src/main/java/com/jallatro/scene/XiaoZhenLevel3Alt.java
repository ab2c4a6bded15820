/*
 * Describes a second variant of the same level: it names the same scene file, texture table and
 * field-of-view value as XiaoZhenLevel3, but places a single enemy spawn elsewhere and defines its
 * own four guard routes. The patrol, camera, waypoint and trigger-zone chains are all built from
 * empty arrays, while the hideout and AI-route hooks assign nothing.
 */
package com.jallatro.scene;

import com.threed.jpct.SimpleVector;
import com.jallatro.path.Keyframe;
import com.jallatro.path.NodeChain;

public final class XiaoZhenLevel3Alt extends LevelBase
{
	public XiaoZhenLevel3Alt()
	{
	}
	
	@Override
	protected final void loadSceneFiles()
	{
		sceneFiles = new String[][] { 
			{ "level-3", "Scene/XiaoZhen/level-3.ser" } };
	}
	
	@Override
	protected final void loadTextureFiles()
	{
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
		Keyframe[][] array = new Keyframe[][] {
	
			{ new Keyframe(1, 100, new SimpleVector(-242.299,-133.535,-489.288), new SimpleVector(1.00,0.50,2.00)) }
		};
		enemySpawns = new NodeChain(array);
	}
	
	@Override
	protected final void initFieldOfView()
	{
		fieldOfView = 0.95001763f;
	}
	
	@Override
	protected final void initPatrolPaths()
	{
		// An empty outer array, so the patrol chain exists but holds no rows.
		Keyframe[][] array = new Keyframe[][] { 
		};
		patrolPaths = new NodeChain(array);
	}

	@Override
	protected final void initGuardPaths()
	{
		// Four rows of three or four keyframes, every one of which takes a long argument. In rows
		// two to four the first and third keyframes are identical points, so each of those routes
		// revisits its start before its final keyframe.
		Keyframe[][] array = new Keyframe[][] { 
			
			{ 
				new Keyframe(2, 103, 1000L, new SimpleVector(161.238,0.000,110.805), null),
				new Keyframe(1, 101, 1000L, new SimpleVector(55.0744,0.000,93.4909), null),
				new Keyframe(1, 104, 2000L, new SimpleVector(294.785,0.000,141.139), null) },
			
			{ 
				new Keyframe(1, 103, 1000L, new SimpleVector(99.3656,0.000,-87.8644), null),
				new Keyframe(2, 101, 4000L, new SimpleVector(128.897,0.000,88.4843), null),
				new Keyframe(2, 101, 2000L, new SimpleVector(99.3656,0.000,-87.8644), null),
				new Keyframe(1, 104, 1000L, new SimpleVector(176.577,0.000,208.525), null) },
			
			{ 
				new Keyframe(2, 103, 1000L, new SimpleVector(-165.765,0.000,49.8055), null),
				new Keyframe(1, 101, 3000L, new SimpleVector(-3.86036,0.000,87.1719), null),
				new Keyframe(2, 101, 1000L, new SimpleVector(-165.765,0.000,49.8055), null),
				new Keyframe(1, 104, 2000L, new SimpleVector(-225.759,0.000,38.2676), null) },

			{ 
				new Keyframe(1, 103, 3000L, new SimpleVector(-137.948,0.000,79.1767), null),
				new Keyframe(1, 101, 2000L, new SimpleVector(-173.546,0.000,200.124), null),
				new Keyframe(1, 101, 1000L, new SimpleVector(-137.948,0.000,79.1767), null),
				new Keyframe(2, 104, 1000L, new SimpleVector(-130.521,0.000,-97.2705), null) } 
		};
		guardPaths = new NodeChain(array);
	}
	
	@Override
	protected final void initCameraPaths()
	{
		Keyframe[][] array = new Keyframe[][] { 
		};
		cameraPaths = new NodeChain(array);
	}
	
	@Override
	protected final void initWaypoints()
	{
		Keyframe[][] array = new Keyframe[][] { 
	
		};
		waypoints = new NodeChain(array);
	}
	
	@Override
	protected final void initTriggerZones()
	{
		Keyframe[][] array = new Keyframe[][] { 
				
		};
		triggerZones = new NodeChain(array);
	}
	
	/**
	 * Empty body: unlike XiaoZhenLevel3, this variant assigns no hideout chain.
	 */
	@Override
	protected final void initHideouts()
	{
	}
	
	@Override
	protected final void initAiRoutes()
	{
	}
}
