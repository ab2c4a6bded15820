package com.jallatro.event.ui;

import app.action.Callback;

final class BoxShowAction extends Callback {

	final EventBox box;
	final boolean isEventInformationShowing;

	/**
	 * Creates the callback that swaps the front and back of an event box.
	 * 
	 * @param box EventBox
	 * @param isEventInformationShowing whether the event icon was visible before the flip
	 */
	BoxShowAction(EventBox box, boolean isEventInformationShowing) {
		this.box = box;
		this.isEventInformationShowing = isEventInformationShowing;
	}

	@Override
	public final void run() {
		// Each side shows when the other was showing, so every call flips between icon and
		// details.
		box.icon.setVisible(!isEventInformationShowing);
		box.detailGroup.setVisible(!isEventInformationShowing);
		// event tag is not showing when box is expanded
		box.tagSprite.setVisible(!isEventInformationShowing);
		box.dragArea.setVisible(isEventInformationShowing);
		// The detail list takes input only while it is visible.
		box.dragArea.setEnabledRecursive(isEventInformationShowing);
	}
}
