/*
 * Root node of one screen, with lifecycle hooks for subclasses. Each frame it lays itself out
 * within its own world bounds and renders, and enabling or disabling it also toggles the touch
 * dispatcher globally.
 */
package app.scene;

import app.touch.TouchDispatcher;

public class Scene extends SceneNode {
	private int sceneId;
	protected boolean active;

	public Scene() {
		this.sceneId = 0;
		this.active = true;
	}

	public void onExit() {
		clearChildren();
	}

	public void onEvent(int event, Object params) {
	}

	protected void onUpdate(long frameTime,Object canvas) {
		updateTransform(this.worldBounds);
		render(canvas);
	}


	@Override
	public void setEnabledRecursive(boolean enabled) {
		this.active = enabled;
		TouchDispatcher.getInstance().setEnabled(enabled);
	}

	public void onEnter() {
	}

	public void onShow() {
	}

	/**
	 * Setting the id also registers the scene; if the id is taken, the manager keeps the earlier
	 * scene.
	 */
	public final void setSceneId(int id) {
		this.sceneId = id;
		SceneManager.getInstance().registerScene(this.sceneId, this);
	}

	public void onHide() {
	}

	public final int getSceneId() {
		return this.sceneId;
	}

	public final boolean isActive() {
		return this.active;
	}
}
