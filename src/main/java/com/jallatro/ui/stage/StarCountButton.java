/*
 * Button on the star-count badge. A click reports the button and scene id to AnalyticsTracker,
 * opens StarCountDialog and returns true; the button is always placed at (-100, 0), whatever
 * coordinates are passed.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.ui.dialog.StarCountDialog;

final class StarCountButton extends Button2 {
	final MissionSelectScreen screen;

	StarCountButton(MissionSelectScreen stage1, String s, float f, float f1) {
		super(s, -100.0F, 0.0F);
		screen = stage1;
	}

	@Override
	public final boolean onClick() {
		AnalyticsTracker.reportButtonClick(this, screen.getSceneId());
		StarCountDialog.getInstance().show();
		return true;
	}
}
