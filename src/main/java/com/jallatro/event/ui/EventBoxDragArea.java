/*
 * Scrollable detail page on the back of an EventBox. When its own drag handling reports a touch
 * move as taken, it disables the box's back button. Every release enables the button again before
 * the normal release handling runs.
 */
package com.jallatro.event.ui;

import app.scene.Point;
import app.engine.widget.ScrollList;

final class EventBoxDragArea extends ScrollList {

	final EventBox box;
	final EventPanel panel;

	EventBoxDragArea(EventBox box, float width, float height, int mSubContainerMode, EventPanel panel) {
		super(214, 173, 1);
		this.box = box;
		this.panel = panel;
	}

	@Override
	public final boolean onTouchMove(Point screenXY) {
		boolean involved = super.onTouchMove(screenXY);
		if (involved) {
			box.backButton.setEnabledRecursive(false);
		}
		return involved;
	}

	@Override
	public final boolean onTouchRelease(Point screenXY) {
		box.backButton.setEnabledRecursive(true);
		return super.onTouchRelease(screenXY);
	}
}
