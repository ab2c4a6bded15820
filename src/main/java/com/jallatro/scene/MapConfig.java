/*
 * Fills in the data for one PvP level by overriding LevelBase hooks, each of which sets a single
 * protected field. These fields hold the scene and texture file tables, the field of view, and
 * NodeChain path sets for enemy spawns, patrols, guards, cameras, waypoints, trigger zones,
 * hideouts, AI routes and sniper spots. Every path set starts as a two-dimensional Keyframe array
 * in which each inner array is one chain of keyframes. The constructor adds no work of its own.
 */
package com.jallatro.scene;

import com.threed.jpct.SimpleVector;
import com.jallatro.path.Keyframe;
import com.jallatro.path.NodeChain;

public final class MapConfig extends LevelBase
{
	/**
	 * 载入pvp用的场景、纹理文件
	 */
	@Override
	protected final void loadSceneFiles(){
		// Each row pairs a scene name with its serialized resource path; this level has a single
		// scene.
		sceneFiles = (new String[][] {
			{"pvp","Scene/PVP/pvp.ser"}
		});
	}
	@Override
	protected final void loadTextureFiles(){
		// Each row maps an upper-case texture name to a lower-case jpg under Scene/PVP; the eight
		// keys fall into floor, stuff and wall groups.
		textureFiles = (new String[][] {
			{"FLOOR_01.JPG","Scene/PVP/floor_01.jpg"},
			{"STUFF_01.JPG","Scene/PVP/stuff_01.jpg"},
			{"STUFF_02.JPG","Scene/PVP/stuff_02.jpg"},
			{"STUFF_03.JPG","Scene/PVP/stuff_03.jpg"},
			{"STUFF_04.JPG","Scene/PVP/stuff_04.jpg"},
			{"WALL_01.JPG","Scene/PVP/wall_01.jpg"},
			{"WALL_02.JPG","Scene/PVP/wall_02.jpg"},
			{"WALL_03.JPG","Scene/PVP/wall_03.jpg"}
		});
	}
	
	@Override
	protected final void initEnemySpawns(){
		// One chain of two keyframes that share y and z and differ only in x, -78.2006 and
		// 11.2994; each carries a second vector, (0.5, 0, 2) and (-0.1, 0, 2). The same two
		// positions reappear as the second vectors of the two waypoints.
		Keyframe akeyframe[][] = {
			 {
	                new Keyframe(1, 103, new SimpleVector(-78.2006D, -11.88670000000003D, -243.773D), new SimpleVector(0.5D, 0.0D, 2D)), new Keyframe(1, 104, new SimpleVector(11.299400000000006D, -11.88670000000003D, -243.773D), new SimpleVector(-0.1D, 0.0D, 2D))
	         }
		};
		this.enemySpawns = new NodeChain(akeyframe);
	}
	
	@Override
	protected final void initFieldOfView(){
		// The value is assigned as a fixed constant; nothing in this class derives it.
		this.fieldOfView = 0.95001763F;
	}
	
	@Override
	protected final void initPatrolPaths()
    {
        // Three chains of 10, 3 and 10 keyframes, all with null as the second vector. Keyframes
        // built with a long use the five-argument constructor, and every chain here ends on one
        // with 4500L. The first and third chains start near y -58.465 and z 280 and end at y near
        // -0.85 and -11.9.
        Keyframe akeyframe[][] = {
        	{
                new Keyframe(0, 103, new SimpleVector(-50.8956D, -58.465D, 297.467D), null), new Keyframe(0, 103, new SimpleVector(-50.8956D, -58.465D, 277.643D), null), new Keyframe(0, 103, new SimpleVector(-88.4452D, -58.465D, 277.643D), null), new Keyframe(2, 103, 2000L, new SimpleVector(-119.26000000000003D, -35.3383D, 277.643D), null), new Keyframe(0, 103, new SimpleVector(-118.991D, -35.3383D, 264.157D), null), new Keyframe(1, 103, 2000L, new SimpleVector(-85.1953D, -11.812200000000008D, 263.265D), null), new Keyframe(0, 103, new SimpleVector(-85.58960000000005D, -11.812200000000008D, 228.86900000000003D), null), new Keyframe(1, 103, 2000L, new SimpleVector(-88.4238D, -0.8453459999999886D, 201.20399999999998D), null), new Keyframe(1, 103, 2000L, new SimpleVector(-24.082200000000004D, -0.8453459999999886D, 181.862D), null), new Keyframe(1, 103, 4500L, new SimpleVector(23.4043D, -0.8453459999999886D, 139.35499999999996D), null)
         }, {               
                new Keyframe(0, 103, new SimpleVector(-174.943D, -0.8453459999999886D, 65.6571D), null), new Keyframe(0, 103, new SimpleVector(-106.34800000000001D, -0.8453459999999886D, 96.9588D), null), new Keyframe(1, 103, 4500L, new SimpleVector(32.0792D, -0.8453459999999886D, 70.41700000000002D), null)
        },{
                new Keyframe(0, 103, new SimpleVector(-49.9592D, -58.465D, 287.98300000000006D), null), new Keyframe(0, 103, new SimpleVector(44.358800000000045D, -58.465D, 277.653D), null), new Keyframe(1, 103, 2000L, new SimpleVector(78.75470000000001D, -58.465D, 277.653D), null), new Keyframe(0, 103, new SimpleVector(109.68500000000003D, -35.26370000000003D, 277.653D), null), new Keyframe(0, 103, new SimpleVector(107.28900000000004D, -35.26370000000003D, 264.124D), null), new Keyframe(1, 103, 2000L, new SimpleVector(75.08789999999999D, -11.900200000000012D, 263.425D), null), new Keyframe(0, 103, new SimpleVector(76.8957D, -11.900200000000012D, 247.97900000000001D), null), new Keyframe(1, 103, 4500L, new SimpleVector(150.175D, -11.900200000000012D, 247.97900000000001D), null), new Keyframe(0, 103, new SimpleVector(171.874D, -11.900200000000012D, 216.58D), null), new Keyframe(1, 103, 4500L, new SimpleVector(159.391D, -11.900200000000012D, 105.27500000000006D), null)
        }};
        this.patrolPaths = new NodeChain(akeyframe);
    }

    @Override
    protected final void initGuardPaths()
    {
        // Two chains of 3 and 6 keyframes, each ending on a keyframe built as (1, 104, 3000L,
        // ...). The first chain keeps y at 0 throughout, while the second goes from about -12.07
        // to -58.465.
        Keyframe akeyframe[][] = {{
                new Keyframe(1, 103, 2000L, new SimpleVector(-125.84600000000006D, 0D, 97.46770000000001D), null), new Keyframe(1, 101, new SimpleVector(-29.927900000000022D, 0D, 149.174D), null), new Keyframe(1, 104, 3000L, new SimpleVector(76.2748D, 0D, 187.25200000000007D), null)
        },{
                new Keyframe(1, 101, 2000L, new SimpleVector(-73.73600000000002D, -12.07150000000004D, 239D), null), new Keyframe(1, 103, new SimpleVector(-88.71439999999998D, -12.07150000000004D, 264.6490000000001D), null), new Keyframe(0, 101, new SimpleVector(-114.06600000000003D, -35.29060000000003D, 265.041D), null), new Keyframe(2, 101, new SimpleVector(-119.18400000000003D, -35.29060000000003D, 277.98599999999993D), null), new Keyframe(2, 101, new SimpleVector(-88.46599999999995D, -57.90370000000001D, 277.98599999999993D), null), new Keyframe(1, 104, 3000L, new SimpleVector(-16.418500000000023D, -58.465D, 277.98599999999993D), null)
        }};
        this.guardPaths = new NodeChain(akeyframe);
    }

    @Override
    protected final void initCameraPaths()
    {
        // Two camera chains of 4 and 3 keyframes; both end on a keyframe carrying 8000L, and the
        // second chain uses 8000L on two consecutive keyframes.
        Keyframe akeyframe[][] = {{
                new Keyframe(0, 103, new SimpleVector(187.10800000000006D, -11.627600000000029D, 78.44569999999999D), null), new Keyframe(0, 103, new SimpleVector(164.77199999999993D, -11.627600000000029D, 82.09129999999993D), null), new Keyframe(0, 103, new SimpleVector(164.77199999999993D, -55.96290000000002D, 35.70729999999996D), null), new Keyframe(2, 103, 8000L, new SimpleVector(159.93799999999993D, -55.96290000000001D, 4.258380000000045D), null)
        },{
                new Keyframe(0, 103, new SimpleVector(-50.972400000000064D, -58.465D, 306.608D), null), new Keyframe(1, 103, 8000L, new SimpleVector(28.24430000000001D, -58.465D, 251.57699999999994D), null), new Keyframe(1, 104, 8000L, new SimpleVector(-28.667000000000002D, -58.465D, 250.9989999999999D), null)
        }};
        this.cameraPaths = new NodeChain(akeyframe);
    }

    @Override
    protected final void initWaypoints()
    {
        // Two single-keyframe chains. Each keyframe's second vector repeats one enemy spawn
        // position to four decimals, while its first vector sits at y -10.78 and z -235.149, a
        // short way from that spawn.
        Keyframe akeyframe[][] = {{
                new Keyframe(0, 100, new SimpleVector(-79.9025D, -10.78D, -235.149D), new SimpleVector(-78.2006D, -11.8867D, -243.773D))
        },{
                new Keyframe(0, 100, new SimpleVector(13.3899D, -10.78D, -235.149D), new SimpleVector(11.2994D, -11.8867D, -243.773D))
        }};
        this.waypoints = new NodeChain(akeyframe);
    }

    @Override
    protected final void initTriggerZones()
    {
        // A zero-length outer array, so the level defines no trigger zone chains; a NodeChain is
        // still created, so this method never leaves the field null.
        Keyframe akeyframe[][] = new Keyframe[0][];
        this.triggerZones = new NodeChain(akeyframe);
    }

    @Override
    protected final void initHideouts()
    {
        // Three chains of 5, 6 and 6 keyframes, each ending on a keyframe built as (1, 104, 6000L,
        // ...). The first chain stays at y 0; the second starts at -11.9 and changes to -1.15599
        // after two keyframes, and the third stays at -1.15599.
        Keyframe akeyframe[][] = {{
                new Keyframe(0, 103, new SimpleVector(-181.148D, 0D, 85.03170000000011D), null), new Keyframe(0, 103, new SimpleVector(-117.251D, 0D, 112.136D), null), new Keyframe(1, 103, 6000L, new SimpleVector(-51.68910000000005D, 0D, 99.8809D), null), new Keyframe(1, 101, 6000L, new SimpleVector(1.328539999999975D, 0D, 31.0201D), null), new Keyframe(1, 104, 6000L, new SimpleVector(63.81370000000004D, 0D, 28.872399999999868D), null)
        },{
                new Keyframe(0, 103, new SimpleVector(183.76900000000006D, -11.90020000000003D, 90.23309999999992D), null), new Keyframe(0, 103, new SimpleVector(147.75599999999997D, -11.90020000000003D, 89.57689999999998D), null), new Keyframe(1, 103, 6000L, new SimpleVector(122.83099999999996D, -1.15599D, 88.88070000000005D), null), new Keyframe(1, 103, 6000L, new SimpleVector(60.7116D, -1.15599D, 84.6232999999999D), null), new Keyframe(1, 101, 6000L, new SimpleVector(-12.247800000000016D, -1.15599D, 109.41100000000009D), null), new Keyframe(1, 104, 6000L, new SimpleVector(-45.68260000000001D, -1.15599D, 29.70280000000002D), null)
        },{
                new Keyframe(0, 103, new SimpleVector(-181.60299999999988D, -1.15599D, 100.84300000000007D), null), new Keyframe(0, 103, new SimpleVector(-138.53299999999996D, -1.15599D, 34.14470000000006D), null), new Keyframe(1, 103, 6000L, new SimpleVector(-95.51220000000001D, -1.15599D, 21.742099999999937D), null), new Keyframe(1, 103, 6000L, new SimpleVector(-88.87820000000016D, -1.15599D, 58.42669999999998D), null), new Keyframe(1, 101, 6000L, new SimpleVector(-23.33159999999998D, -1.15599D, 60.30719999999974D), null), new Keyframe(1, 104, 6000L, new SimpleVector(36.18640000000005D, -1.15599D, 92.62360000000001D), null)
        }};
        this.hideouts = new NodeChain(akeyframe);
    }

    @Override
    protected final void initAiRoutes()
    {
        // As with the trigger zones, an empty outer array still yields a non-null NodeChain with
        // no routes.
        Keyframe akeyframe[][] = new Keyframe[0][];
        this.aiRoutes = new NodeChain(akeyframe);
    }

    @Override
    protected final void initSniperSpots()
    {
        // One chain of 16 keyframes. The second and third share the position (-118.038, 0,
        // 42.0107) but are built with leading ints 5 and 1, and the third adds 4000L. Along the
        // chain, y goes from 0 to -11.3 around z 231 to 250 and ends at about -0.29.
        Keyframe akeyframe[][] = {{
                new Keyframe(0, 103, new SimpleVector(-178.76600000000014D, 0D, 76.57630000000012D), null), new Keyframe(5, 103, new SimpleVector(-118.03799999999998D, 0D, 42.01070000000002D), null), new Keyframe(1, 103, 4000L, new SimpleVector(-118.03799999999998D, 0D, 42.01070000000002D), null), new Keyframe(1, 101, 4000L, new SimpleVector(-76.35020000000003D, 0D, 73.18369999999999D), null), new Keyframe(1, 101, 4000L, new SimpleVector(-26.419700000000006D, 0D, 91.00969999999995D), null), new Keyframe(1, 101, 4000L, new SimpleVector(16.599300000000028D, 0D, 168.79600000000005D), null), new Keyframe(0, 101, new SimpleVector(105.61200000000002D, 0D, 206.27400000000012D), null), new Keyframe(0, 101, new SimpleVector(105.61200000000002D, -11.30940000000001D, 231.39000000000004D), null), new Keyframe(2, 101, 4000L, new SimpleVector(58.704900000000066D, -11.30940000000001D, 250.53299999999996D), null), new Keyframe(2, 101, 4000L, new SimpleVector(-10.520799999999969D, -11.30940000000001D, 250.53299999999996D), null), new Keyframe(0, 101, new SimpleVector(-82.10539999999997D, -11.30940000000001D, 249.07499999999993D), null), new Keyframe(0, 101, new SimpleVector(-99.30110000000002D, -11.30940000000001D, 227.65100000000007D), null), new Keyframe(1, 101, 4000L, new SimpleVector(-100.11099999999993D, -0.28980300000000244D, 201.11800000000005D), null), new Keyframe(1, 101, 4000L, new SimpleVector(-75.20760000000001D, -0.28980300000000244D, 127.07499999999999D), null), new Keyframe(1, 101, 4000L, new SimpleVector(3.8682299999999923D, -0.28980300000000244D, 92.90970000000004D), null), new Keyframe(1, 104, 4000L, new SimpleVector(99.63909999999998D, -0.28980300000000244D, 85.6213D), null)
        }};
        this.sniperSpots = new NodeChain(akeyframe);
    }

    public MapConfig()
    {
    }
}
