/*
 * Callback that ends a claimed row's slide-out. It removes the row from the list chosen by its
 * mode and shows the all-done message when that list becomes empty.
 */
package com.jallatro.ui.dialog;

import app.action.Callback;
import app.engine.widget.ScrollList;

/**
 * Remove quest item action
 */
final class QuestRemoveAction extends Callback {

	final QuestEntryItem entry;

	QuestRemoveAction(final QuestEntryItem entry) {
		super();
		this.entry = entry;
	}

	@Override
	public final void run() {
		this.entry.clearChildren();
		final QuestScreen screen = this.entry.screen;
		int itemIndex = this.entry.index;
		int itemMode = this.entry.data.mode;
		if (itemIndex >= 0) {
			// select corresponding list
			ScrollList list;
			if (itemMode == 2) {
				list = screen.achievementList;
			} else { 
				list = screen.dailyList;
			}

			list.removeItemAt(itemIndex);
			// Renumbering keeps each row's index equal to its position, so a later removal targets
			// the right slot. The cast requires every item to be a QuestEntryItem.
			for (int i = 0; i < list.items.size(); i++) {
				QuestEntryItem item = (QuestEntryItem) list.items.get(i);
				item.index = i;
			}
			if (list.items.size() == 0) {
				screen.showAllDoneLabel();
			}
		}
	}

}
