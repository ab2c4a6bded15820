/*
 * Orders scene nodes by ascending zOrder and treats equal values as equal, so a stable sort keeps
 * their insertion order; the stored node is not consulted.
 */
package app.scene;

import java.util.Comparator;

final class ZOrderComparator implements Comparator {

	 final SceneNode sprite;

	ZOrderComparator(SceneNode sprite) {
		this.sprite = sprite;
	}

	@Override
	public final int compare(Object first, Object second) {
		SceneNode leftSprite = (SceneNode) first;
		SceneNode rightSprite = (SceneNode) second;

		if (leftSprite.zOrder > rightSprite.zOrder) {
			return 1;
		}
		if (leftSprite.zOrder < rightSprite.zOrder) {
			return -1;
		}
		return 0;
	}
}
