/*
 * Scene node used as an overlay layer above the current scene: show() registers it with the scene
 * manager and claims a touch depth slot, and stop() unregisters it, detaches it and returns the
 * slot. Each frame onUpdate lays it out against a fixed 850 by 500 reference region and renders
 * it.
 */
package app.scene;

import app.touch.TouchDispatcher;

public class LayerNode extends SceneNode {
	protected int layer;
	private boolean running;
	protected Rect2 referenceSize;
	public int slot;

	public LayerNode(int layer) {
		this.layer = 0;
		this.running = false;
		this.referenceSize = new Rect2(850.0f, 500.0f);
		this.slot = -1;
		this.layer = layer;
	}

	public void handleEvent(int event, Object params) {
	}

	protected void onUpdate(long frameTime, Object canvas) {
		super.updateTransform(this.referenceSize);
		super.render( canvas);
	}

	public void show() {
		SceneManager.getInstance().addLayer(this);
		this.running = true;
		registerSlot();
	}

	protected void registerSlot() {
		// Each shown layer takes the depth one below the dispatcher's current maximum, and stop()
		// adds one back.
		this.slot = (TouchDispatcher.getInstance().getMaxDepth() - 1);
		TouchDispatcher.getInstance().setMaxDepth(this.slot);
	}

	public void resume() {
		if (this.running) {
			pause();
		}
	}

	public void stop() {
		SceneManager.getInstance().removeLayer(this);

		removeFromParent();
		TouchDispatcher.getInstance().setMaxDepth(this.slot + 1);
	}

	public void pause() {
		this.running = false;
		stop();
	}

	public final int getLayer() {
		return this.layer;
	}

	public final boolean isRunning() {
		return this.running;
	}
}
