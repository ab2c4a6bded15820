/*
 * Detail button of an EventEntry: a click runs Button2's own click handling, then the entry's
 * onEntryClick, which the recharge and award entries override to open a web dialog.
 */
package com.jallatro.event.ui;

import app.scene.Button2;

/**
 * The details button of an EventEntry.
 */
final class EventDetailButton extends Button2 {
	final EventPanel panel;
	final EventEntry entry;

	EventDetailButton(EventEntry entry, String spriteName, float x, float y, EventPanel panel) {
		super(spriteName, 530, 8);
		this.entry = entry;
		this.panel = panel;
	}

	@Override
	public final boolean onClick() {
		super.onClick();
		entry.onEntryClick();
		return true;
	}
}
