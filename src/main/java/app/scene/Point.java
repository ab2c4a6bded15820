package app.scene;

/**
 * A position or a pair of scale factors.
 */
public final class Point {

	public float x, y;

	public Point() {
	}

	public Point(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * The new point is separate; later changes to the given one do not reach it.
	 */
	public Point(Point point) {
		this(point.x, point.y);
	}

	/**
	 * Adds the other point to this one in place.
	 */
	public final void add(Point point) {
		this.x += point.x;
		this.y += point.y;
	}
}
