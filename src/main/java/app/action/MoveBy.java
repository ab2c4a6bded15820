package app.action;

import app.scene.Point;

/**
 * Moves the target by (dx, dy) over the given seconds. Each update applies only the change since
 * the last one, so moves running together on one target add up. With easing (the default) it
 * starts fast and slows to a stop.
 */
public class MoveBy extends DelayAction {

	private final float dx, dy;
	private float movedX, movedY;
	private boolean easing;

	public MoveBy(float seconds, float dx, float dy) {
		this(seconds, dx, dy, true);
	}

	public MoveBy(float seconds, float dx, float dy, boolean easing) {
		super(seconds);
		this.dx = dx;
		this.dy = dy;
		this.easing = easing;
	}

	public final void setEasing(boolean easing) {
		this.easing = easing;
	}

	@Override
	public void update(long ms, ActionEvent target) {
		float f = step(ms);
		if (this.easing) {
			// Ease-out: f * (2 - f) goes from 0 to 1, steepest at the start; f = 0.5 gives 0.75.
			f = f * (2.0f - f);
		}
		Point p = target.getPosition();
		// Only the part not yet applied is added, so other moves on the same target this frame are
		// kept.
		target.setPosition(p.x + this.dx * f - this.movedX, p.y + this.dy * f - this.movedY);
		this.movedX = this.dx * f;
		this.movedY = this.dy * f;
	}

	@Override
	public void reset() {
		super.reset();
		this.movedX = 0.0f;
		this.movedY = 0.0f;
	}
}
