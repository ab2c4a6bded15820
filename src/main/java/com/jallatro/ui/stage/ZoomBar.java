/*
 * Vertical drag slider that sets the battle camera's zoom. It registers with TouchDispatcher when
 * created and unregisters in clearChildren. setScaleRange must supply min, max and base; equal min
 * and max hide and disable it. Dragging inside the bar moves the button and sets scale linearly,
 * from max at the top to min at the bottom. It then sets the camera FOV to baseScale/scale, sets
 * zoomLookFactor and moves the stick along an arc.
 */
package com.jallatro.ui.stage;

import app.scene.Point;
import app.scene.SceneNode;
import app.scene.TextNode;
import app.touch.TouchDispatcher;
import app.touch.TouchListener;
import com.jallatro.audio.MusicManager;
import com.jallatro.battle.CutsceneCamera;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

public final class ZoomBar extends SceneNode implements TouchListener {
	private boolean scaleEnabled = true;
	/**
	 * Holds the value given to setPriority; getDepth returns it.
	 */
	private int state = 0;
	private boolean defaultEnabled = true;
	/**
	 * Start point for the next drag step; it only moves once a step is applied, so moves under 3
	 * units build up against it.
	 */
	private Point lastTouch = new Point();
	private TextNode button = null;
	private TextNode stick = null;
	private float minScale = 1.0F;
	private float maxScale = 1.0F;
	public float scale = 1.0F;
	private float baseScale = 1.0F;
	/**
	 * Set on touch down so the first applied drag step plays a direction sound exactly once.
	 */
	private boolean pendingTouch = false;

	final BattleScene host;

	public ZoomBar(BattleScene battleScene) {
		this.host = battleScene;

		this.addChild(new TextNode("Game_ScaleBar_left", -157.0F, -10.0F));
		TouchDispatcher.getInstance().addListener(this);

		SceneNode scaleBar = new SceneNode();
		scaleBar.setSize(173.0F, 480.0F);
		scaleBar.setPosition(-170.0F, -20.0F);
		scaleBar.disableClipping(false);
		this.addChild(scaleBar);

		this.button = new TextNode("Game_ScaleBar_btn", 0.0F, 0.0F);
		this.button.setSize(80.0F, 100.0F);
		this.addChild(this.button);

		this.stick = new TextNode("Game_ScaleBar_stick", 0.0F, 0.0F);
		scaleBar.addChild(this.stick);
	}

	@Override
	public final void clearChildren() {
		TouchDispatcher.getInstance().removeListener(this);
		super.clearChildren();
	}

	/**
	 * Resets scale to max, so the button starts at the top of the bar.
	 */
	public final void setScaleRange(float minValue, float maxValue, float baseValue) {
		this.minScale = minValue;
		this.maxScale = maxValue;
		this.baseScale = baseValue;
		this.scale = this.maxScale;

		if (minValue == maxValue) {
			float minCopy = this.minScale;
			float maxCopy = this.maxScale;
			this.scaleEnabled = false;
			super.setEnabledRecursive(false);
			this.setVisible(false);
		} else {
			if (this.minScale == this.maxScale) {
				this.scaleEnabled = false;
			} else {
				this.scaleEnabled = true;
			}

			super.setEnabledRecursive(true);
			this.setVisible(true);
			// Maps scale to a height in the bar, max to 0 and min to the full height; e.g. min 1,
			// max 2, height 200 and scale 1.5 give 200 + 0.5*200/-1 = 100, the middle.
			float y = this.worldBounds.size.height
					+ (this.scale - this.minScale) * this.worldBounds.size.height / (this.minScale - this.maxScale);
			this.button.setPosition((this.worldBounds.size.width - this.button.getSize().width) / 2.0F,
					y - this.button.getSize().height / 2.0F);
			// The stick follows an arc beside the bar.
			this.stick.setPosition((float) Math.sqrt(67600.0F - (180.0F - y) * (180.0F - y)) - 165.0F, y + 9.0F);
		}
	}

	@Override
	public final void setPriority(int priority) {
		this.state = priority;
	}

	@Override
	public final boolean onTouchMove(Point touch) {
		// cullBounds decides whether a touch hits the bar, while worldBounds sets the range the
		// button can travel.
		if (this.scaleEnabled && this.cullBounds.contains(touch.x, touch.y)) {
			this.button.setText("Game_ScaleBar_btn_pre");
			this.button.setSize(80.0F, 100.0F);

			if (Math.abs(touch.y - this.lastTouch.y) > 3.0F) {
				float delta = touch.y - this.lastTouch.y;
				float topY = this.button.worldBounds.origin.y + this.button.getSize().height / 2.0F;
				// Clamps delta so the button centre stays inside the bar; e.g. a centre 10 above
				// the bottom with delta 25 becomes a delta of 10.
				if (topY + delta > this.worldBounds.origin.y + this.worldBounds.size.height) {
					delta = this.worldBounds.origin.y + this.worldBounds.size.height - topY;
				} else if (topY + delta < this.worldBounds.origin.y) {
					delta = this.worldBounds.origin.y - topY;
				}

				// Same linear mapping as setScaleRange, applied to the change: a drag down the
				// full height lowers scale by max - min.
				this.scale += (this.minScale - this.maxScale) * delta / this.worldBounds.size.height;
				CutsceneCamera cutscene = GameManager.getPlayerState().camera;
				// The same ratio getZoomRatio returns; e.g. base 1 and scale 0.5 give 2.
				float fov = this.baseScale / this.scale;
				// With no camera, scale, the button and the stick still move.
				if (cutscene.camera != null) {
					cutscene.camera.setFOV(fov);
				}

				// The zoom look factor is tied to zoom; a smaller scale, which is a wider view,
				// gives a larger factor.
				GameConfig.zoomLookFactor = 1.0F / this.scale;
				this.button.setY(this.button.getY() + delta);
				float centerY = this.button.getY() + this.button.getSize().height / 2.0F;
				this.stick.setPosition((float) Math.sqrt(67600.0F - (180.0F - centerY) * (180.0F - centerY)) - 165.0F,
						centerY + 9.0F);
				this.lastTouch.y = touch.y;

				if (this.pendingTouch) {
					// Sound 2 for a first step downward, 3 for upward.
					MusicManager.playSoundThrottled(delta > 0.0F ? 2 : 3);
					this.pendingTouch = false;
				}
			}
		}

		return false;
	}

	@Override
	public final void setEnabledRecursive(boolean enabled) {
		// Equal min and max keep dragging off whatever the argument, though the node itself still
		// follows it.
		if (this.minScale == this.maxScale) {
			this.scaleEnabled = false;
		} else {
			this.scaleEnabled = enabled;
		}

		super.setEnabledRecursive(enabled);
	}

	@Override
	public final boolean onTouchRelease(Point touch) {
		this.button.setText("Game_ScaleBar_btn");
		this.button.setSize(80.0F, 100.0F);
		return false;
	}

	@Override
	public final void setSize(float width, float height) {
		super.setSize(width, height);
		// Rebuilds the button and stick positions from the current scale after a resize; skipped
		// for an empty range, where the formula would divide by zero.
		if (this.minScale != this.maxScale) {
			float y = this.worldBounds.size.height
					+ (this.scale - this.minScale) * this.worldBounds.size.height / (this.minScale - this.maxScale);
			this.button.setPosition((this.worldBounds.size.width - this.button.getSize().width) / 2.0F,
					y - this.button.getSize().height / 2.0F);
			this.stick.setPosition((float) Math.sqrt(67600.0F - (180.0F - y) * (180.0F - y)) - 165.0F, y + 9.0F);
		}
	}

	@Override
	public final boolean isMultiTouch() {
		return true;
	}

	@Override
	public final boolean onTouchDown(Point touch) {
		// A drag starts only inside the bar and only while dragging is enabled.
		if (this.scaleEnabled && this.cullBounds.contains(touch.x, touch.y)) {
			this.lastTouch.x = touch.x;
			this.lastTouch.y = touch.y;
			this.button.setText("Game_ScaleBar_btn_pre");
			this.button.setSize(80.0F, 100.0F);
			MusicManager.playSoundThrottled(0);
			this.pendingTouch = true;
		}

		return false;
	}

	public final float getZoomRatio() {
		return this.baseScale / this.scale;
	}

	@Override
	public final int getDepth() {
		return this.state;
	}
}
