/*
 * Configures one stage of the XiaoZhen scene by overriding LevelBase hooks, each of which fills
 * one protected field: the scene and texture resource tables, the field of view, and a set of
 * NodeChain tables built from rows of Keyframe. Only the guard paths and enemy spawns carry
 * coordinates here. Camera paths, waypoints and trigger zones get chains with no rows, AI routes
 * get one empty row, and patrol paths and hideouts keep whatever LevelBase holds. The scene file,
 * textures and field of view match XiaoZhenStageTwo, which differs in the chains it fills.
 */
package com.jallatro.scene;

import com.threed.jpct.SimpleVector;
import com.jallatro.path.Keyframe;
import com.jallatro.path.NodeChain;

/**
 * Both the class and every hook are final, so a subclass cannot change the values set here.
 */
public final class XiaoZhenLevel3Stage extends LevelBase {
    @Override
    protected final void loadSceneFiles() {
        // Each row pairs a scene name with its resource path, and this stage loads a single scene.
        sceneFiles = new String[][] { { "level-3", "Scene/XiaoZhen/level-3.ser" } };
    }

    @Override
    protected final void loadTextureFiles() {
        // Each row maps an uppercase texture key to the resource path it is loaded from;
        // XiaoZhenStageTwo uses the same seven rows.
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
    protected final void initFieldOfView() {
        // Same value as XiaoZhenStageTwo sets.
        fieldOfView = 0.95001763F;
    }

    /**
     * Empty body, so patrolPaths is not assigned by this stage and keeps whatever LevelBase gives
     * it.
     */
    @Override
    protected final void initPatrolPaths() {
    }

    @Override
    protected final void initGuardPaths() {
        // Five rows, one chain each, and within a row every keyframe keeps one y value (for
        // example -1.61145 throughout the first), so each chain lies in a plane of constant y. The
        // last argument is null for every keyframe. The middle keyframes of the first two rows
        // pass a long of 50000 and 30000, while the later rows use 1000 or none. The third row's
        // last position repeats its first, (72.2609, -1.58411, 134.018).
        NodeChain gct = new NodeChain(new Keyframe[][] {
                {
                        new Keyframe(0, 103, new SimpleVector(36.2019,
                                -1.61145,
                                140.982), null),
                        new Keyframe(0, 103, new SimpleVector(25.9108,
                                -1.61145,
                                -27.9196), null),
                        new Keyframe(10,
                                103,
                                50000L,
                                new SimpleVector(-37.0903, -1.61145, -37.8893), null),
                        new Keyframe(10,
                                103,
                                50000L,
                                new SimpleVector(-37.0903, -1.61145, -108.537), null),
                        new Keyframe(10, 103, 50000L, new SimpleVector(
                                -75.0432, -1.61145, -170.385), null),
                        new Keyframe(0, 103, new SimpleVector(-175.694,
                                -1.61145,
                                -305.246), null),
                        new Keyframe(111, 103, new SimpleVector(-158.155,
                                -1.61145,
                                -499.862), null),
                },
                {
                        new Keyframe(0, 103, new SimpleVector(-97.3713,
                                -1.50354,
                                -253.394), null),
                        new Keyframe(0, 103, new SimpleVector(-179.903,
                                -1.50354,
                                -231.67), null),
                        new Keyframe(10,
                                103,
                                30000L,
                                new SimpleVector(-175.615, -1.50354, -158.694), null),
                        new Keyframe(10,
                                103,
                                30000L,
                                new SimpleVector(-175.615, -1.50354, -59.1688), null),
                        new Keyframe(10, 103, 30000L, new SimpleVector(
                                -251.629, -1.50354, 11.1483), null),
                        new Keyframe(10, 103, 30000L, new SimpleVector(
                                -602.535, -1.50354, -70.8877), null),
                        new Keyframe(111, 103, new SimpleVector(-602.535,
                                -1.50354,
                                -108.848), null),
                },
                {
                        new Keyframe(0, 103, new SimpleVector(72.2609,
                                -1.58411,
                                134.018), null),
                        new Keyframe(2, 101, new SimpleVector(53.7781,
                                -1.58411, -18.4855), null),
                        new Keyframe(0, 101, new SimpleVector(53.7781, -1.58411,
                                -115.638), null),
                        new Keyframe(2, 101, 1000L, new SimpleVector(-5.6601,
                                -1.58411, -115.638), null),
                        new Keyframe(2, 104, new SimpleVector(72.2609,
                                -1.58411,
                                134.018), null),
                },
                {
                        new Keyframe(0, 103, new SimpleVector(11.817,
                                -2.79813, 132.31), null),
                        new Keyframe(0, 101, new SimpleVector(-36.0544, -2.79813,
                                58.9643), null),
                        new Keyframe(2, 101, new SimpleVector(-48.9204,
                                -2.79813,
                                -89.5911), null),
                        new Keyframe(1, 104, 1000L, new SimpleVector(29.8878,
                                -2.79813,
                                -75.9464), null),
                },
                {
                        new Keyframe(0, 103, new SimpleVector(-84.7518,
                                -0.141953,
                                -279.262), null),
                        new Keyframe(0, 101, new SimpleVector(-109.711,
                                -0.141953,
                                -222.578), null),
                        new Keyframe(2, 101, 1000L, new SimpleVector(
                                -149.538, -0.141953, -152.19), null),
                        new Keyframe(1, 104, new SimpleVector(-156.091,
                                -0.141953, -50.4279), null),
                },
        });

        // Replaces whatever guardPaths held before this hook ran.
        guardPaths = gct;

    }

    @Override
    protected final void initCameraPaths() {
        // The outer array has length 0, so the chain has zero rows, unlike initAiRoutes below,
        // which passes one row holding zero keyframes.
        NodeChain gct = new NodeChain(new Keyframe[][] {});

        cameraPaths = gct;

    }

    @Override
    protected final void initWaypoints() {
        // Zero rows, as for camera paths.
        NodeChain gct = new NodeChain(new Keyframe[][] {});

        waypoints = gct;
    }

    @Override
    protected final void initTriggerZones() {
        // Zero rows, as for camera paths.
        NodeChain gct = new NodeChain(new Keyframe[][] {});

        triggerZones = gct;
    }

    /**
     * Empty body, so hideouts is not assigned by this stage.
     */
    @Override
    protected final void initHideouts() {
    }

    @Override
    protected final void initAiRoutes() {
        // The table has length 1 and its only row has length 0, which differs from the zero-length
        // tables above.
        NodeChain gct = new NodeChain(new Keyframe[][] {
                {}
        });

        aiRoutes = gct;
    }

    @Override
    protected final void initEnemySpawns() {
        // A single spawn keyframe that passes a second vector (-1.0, 0.28, -1.0) rather than null.
        // Its y of -52.0353 sits well off the planes of the guard chains.
        NodeChain gct = new NodeChain(new Keyframe[][] {
                {
                        new Keyframe(1, 100,
                                new SimpleVector(371.796, -52.0353, 267.29), new SimpleVector(-1.0,
                                        0.28,
                                        -1.0)),
                },
        });

        enemySpawns = gct;
    }
}
