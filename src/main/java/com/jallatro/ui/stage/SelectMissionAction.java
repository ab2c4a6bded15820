/*
 * Callback queued by moveToMission after its 0.4 s delay. It deselects the old mission on every
 * page, focuses the target card, records it as current and starts hideMissionPanels.
 */
package com.jallatro.ui.stage;

import app.action.Callback;
import java.util.Iterator;

final class SelectMissionAction extends Callback {
	final MissionSelectScreen screen;
	final int index;

	SelectMissionAction(MissionSelectScreen stage1, int i) {
		super();
		screen = stage1;
		index = i;
	}

	@Override
	public final void run() {
		StageScrollView stagescrollview = screen.modeScroller;
		// Read before currentMission is overwritten below, so the pages deselect the previous
		// card.
		int i = screen.currentMission;
		for (Iterator iterator = stagescrollview.items.iterator(); iterator
				.hasNext(); ((StageWorldPage) iterator.next()).deselectCard(i))
			;
		screen.modeScroller.focusCard(index);
		screen.currentMission = index;
		MissionSelectScreen.hideMissionPanels(screen);
	}
}
