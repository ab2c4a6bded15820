/*
 * A mutable width and height pair whose public fields the constructor sets.
 */
package app.scene;

public final class Size {

	public float width, height;

	public Size(float width, float height) {
		this.width = width;
		this.height = height;
	}
}
