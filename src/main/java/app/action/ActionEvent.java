package app.action;

import app.scene.Point;
import app.scene.Size;

/**
 * What an action may change on its target; SceneNode implements it.
 */
public interface ActionEvent {

	void setPosition(float x, float y);

	void setScale(float x, float y);

	void setVisible(boolean visible);

	/**
	 * Alpha is an int, so ScaleTo rounds its faded value before setting it.
	 */
	void setAlpha(int alpha);

	Point getPosition();

	Point getScale();

	Size getSize();

	int getAlpha();
}
