package app.action;

import app.scene.Point;
import app.scene.SceneNode;

/**
 * With two arguments, fades the target's alpha to the given value (0 is invisible). Otherwise
 * brings its scale to (x, y), from the scale it has at the first update; the anchored form keeps
 * the given edges or centre in place through SceneNode.alignTo (0 keeps the position, 1 centres,
 * 2 the far edge).
 */
public class ScaleTo extends DelayAction {

	private final boolean fade, scaleChildren;
	private final float x, y;
	private final int alpha, alignX, alignY;
	private float fromX, fromY;
	private int fromAlpha;

	public ScaleTo(float seconds, float alpha) {
		// Alpha is rounded to the int the target takes; the scale fields are not used when fading.
		this(seconds, true, 0.0f, 0.0f, Math.round(alpha), 0, 0, true);
	}

	public ScaleTo(float seconds, float x, float y) {
		this(seconds, false, x, y, 0, 0, 0, true);
	}

	public ScaleTo(float seconds, float x, float y, boolean scaleChildren) {
		this(seconds, false, x, y, 0, 0, 0, scaleChildren);
	}

	public ScaleTo(float seconds, Point scale, int alignX, int alignY) {
		this(seconds, false, scale.x, scale.y, 0, alignX, alignY, true);
	}

	private ScaleTo(float seconds, boolean fade, float x, float y, int alpha, int alignX, int alignY,
			boolean scaleChildren) {
		super(seconds);
		this.fade = fade;
		this.x = x;
		this.y = y;
		this.alpha = alpha;
		this.alignX = alignX;
		this.alignY = alignY;
		this.scaleChildren = scaleChildren;
	}

	@Override
	public void update(long ms, ActionEvent target) {
		// Start values are read on the first update after a reset, so the action runs from
		// whatever the target has then.
		if (!this.started) {
			Point s = target.getScale();
			this.fromX = s.x;
			this.fromY = s.y;
			this.fromAlpha = target.getAlpha();
		}
		float f = step(ms);
		if (this.fade) {
			// Rounded each frame; fading from 255 to 0 at f = 0.5 gives round(127.5) = 128.
			target.setAlpha(Math.round(this.fromAlpha + (this.alpha - this.fromAlpha) * f));
			return;
		}
		float sx = this.fromX + (this.x - this.fromX) * f;
		float sy = this.fromY + (this.y - this.fromY) * f;
		// The anchored and no-children forms cast the target to SceneNode; any other ActionEvent
		// throws ClassCastException.
		if (this.alignX != 0 || this.alignY != 0) {
			((SceneNode) target).alignTo(sx, sy, this.alignX, this.alignY);
		} else if (!this.scaleChildren) {
			((SceneNode) target).setScale(sx, sy, false);
		} else {
			target.setScale(sx, sy);
		}
	}
}
