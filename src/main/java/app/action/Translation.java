package app.action;

import app.scene.Point;

/**
 * Moves the target in a straight line, at a steady speed, from where it is at the first update to
 * the absolute position (x, y).
 */
public class Translation extends DelayAction {

	private final float x, y;
	private float fromX, fromY;

	public Translation(float seconds, float x, float y) {
		super(seconds);
		this.x = x;
		this.y = y;
	}

	@Override
	public void update(long ms, ActionEvent target) {
		if (!this.started) {
			Point p = target.getPosition();
			this.fromX = p.x;
			this.fromY = p.y;
		}
		float f = step(ms);
		// Linear: at f = 0.25, going from x 0 toward 100 gives 25; at the end f is exactly 1, so
		// it lands on (x, y).
		target.setPosition(this.fromX + (this.x - this.fromX) * f, this.fromY + (this.y - this.fromY) * f);
	}
}
