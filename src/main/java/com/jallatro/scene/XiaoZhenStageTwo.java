/*
 * Configures the second XiaoZhen stage for LevelBase, reusing the scene file, seven textures and
 * field of view of XiaoZhenLevel3Stage but filling a different set of NodeChain tables. Each init
 * hook builds one table of Keyframe rows and assigns it to a protected field. Enemy spawns, patrol
 * paths, camera paths, waypoints, hideouts and sniper spots carry coordinates, while guard paths,
 * trigger zones and spot points are empty chains and AI routes are left unassigned. Patrol,
 * camera, hideout and sniper keyframes all lie at y 0.0 and pass null as their last argument,
 * while spawns and waypoints pass a second vector.
 */
package com.jallatro.scene;

import com.threed.jpct.SimpleVector;
import com.jallatro.path.Keyframe;
import com.jallatro.path.NodeChain;

/**
 * Final like XiaoZhenLevel3Stage, with every hook also final.
 */
public final class XiaoZhenStageTwo extends LevelBase {

    @Override
    protected final void loadSceneFiles() {
        // Same scene entry as XiaoZhenLevel3Stage, so both stages load the same single scene file.
        sceneFiles = new String[][] { { "level-3", "Scene/XiaoZhen/level-3.ser" } };
    }

    @Override
    protected final void loadTextureFiles() {
        // Identical table to XiaoZhenLevel3Stage, with the uppercase key on the left and the
        // resource path on the right.
        textureFiles = new String[][] {
                { "LEVEL31.JPG", "Scene/XiaoZhen/level31.jpg" },
                { "LEVEL33.JPG", "Scene/XiaoZhen/level33.jpg" },
                { "LEVEL34.JPG", "Scene/XiaoZhen/level34.jpg" },
                { "LEVEL35.JPG", "Scene/XiaoZhen/level35.jpg" },
                { "LEVEL36.JPG", "Scene/XiaoZhen/level36.jpg" },
                { "LEVEL37.JPG", "Scene/XiaoZhen/level37.jpg" },
                { "LEVEL38.JPG", "Scene/XiaoZhen/level38.jpg" } };
    }

    @Override
    protected final void initEnemySpawns() {
        // One row holding two spawn keyframes, each passing a second vector with y 0, namely (1,
        // 0, -5) and (1, 0, -2), written as float literals while the positions use doubles. The
        // positions lie near the first two waypoints: for example (-172.725, 0, 248.565) against
        // (-172.025, 2.0, 234.5).
        NodeChain gct = new NodeChain(new Keyframe[][] { {
                new Keyframe(1, 103,
                        new SimpleVector(-172.725, 0.0, 248.565), new SimpleVector(1.0F, 0.0F, -5.0F)),
                new Keyframe(1, 104,
                        new SimpleVector(-264.069, 0.0, 235.023), new SimpleVector(1.0F, 0.0F, -2.0F)),
        } });
        enemySpawns = gct;
    }

    @Override
    protected final void initFieldOfView() {
        // Same value as XiaoZhenLevel3Stage sets.
        fieldOfView = 0.95001763F;
    }

    @Override
    protected final void initPatrolPaths() {
        // Four rows, each starting with a keyframe that has no long argument and ending with one
        // whose second argument is 104, while all other keyframes use 103. Every timed keyframe
        // passes 4500 except the third keyframe of the fourth row, which passes 1000. The third
        // row opens with two untimed keyframes rather than one.
        NodeChain gct = new NodeChain(new Keyframe[][] {
                {
                        new Keyframe(0, 103,
                                new SimpleVector(-241.868, 0.0, -146.848), null),
                        new Keyframe(1, 103, 4500L,
                                new SimpleVector(-166.264, 0.0, -130.129), null),
                        new Keyframe(1, 103, 4500L,
                                new SimpleVector(-134.016, 0.0, -104.104), null),
                        new Keyframe(1, 104, 4500L,
                                new SimpleVector(-54.8448, 0.0, -106.344), null)
                },
                {
                        new Keyframe(0, 103,
                                new SimpleVector(-244.03, 0.0, -161.328), null),
                        new Keyframe(2, 103, 4500L,
                                new SimpleVector(-211.413, 0.0, -146.311), null),
                        new Keyframe(1, 103, 4500L,
                                new SimpleVector(-164.344, 0.0, -31.8065), null),
                        new Keyframe(1, 104, 4500L,
                                new SimpleVector(-30.2539, 0.0, -22.3709), null)
                },
                {
                        new Keyframe(0, 103,
                                new SimpleVector(-207.837, 0.0, -602.491), null),
                        new Keyframe(0, 103,
                                new SimpleVector(-170.462, 0.0, -567.472), null),
                        new Keyframe(2, 103, 4500L,
                                new SimpleVector(-135.075, 0.0, -379.968), null),
                        new Keyframe(2, 103, 4500L,
                                new SimpleVector(-49.0557, 0.0, -316.513), null),
                        new Keyframe(1, 104, 4500L,
                                new SimpleVector(52.0981, 0.0, -90.7518), null)
                },
                {
                        new Keyframe(0, 103,
                                new SimpleVector(167.101, 0.0, -279.854), null),
                        new Keyframe(1, 103, 4500L,
                                new SimpleVector(84.2597, 0.0, -273.235), null),
                        new Keyframe(0, 103, 1000L,
                                new SimpleVector(90.1594, 0.0, -236.832), null),
                        new Keyframe(2, 103, 4500L,
                                new SimpleVector(29.9326, 0.0, -191.804), null),
                        new Keyframe(1, 104, 4500L,
                                new SimpleVector(-14.8129, 0.0, -121.105), null)
                }
        });

        patrolPaths = gct;
    }

    @Override
    protected final void initGuardPaths() {
        // One row with zero keyframes, not the zero rows used for triggerZones and spotPoints.
        NodeChain gct = new NodeChain(new Keyframe[][] {
                {}
        });

        guardPaths = gct;

    }

    @Override
    protected final void initCameraPaths() {
        // Two rows whose timed keyframes mix 8000 and 3000. The first row's third and fourth
        // keyframes share z -339.568, so that step changes only x, from -181.623 to -90.936. The
        // second row's second keyframe passes 8000 yet uses 0 as its first argument, unlike the 1
        // on the other timed keyframes.
        NodeChain gct = new NodeChain(new Keyframe[][] {
                {
                        new Keyframe(0, 103,
                                new SimpleVector(-67.8223, 0.0, -563.384), null),
                        new Keyframe(1, 103, 8000L,
                                new SimpleVector(-136.135, 0.0, -528.295), null),
                        new Keyframe(1, 103, 3000L,
                                new SimpleVector(-181.623, 0.0, -339.568), null),
                        new Keyframe(1, 103, 8000L,
                                new SimpleVector(-90.936, 0.0, -339.568), null),
                        new Keyframe(1, 104, 8000L,
                                new SimpleVector(-53.4031, 0.0, -269.374), null)
                },
                {
                        new Keyframe(0, 103,
                                new SimpleVector(162.779, 0.0, -278.837), null),
                        new Keyframe(0, 103, 8000L,
                                new SimpleVector(132.198, 0.0, -281.23), null),
                        new Keyframe(1, 103, 8000L,
                                new SimpleVector(41.061, 0.0, -289.262), null),
                        new Keyframe(1, 104, 3000L,
                                new SimpleVector(-23.4059, 0.0, -179.175), null)
                }

        });

        cameraPaths = gct;

    }

    @Override
    protected final void initWaypoints() {
        // Four rows of exactly one keyframe each, and all four pass the same second vector
        // (-175.894, 2.0, -325.129). The fourth row's position equals that vector, so its two
        // vectors coincide. These are the only keyframes in this stage placed at y 2.0.
        NodeChain gct = new NodeChain(new Keyframe[][] {
                { new Keyframe(0, 100, new SimpleVector(-172.025, 2.0, 234.5),
                        new SimpleVector(-175.894, 2.0, -325.129)) },
                { new Keyframe(0, 100, new SimpleVector(-260.005, 2.0, 221.481),
                        new SimpleVector(-175.894, 2.0, -325.129)) },
                { new Keyframe(0, 100, new SimpleVector(-126.366, 2.0, -89.7154),
                        new SimpleVector(-175.894, 2.0, -325.129)) },
                { new Keyframe(0, 100, new SimpleVector(-175.894, 2.0, -325.129),
                        new SimpleVector(-175.894, 2.0, -325.129)) } });

        // Replaces whatever waypoints held before this hook ran.
        waypoints = gct;
    }

    @Override
    protected final void initTriggerZones() {
        // Zero rows, so triggerZones is an empty chain.
        NodeChain gct = new NodeChain(new Keyframe[][] {});

        triggerZones = gct;
    }

    @Override
    protected final void initHideouts() {
        // Three rows, each opening with an untimed keyframe whose first argument is 0, then an
        // untimed one with 5, followed by timed keyframes that all pass 4000. In every row the
        // second argument changes from 103 to 101 for the last one to three keyframes before the
        // closing 104.
        NodeChain gct = new NodeChain(new Keyframe[][] {
                { new Keyframe(0, 103, new SimpleVector(168.749, 0.0, -278.769), null),
                        new Keyframe(5, 103, new SimpleVector(138.046, 0.0, -278.246), null),
                        new Keyframe(1, 103, 4000L, new SimpleVector(1.3596, 0.0, -105.857), null),
                        new Keyframe(1, 103, 4000L, new SimpleVector(-39.1143, 0.0, -65.2187), null),
                        new Keyframe(1, 103, 4000L, new SimpleVector(-62.9508, 0.0, 3.49544), null),
                        new Keyframe(1, 101, 4000L, new SimpleVector(-120.703, 0.0, 5.40368), null),
                        new Keyframe(1, 104, 4000L, new SimpleVector(-221.149, 0.0, -1.59254), null) },
                { new Keyframe(0, 103, new SimpleVector(-198.558, 0.0, -604.231), null),
                        new Keyframe(5, 103, new SimpleVector(-140.327, 0.0, -587.037), null),
                        new Keyframe(1, 103, 4000L, new SimpleVector(-171.322, 0.0, -406.786), null),
                        new Keyframe(1, 103, 4000L, new SimpleVector(-142.146, 0.0, -287.921), null),
                        new Keyframe(1, 103, 4000L, new SimpleVector(-185.468, 0.0, -208.711), null),
                        new Keyframe(1, 103, 4000L, new SimpleVector(-215.929, 0.0, -97.3143), null),
                        new Keyframe(1, 101, 4000L, new SimpleVector(-151.448, 0.0, -92.7901), null),
                        new Keyframe(1, 101, 4000L, new SimpleVector(-106.495, 0.0, -45.3492), null),
                        new Keyframe(1, 101, 4000L, new SimpleVector(-60.5726, 0.0, 35.271), null),
                        new Keyframe(1, 104, 4000L, new SimpleVector(-157.495, 0.0, 35.271), null) },
                { new Keyframe(0, 103, new SimpleVector(-262.658, 0.0, -319.908), null),
                        new Keyframe(5, 103, new SimpleVector(-194.255, 0.0, -280.116), null),
                        new Keyframe(1, 103, 4000L, new SimpleVector(-110.126, 0.0, -185.804), null),
                        new Keyframe(1, 103, 4000L, new SimpleVector(-76.4622, 0.0, -89.876), null),
                        new Keyframe(1, 101, 4000L, new SimpleVector(-82.6462, 0.0, -18.9732), null),
                        new Keyframe(1, 104, 4000L, new SimpleVector(-187.821, 0.0, -39.2241), null) }
        });

        hideouts = gct;
    }

    @Override
    protected final void initAiRoutes() {
    }

    @Override
    protected final void initSniperSpots() {
        // Two rows whose timed keyframes all pass 4500. The second row's first two keyframes are
        // both untimed, while the first row has only one untimed keyframe at its start. Both rows
        // begin near z -540 and end near z -190.
        NodeChain gct = new NodeChain(new Keyframe[][] {
                { new Keyframe(0, 103, new SimpleVector(-72.9235, 0.0, -538.378), null),
                        new Keyframe(1, 103, 4500L, new SimpleVector(-112.879, 0.0, -520.8), null),
                        new Keyframe(1, 101, 4500L, new SimpleVector(-165.548, 0.0, -340.789), null),
                        new Keyframe(2, 101, 4500L, new SimpleVector(-112.239, 0.0, -299.575), null),
                        new Keyframe(1, 104, 4500L, new SimpleVector(-70.2694, 0.0, -181.73), null)
                },
                { new Keyframe(0, 103, new SimpleVector(-66.9653, 0.0, -549.895), null),
                        new Keyframe(0, 103, new SimpleVector(-157.011, 0.0, -358.556), null),
                        new Keyframe(1, 101, 4500L, new SimpleVector(-164.959, 0.0, -232.299), null),
                        new Keyframe(1, 104, 4500L, new SimpleVector(-34.0422, 0.0, -193.917), null)
                }
        });

        sniperSpots = gct;
    }

    @Override
    protected final void initSpotPoints() {
        // Zero rows, so spotPoints is an empty chain.
        NodeChain gct = new NodeChain(new Keyframe[][] {});

        spotPoints = gct;
    }
}
