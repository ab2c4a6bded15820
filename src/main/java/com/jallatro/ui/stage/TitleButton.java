/*
 * Title bar whose back action calls the screen's updateIndices, sliding its panels away.
 */
package com.jallatro.ui.stage;

final class TitleButton extends TopBar {
	final MissionSelectScreen screen;

	TitleButton(MissionSelectScreen stage1, String s, float f, float f1) {
		super(s, 370.0F, 12.0F);
		screen = stage1;
	}

	@Override
	protected final void onBack() {
		screen.updateIndices();
	}
}
