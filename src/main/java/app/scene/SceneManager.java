/*
 * Process-wide registry and frame driver for scenes and overlay layers. Scenes are stored by id.
 * switchScene pauses every layer, clears touch state and actions, and makes the new scene current,
 * while the old scene's onExit and the new scene's onEnter are deferred to a later update through
 * pendingSceneId. Each update advances actions, then renders the scene followed by each layer in
 * insertion order, using a capped frame delta.
 */
package app.scene;

import app.action.ActionRunner;
import app.touch.TouchDispatcher;
import com.jallatro.tools.GameConfig;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public final class SceneManager {

	/**
	 * Created lazily on the first getInstance call.
	 */
	public  static  SceneManager  instance;

	private Hashtable scenes;
	private ArrayList layers;
	private int currentSceneId;
	/**
	 * -1 means no transition is pending, -2 means a transition with no previous scene, and any
	 * other value is the id of the scene whose onExit is still owed.
	 */
	private int pendingSceneId;
	private Scene currentScene;
	private long lastFrameTime;

	public SceneManager() {
		this.scenes = new Hashtable();
		this.layers = new ArrayList();

		this.currentSceneId = -1;
		this.pendingSceneId = -1;
		this.currentScene = null;
		this.lastFrameTime = 0L;
	}

	public final static SceneManager getInstance() {

		if (instance == null) {
			instance = new SceneManager();
		}
		return instance;
	}

	public final void switchScene(int newSceneIndex) {
		// Pausing a layer removes it from the list, so iterate over a copy.
		Iterator iterator = new ArrayList(this.layers).iterator();
		while (iterator.hasNext()) {
			((LayerNode) iterator.next()).pause();
		}
		this.layers.clear();

		TouchDispatcher.getInstance().clear();

		ActionRunner.getInstance().removeAllActions();

		int oldSceneId = this.currentSceneId;
		// An unknown id leaves no current scene, so updates render only layers until a registered
		// id is switched to.
		if (this.scenes.containsKey(newSceneIndex)) {
			((Scene) this.scenes.get(newSceneIndex)).onHide();
			this.currentSceneId = newSceneIndex;
			this.currentScene = ((Scene) this.scenes.get(newSceneIndex));
		} else {
			this.currentSceneId = -1;
			this.currentScene = null;
		}
		// Re-selecting the current scene defers nothing; otherwise touch stays off until update
		// completes the transition.
		if (oldSceneId != -1) {
			if (oldSceneId != newSceneIndex) {
				TouchDispatcher.getInstance().setEnabled(false);
				this.pendingSceneId = oldSceneId;
			}
		} else {
			TouchDispatcher.getInstance().setEnabled(false);
			this.pendingSceneId = -2;
		}
	}

	public final void registerScene(int id, Scene scene) {
		// The first registration of an id wins; later scenes under the same id, and null scenes,
		// are ignored.
		if ((!this.scenes.containsKey(id)) && (scene != null)) {
			this.scenes.put(id, scene);
		}
	}

	public final void dispatchEvent(int event, Object params) {
		if (this.currentScene != null) {
			this.currentScene.onEvent(event, params);
		}
		Iterator i = this.layers.iterator();
		while (i.hasNext()) {
			((LayerNode) i.next()).handleEvent(event, params);
		}
	}

	public final void addLayer(LayerNode sprite) {
		// A layer already present is paused first, which removes it, so re-adding moves it to the
		// end of the list and it is updated last.
		if (this.layers.contains(sprite)) {
			sprite.pause();
		}
		this.layers.add(sprite);
	}

	public final void update(Object canvas) {
		long now = System.currentTimeMillis();

		// The deferred transition runs on the first update where the pending id differs from
		// GameConfig.currentSceneId: onExit on the old scene, touch re-enabled, then onEnter on
		// the new one.
		if ((this.pendingSceneId != -1) && (this.pendingSceneId != GameConfig.currentSceneId)) {
			if (this.scenes.containsKey(this.pendingSceneId)) {
				((Scene) this.scenes.get(this.pendingSceneId)).onExit();
			}
			this.pendingSceneId = -1;

			TouchDispatcher.getInstance().setEnabled(true);
			if (this.currentScene != null) {
				this.currentScene.onEnter();
				boolean enabled = this.currentScene.isActive();
				this.currentScene.setEnabledRecursive(enabled);
			}
		}
		// The frame time passed on is capped at 50 ms.
		if (this.currentScene != null) {
			// With the last frame 30 ms ago the delta is 30; after a 200 ms stall, or on the first
			// frame when lastFrameTime is 0, it is 50.
			if (now - this.lastFrameTime < 50L) {
				ActionRunner.getInstance().update(now - this.lastFrameTime);
				this.currentScene.onUpdate(now - this.lastFrameTime,canvas);
			} else {
				ActionRunner.getInstance().update(50L);
				this.currentScene.onUpdate(50L, canvas);
			}
		}
		Iterator i;
		// Layers are updated after the scene, with the same capped delta.
		if (now - this.lastFrameTime < 50L) {
			for (i = this.layers.iterator(); i.hasNext();) {
				((LayerNode) i.next()).onUpdate(now - this.lastFrameTime, canvas);
			}
		} else {
			for (i = this.layers.iterator(); i.hasNext();) {
				((LayerNode) i.next()).onUpdate(50L, canvas);
			}
		}
		this.lastFrameTime = now;
	}

	public final Scene getScene(int id) {
		if (this.scenes.containsKey(Integer.valueOf(id))) {
			return (Scene) this.scenes.get(Integer.valueOf(id));
		}
		return null;
	}

	/**
	 * Resumes the last added layer if there is one; otherwise it notifies the current scene
	 * through onShow.
	 */
	public final void resumeTop() {
		if (this.layers.size() > 0) {
			((LayerNode) this.layers.get(this.layers.size() - 1)).resume();
		} else if (this.currentScene != null) {
			this.currentScene.onShow();
		}
	}

	public final void removeLayer(LayerNode sprite) {
		this.layers.remove(sprite);
	}

	public final int getLayerCount() {
		return this.layers.size();
	}

	public final boolean hasScene(int id) {
		return this.scenes.containsKey(id);
	}

	public final Scene getCurrentScene() {
		// Never returns null: without a current scene it creates an unregistered empty Scene and
		// keeps it as current.
		if (this.currentScene == null) {
			this.currentScene = new Scene();
		}
		return this.currentScene;
	}

	/**
	 * Unlike switchScene, this leaves the scene, touch state and running actions untouched.
	 */
	public final void pauseLayers() {
		// Pausing a layer removes it from the list, so iterate over a copy.
		Iterator i = new ArrayList(this.layers).iterator();
		while (i.hasNext()) {
			((LayerNode) i.next()).pause();
		}
	}
}
