/*
 * Button fixed at (63, 57) that plays sound 50, reports the guard play-mode event and finishes the
 * guide with code 4.
 */
package com.jallatro.ui.dialog;

import app.action.ActionRunner;
import app.action.ScaleTo;
import app.scene.Button2;

import com.jallatro.audio.MusicManager;
import com.jallatro.analytics.AnalyticsTracker;

final class GuardPlayButton extends Button2 {
	final GuideController owner;

	GuardPlayButton(GuideController owner, String name, float paramFloat1,
			float paramFloat2) {
		super(name, 63.0F, 57.0F);
		this.owner = owner;
	}

	@Override
	public final boolean onClick() {
		MusicManager.playSoundThrottled(50);
		AnalyticsTracker.reportEvent("Event_Guard", "Guard_PlayMode", "", "0",
				"");
		this.owner.finish(4);
		return true;
	}

	@Override
	public final void onPress() {
		ScaleTo localZoom = new ScaleTo(0.05F, 0.95F, 0.95F);
		ActionRunner.getInstance().runAction(this, localZoom);
	}

	@Override
	public final void onCancel() {
		ScaleTo localZoom = new ScaleTo(0.05F, 1.0F, 1.0F);
		ActionRunner.getInstance().runAction(this, localZoom);
	}
}
