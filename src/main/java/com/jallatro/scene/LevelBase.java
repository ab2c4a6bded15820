/*
 * Describes a game level as data that subclasses supply. The constructor runs a fixed order of
 * protected hooks that fill the scene and texture tables, the field of view, the NodeChain fields
 * and the events list. loadScene does nothing unless both tables are non-null; then it registers
 * the textures, preloads the models and adds each scene model to SceneRenderer.world.
 * unloadResources later releases the same two tables. The getters and findEvent give read access
 * to what the hooks built.
 */
package com.jallatro.scene;

import android.util.Log;

import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.jallatro.ai.UnitData;
import com.jallatro.battle.ModelCache;
import com.jallatro.main.GameManager;
import com.jallatro.main.SceneRenderer;
import com.jallatro.path.NodeChain;
import com.jallatro.path.Pool;
import com.jallatro.projectile.CollisionHandler;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class LevelBase {
	/**
	 * Static, so every level instance shares it; loadScene overwrites it with the key in row 0,
	 * column 0 of the scene table it loads.
	 */
	private static String lastLoadedScene = "dddddddddddddddd";

	protected float				fieldOfView	= 0.7853982F;
	/**
	 * Rows of two strings: loadScene logs row 0, column 0 and fetches each model by column 1, so
	 * sceneFiles needs at least one row and each row needs both entries.
	 */
	protected String[][]		sceneFiles	= null;
	protected String[][]		textureFiles= null;
	
	protected NodeChain			enemySpawns	= null;
	protected NodeChain			patrolPaths	= null;
	protected NodeChain			guardPaths	= null;
	protected NodeChain			cameraPaths	= null;
	protected NodeChain			triggerZones= null;
	protected NodeChain			waypoints	= null;
	protected NodeChain			hideouts	= null;
	protected NodeChain			aiRoutes	= null;
	protected NodeChain			sniperSpots	= null;
	protected NodeChain			spotPoints	= null;
	protected ArrayList			events		= new ArrayList();
	protected UnitData[]		characterModels	= new UnitData[100];

	/**
	 * These hooks run inside the superclass constructor, before any subclass field initializers,
	 * so an override can rely only on fields declared here, such as the already-created events
	 * list.
	 */
	public LevelBase() {
		loadSceneFiles();
		loadTextureFiles();
		initEnemySpawns();
		initFieldOfView();
		initPatrolPaths();
		initGuardPaths();
		initCameraPaths();
		initWaypoints();
		initTriggerZones();
		initHideouts();
		initAiRoutes();
		initSpotPoints();
		initSniperSpots();
		initBlindageEvents();
		initEvents();
		initYiLiaoEvents();
		initBlindageEvents();
	}

	protected abstract void loadSceneFiles();

	protected abstract void loadTextureFiles();

	protected abstract void initEnemySpawns();

	protected abstract void initFieldOfView();

	protected void initPatrolPaths() {}

	protected void initGuardPaths() {}

	protected void initCameraPaths() {}

	protected void initWaypoints() {}

	protected void initTriggerZones() {}

	protected void initHideouts() {}

	protected void initAiRoutes() {}

	protected void initEvents() {}

	protected void initBlindageEvents() {}

	protected void initSniperSpots() {}

	protected void initSpotPoints() {}

	protected void initYiLiaoEvents() {}

	/**
	 * Hands the same two tables back to the caches that loadScene filled.
	 */
	public final void unloadResources() {
		GameManager.getPlayerState().gameData.unloadModels(sceneFiles);
		ModelCache.unloadTextures(textureFiles);
	}

	/**
	 * Textures are registered before the models are preloaded. Each model then gets the
	 * COLLISION_CHECK_OTHERS mode, its own CollisionHandler listener and a white additional color
	 * before it joins the shared world.
	 */
	public final void loadScene() {
		String[][] files = sceneFiles;
		String[][] textures = textureFiles;

		if (files != null && textures != null) {
			Log.e("SSSS", files[0][0]);
			ModelCache.loadTextureTable(textures);
			GameManager.getPlayerState().gameData.preloadModels(files);
			lastLoadedScene = files[0][0];

			for (int i = 0; i < sceneFiles.length; i++) {
				Object3D o3d = GameManager.getPlayerState().gameData.getModel(sceneFiles[i][1]);
				o3d.setCollisionMode(Object3D.COLLISION_CHECK_OTHERS);
				o3d.addCollisionListener(new CollisionHandler());
                o3d.setAdditionalColor(new RGBColor(255, 255, 255));
                o3d.scale(1);
				SceneRenderer.world.addObject(o3d);
			}
		}
	}

	public final float getFieldOfView() {
		return fieldOfView;
	}

	public final NodeChain getEnemySpawns() {
		return enemySpawns;
	}

	public final NodeChain getPatrolPaths() {
		return patrolPaths;
	}

	public final NodeChain getGuardPaths() {
		return guardPaths;
	}

	public final NodeChain getCameraPaths() {
		return cameraPaths;
	}

	public final NodeChain getTriggerZones() {
		return triggerZones;
	}

	public final NodeChain getWaypoints() {
		return waypoints;
	}

	public final NodeChain getHideouts() {
		return hideouts;
	}

	public final NodeChain getAiRoutes() {
		return aiRoutes;
	}

	public final NodeChain getSniperSpots() {
		return sniperSpots;
	}

	public final NodeChain getSpotPoints() {
		return spotPoints;
	}
	 
	/**
	 * Scans in insertion order, so if two Pools share a key, the one added first is returned; it
	 * returns null when no Pool matches.
	 */
	public final Pool findEvent(long key) {
		for (Iterator i = events.iterator(); i.hasNext();) {
			Pool e = (Pool) i.next();

			if (e.key == key) {
				return e;
			}
		}

		return null;
	}
}
