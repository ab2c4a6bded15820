/*
 * Supplies the data for one level by filling in the hook methods of LevelBase: a scene file and
 * texture files as name/path pairs, a field-of-view value, and several NodeChain objects. Each
 * NodeChain is built from a two-dimensional Keyframe array in which every inner array is one
 * chain. Each method only assigns its own inherited field and reads no state, so within this class
 * the order in which LevelBase calls them has no effect. Several chains repeat coordinates found
 * in other chains, for example enemy spawn positions reappearing in the waypoints. These are
 * separate SimpleVector instances, so editing one copy leaves the others unchanged.
 */
package com.jallatro.scene;

import com.threed.jpct.SimpleVector;
import com.jallatro.path.Keyframe;
import com.jallatro.path.NodeChain;

/**
 * Final, and every override in it is final too, so a subclass cannot alter this level's data.
 */
public final class Level3Scene extends LevelBase {
    @Override
    protected final void loadSceneFiles() {
        // Each row is a name followed by a resource path, and this level has a single row.
        sceneFiles = new String[][] {
            {"level-3", "Scene/XiaoZhen/level-3.ser"}
        };
    }

    @Override
    protected final void loadTextureFiles() {
        // Each key is the upper-cased file name of the path beside it; for example, level31.jpg is
        // keyed as LEVEL31.JPG.
        textureFiles = new String[][] {
            {"LEVEL31.JPG", "Scene/XiaoZhen/level31.jpg"},
            {"LEVEL33.JPG", "Scene/XiaoZhen/level33.jpg"},
            {"LEVEL34.JPG", "Scene/XiaoZhen/level34.jpg"},
            {"LEVEL35.JPG", "Scene/XiaoZhen/level35.jpg"},
            {"LEVEL36.JPG", "Scene/XiaoZhen/level36.jpg"},
            {"LEVEL37.JPG", "Scene/XiaoZhen/level37.jpg"},
            {"LEVEL38.JPG", "Scene/XiaoZhen/level38.jpg"}
        };
    }

    @Override
    protected final void initEnemySpawns() {
        // Both positions here reappear as the second vector of the two keyframes in initWaypoints.
        // Moving a spawn point without the matching waypoint vector breaks that correspondence.
        Keyframe kfArr103_0[] = {
            new Keyframe(1, 103, new SimpleVector(5.99783e+01, -1.38755e+02, -3.45098e+02),
                         new SimpleVector(-1.5, 1.5, 4.0)),
            new Keyframe(1, 104, new SimpleVector(1.22136e+02, -1.38755e+02, -2.87426e+02),
                         new SimpleVector(-2.0, 1.5, 4.0))
        };
        // A single chain, so enemySpawns holds one chain of two keyframes at index 0.
        Keyframe akfArr[][] = {
            kfArr103_0
        };
        enemySpawns = new NodeChain(akfArr);
    }

    @Override
    protected final void initFieldOfView() {
        // The value is stored as a float literal. It is kept as given and used by whatever reads
        // fieldOfView.
        fieldOfView = 9.5001763e-01f;
    }

    @Override
    protected final void initPatrolPaths() {
        // Every patrol chain opens with keyframes whose first argument is 0. The long argument is
        // passed only to some keyframes, and the rest use the overload without it. The y
        // coordinate is 0.0 throughout, as in the guard, hideout and sniper chains.
        Keyframe kfArr103_0[] = {
            new Keyframe(0, 103, new SimpleVector(2.73139e+01, 0.0, 1.83346e+02), null),
            new Keyframe(0, 103, new SimpleVector(1.38021e+01, 0.0, 1.67730e+02), null),
            new Keyframe(1, 103, 4500L, new SimpleVector(4.30919e+00, 0.0, 1.14850e+01), null),
            new Keyframe(1, 104, 4500L, new SimpleVector(-3.72169e+01, 0.0, 3.23064e+00), null)
        };
        // Its first two positions are the same as those of kfArr103_2, so both chains start at one
        // point and only diverge from the third keyframe on.
        Keyframe kfArr103_1[] = {
            new Keyframe(0, 103, new SimpleVector(-2.05559e+02, 0.0, 3.74417e+02), null),
            new Keyframe(0, 103, new SimpleVector(-1.87377e+02, 0.0, 3.54045e+02), null),
            new Keyframe(1, 103, 4500L, new SimpleVector(-1.60207e+02, 0.0, 3.03359e+02), null),
            new Keyframe(2, 103, 2000L, new SimpleVector(-3.93404e+01, 0.0, 1.67708e+02), null),
            new Keyframe(1, 103, 4500L, new SimpleVector(-1.67428e+02, 0.0, 3.28842e+00), null)
        };
        Keyframe kfArr103_2[] = {
            new Keyframe(0, 103, new SimpleVector(-2.05559e+02, 0.0, 3.74417e+02), null),
            new Keyframe(0, 103, new SimpleVector(-1.87377e+02, 0.0, 3.54045e+02), null),
            new Keyframe(1, 103, 4500L, new SimpleVector(-2.19453e+02, 0.0, 2.83404e+02), null),
            new Keyframe(1, 103, 4500L, new SimpleVector(-1.40454e+02, 0.0, 1.48992e+02), null),
            new Keyframe(1, 103, 4500L, new SimpleVector(-2.07409e+02, 0.0, 1.38538e+02), null)
        };
        // Its first position is also where kfArr103_0 of initSniperSpots starts. Here, though, the
        // second keyframe carries 1000L, while the sniper one carries no long.
        Keyframe kfArr103_3[] = {
            new Keyframe(0, 103, new SimpleVector(-2.91608e+02, 0.0, -2.03263e+01), null),
            new Keyframe(0, 103, 1000L, new SimpleVector(-2.42485e+02, 0.0, -1.19292e+01), null),
            new Keyframe(1, 103, 4500L, new SimpleVector(-1.78546e+02, 0.0, -4.57440e+01), null),
            new Keyframe(1, 104, 4500L, new SimpleVector(-6.98505e+01, 0.0, -1.90169e+01), null)
        };
        // No keyframe in this chain passes a long. Its first two positions are shared with
        // kfArr103_1 of initSniperSpots.
        Keyframe kfArr103_4[] = {
            new Keyframe(0, 103, new SimpleVector(2.05752e+02, 0.0, 3.69293e+02), null),
            new Keyframe(0, 103, new SimpleVector(1.91579e+02, 0.0, 3.55735e+02), null),
            new Keyframe(1, 103, new SimpleVector(1.85476e+02, 0.0, 9.93635e+01), null),
            new Keyframe(0, 103, new SimpleVector(1.69564e+02, 0.0, 7.56763e+00), null),
            new Keyframe(1, 103, new SimpleVector(4.16358e+01, 0.0, -5.66983e+01), null)
        };
        // Begins at the same two positions as kfArr103_0 of this method, then follows a different
        // route that includes two keyframes with first argument 2 and 1000L.
        Keyframe kfArr103_5[] = {
            new Keyframe(0, 103, new SimpleVector(2.73139e+01, 0.0, 1.83346e+02), null),
            new Keyframe(0, 103, new SimpleVector(1.38021e+01, 0.0, 1.67730e+02), null),
            new Keyframe(2, 103, 1000L, new SimpleVector(-5.61488e+01, 0.0, 5.15402e+01), null),
            new Keyframe(2, 103, 1000L, new SimpleVector(-5.38955e+01, 0.0, -7.81517e+00), null),
            new Keyframe(1, 103, 4500L, new SimpleVector(-2.36483e+01, 0.0, -9.19356e+01), null),
            new Keyframe(1, 103, 4500L, new SimpleVector(1.84639e+01, 0.0, -8.56882e+01), null)
        };
        // The position in this array gives each chain its index within patrolPaths, from 0 for
        // kfArr103_0 to 5 for kfArr103_5.
        Keyframe akfArr[][] = {
            kfArr103_0, kfArr103_1, kfArr103_2, kfArr103_3, kfArr103_4, kfArr103_5
        };
        patrolPaths = new NodeChain(akfArr);
    }

    @Override
    protected final void initGuardPaths() {
        // Every guard chain has exactly three keyframes: 103 on the first, 8 and 101 on the middle
        // one, and 104 on the last.
        Keyframe kfArr103_0[] = {
            new Keyframe(2, 103, new SimpleVector(6.08013e+01, 0.0, 1.35238e+01), null),
            new Keyframe(8, 101, new SimpleVector(5.97230e+00, 0.0, -2.78449e+01), null),
            new Keyframe(2, 104, new SimpleVector(-6.81325e+01, 0.0, -2.20163e+01), null)
        };
        Keyframe kfArr103_1[] = {
            new Keyframe(1, 103, new SimpleVector(4.13376e+01, 0.0, 8.46628e+01), null),
            new Keyframe(8, 101, new SimpleVector(1.59221e+02, 0.0, 1.20963e+02), null),
            new Keyframe(2, 104, new SimpleVector(1.81583e+02, 0.0, 2.18255e+02), null)
        };
        Keyframe kfArr103_2[] = {
            new Keyframe(2, 103, new SimpleVector(-1.89868e+02, 0.0, 3.18169e+02), null),
            new Keyframe(8, 101, new SimpleVector(-1.72336e+02, 0.0, 2.22312e+02), null),
            new Keyframe(1, 104, new SimpleVector(-1.53138e+02, 0.0, 1.49933e+02), null)
        };
        Keyframe kfArr103_3[] = {
            new Keyframe(1, 103, new SimpleVector(-4.46333e+01, 0.0, -9.83835e+01), null),
            new Keyframe(8, 101, new SimpleVector(-8.65639e+01, 0.0, -1.37076e+02), null),
            new Keyframe(1, 104, new SimpleVector(-1.25566e+02, 0.0, -2.13012e+02), null)
        };
        Keyframe akfArr[][] = {
            kfArr103_0, kfArr103_1, kfArr103_2, kfArr103_3
        };
        guardPaths = new NodeChain(akfArr);
    }

    @Override
    protected final void initCameraPaths() {
        // All camera keyframes keep y at -4.74837e+01 and z at 3.52659e+02, so they differ only
        // along x. In this chain the second and third keyframes share x = -1.31792e+02, so the
        // position does not change between them.
        Keyframe kfArr100_0[] = {
            new Keyframe(0, 103, 3000L, new SimpleVector(-9.02490e+01, -4.74837e+01, 3.52659e+02), null),
            new Keyframe(5, 101, new SimpleVector(-1.31792e+02, -4.74837e+01, 3.52659e+02), null),
            new Keyframe(1, 104, 8000L, new SimpleVector(-1.31792e+02, -4.74837e+01, 3.52659e+02), null)
        };
        // The second and third keyframes again share a position, at x = -2.58778e+02. The fourth
        // then moves x by 4.3664e+01, to -2.15114e+02.
        Keyframe kfArr100_1[] = {
            new Keyframe(0, 103, new SimpleVector(-3.08435e+02, -4.74837e+01, 3.52659e+02), null),
            new Keyframe(5, 103, new SimpleVector(-2.58778e+02, -4.74837e+01, 3.52659e+02), null),
            new Keyframe(1, 103, 8000L, new SimpleVector(-2.58778e+02, -4.74837e+01, 3.52659e+02), null),
            new Keyframe(1, 104, 8000L, new SimpleVector(-2.15114e+02, -4.74837e+01, 3.52659e+02), null)
        };
        // Same layout as kfArr100_1, but mirrored to positive x. The hold sits at 2.04770e+02, and
        // the last step adds 5.7501e+01 to reach 2.62271e+02.
        Keyframe kfArr100_2[] = {
            new Keyframe(0, 103, new SimpleVector(1.72435e+02, -4.74837e+01, 3.52659e+02), null),
            new Keyframe(5, 103, new SimpleVector(2.04770e+02, -4.74837e+01, 3.52659e+02), null),
            new Keyframe(1, 103, 8000L, new SimpleVector(2.04770e+02, -4.74837e+01, 3.52659e+02), null),
            new Keyframe(1, 104, 8000L, new SimpleVector(2.62271e+02, -4.74837e+01, 3.52659e+02), null)
        };
        Keyframe akfArr[][] = {
            kfArr100_0, kfArr100_1, kfArr100_2
        };
        // The order of the array gives the three camera chains indices 0 to 2.
        cameraPaths = new NodeChain(akfArr);
    }

    @Override
    protected final void initWaypoints() {
        // Each waypoint is a single keyframe with 0 and 100. Its second vector is the matching
        // enemy spawn position, and its first lies close by. For example, x is 5.39330e+01 against
        // 5.99783e+01, a gap of about 6.05, and y differs by about 0.71.
        Keyframe kfArr100_0[] = {
            new Keyframe(0, 100, new SimpleVector(5.39330e+01, -1.38045e+02, -3.39030e+02),
                         new SimpleVector(5.99783e+01, -1.38755e+02, -3.45098e+02))
        };
        Keyframe kfArr100_1[] = {
            new Keyframe(0, 100, new SimpleVector(1.15027e+02, -1.38045e+02, -2.80968e+02),
                         new SimpleVector(1.22136e+02, -1.38755e+02, -2.87426e+02))
        };
        Keyframe akfArr[][] = {
            kfArr100_0, kfArr100_1
        };
        waypoints = new NodeChain(akfArr);
    }

    @Override
    protected final void initTriggerZones() {
        // This is a zero-length outer array, so the chain is built with no chains at all rather
        // than left null. Code that reads triggerZones still gets an object, but any chain it
        // looks up by index will not exist.
        Keyframe akfArr[][] = new Keyframe[0][];
        triggerZones = new NodeChain(akfArr);
    }

    @Override
    protected final void initHideouts() {
        // Each hideout chain has seven keyframes. The first two take 0 and no long, and the
        // remaining five all take 1 and 4500L, with the last one carrying 104.
        Keyframe kfArr103_0[] = {
            new Keyframe(0, 103, new SimpleVector(2.25967e+01, 0.0, 1.81239e+02), null),
            new Keyframe(0, 103, new SimpleVector(1.09628e+01, 0.0, 1.63117e+02), null),
            new Keyframe(1, 103, 4500L, new SimpleVector(5.27473e+01, 0.0, 1.10858e+02), null),
            new Keyframe(1, 103, 4500L, new SimpleVector(4.94806e+01, 0.0, 3.85865e+01), null),
            new Keyframe(1, 103, 4500L, new SimpleVector(9.72449e+01, 0.0, 2.61153e+00), null),
            new Keyframe(1, 101, 4500L, new SimpleVector(5.70481e+01, 0.0, -5.44650e+01), null),
            new Keyframe(1, 104, 4500L, new SimpleVector(1.04051e+02, 0.0, -7.72688e+01), null)
        };
        Keyframe kfArr103_1[] = {
            new Keyframe(0, 103, new SimpleVector(-2.94941e+02, 0.0, -3.72008e+00), null),
            new Keyframe(0, 103, new SimpleVector(-2.03353e+02, 0.0, 4.38391e+01), null),
            new Keyframe(1, 103, 4500L, new SimpleVector(-1.38860e+02, 0.0, 4.53424e+01), null),
            new Keyframe(1, 103, 4500L, new SimpleVector(-9.11066e+01, 0.0, -4.60988e+01), null),
            new Keyframe(1, 101, 4500L, new SimpleVector(-4.28639e+01, 0.0, -6.98931e+01), null),
            new Keyframe(1, 101, 4500L, new SimpleVector(2.81631e-01, 0.0, -9.87794e+01), null),
            new Keyframe(1, 104, 4500L, new SimpleVector(-2.12870e+01, 0.0, -1.42862e+02), null)
        };
        Keyframe kfArr103_2[] = {
            new Keyframe(0, 103, new SimpleVector(-1.98415e+02, 0.0, 3.69044e+02), null),
            new Keyframe(0, 103, new SimpleVector(-1.86179e+02, 0.0, 3.53694e+02), null),
            new Keyframe(1, 103, 4500L, new SimpleVector(-1.70235e+02, 0.0, 1.88396e+02), null),
            new Keyframe(1, 103, 4500L, new SimpleVector(-7.22178e+01, 0.0, 1.42414e+02), null),
            new Keyframe(1, 101, 4500L, new SimpleVector(-8.90510e+01, 0.0, 5.73312e+01), null),
            new Keyframe(1, 101, 4500L, new SimpleVector(-1.73249e+01, 0.0, 6.77427e+01), null),
            new Keyframe(1, 104, 4500L, new SimpleVector(4.12706e+01, 0.0, 7.18124e+01), null)
        };
        Keyframe akfArr[][] = {
            kfArr103_0, kfArr103_1, kfArr103_2
        };
        // hideouts ends up with three chains, indices 0 to 2.
        hideouts = new NodeChain(akfArr);
    }

    /**
     * The body is empty, so no field is assigned here. This differs from initTriggerZones, which
     * still builds a NodeChain from an empty array.
     */
    @Override
    protected final void initAiRoutes() {}

    @Override
    protected final void initSniperSpots() {
        // Opens at the same two positions as kfArr103_3 of initPatrolPaths, but gives its second
        // keyframe no long and uses a 101 keyframe for the third point.
        Keyframe kfArr103_0[] = {
            new Keyframe(0, 103, new SimpleVector(-2.91608e+02, 0.0, -2.03263e+01), null),
            new Keyframe(0, 103, new SimpleVector(-2.42485e+02, 0.0, -1.19292e+01), null),
            new Keyframe(1, 101, 4500L, new SimpleVector(-1.77528e+02, 0.0, -9.66172e+01), null),
            new Keyframe(1, 104, 4500L, new SimpleVector(-6.61616e+01, 0.0, -7.12559e+01), null)
        };
        // Starts like kfArr103_4 of initPatrolPaths, then takes two keyframes with first argument
        // 2 and no long, and ends on a 104 keyframe carrying 4500L.
        Keyframe kfArr103_1[] = {
            new Keyframe(0, 103, new SimpleVector(2.05752e+02, 0.0, 3.69293e+02), null),
            new Keyframe(0, 103, new SimpleVector(1.91579e+02, 0.0, 3.55735e+02), null),
            new Keyframe(2, 103, new SimpleVector(1.57528e+02, 0.0, 1.63132e+02), null),
            new Keyframe(2, 101, new SimpleVector(9.17018e+01, 0.0, 1.37987e+02), null),
            new Keyframe(1, 104, 4500L, new SimpleVector(3.81567e+01, 0.0, -1.25655e+01), null)
        };
        Keyframe akfArr[][] = {
            kfArr103_0, kfArr103_1
        };
        // sniperSpots holds these two chains at indices 0 and 1.
        sniperSpots = new NodeChain(akfArr);
    }
}
