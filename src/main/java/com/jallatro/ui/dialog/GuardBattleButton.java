/*
 * Button fixed at (609, 402) that plays sound 50, sets the map index to 0, reports the guard
 * battle event, then finishes the guide with code 6 and pauses it.
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;

import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;
import com.jallatro.analytics.AnalyticsTracker;

final class GuardBattleButton extends Button2 {
	final GuideController owner;

	GuardBattleButton(GuideController owner, String name, float paramFloat1, float paramFloat2) {
		super(name, 609.0F, 402.0F);
		this.owner = owner;
	}

	@Override
	public final boolean onClick() {
		MusicManager.playSoundThrottled(50);
		GameManager.getGameState().setMapIndex((byte) 0);
		AnalyticsTracker.reportEvent("Event_Guard", "Guard_Battle", "", "0", "");
		this.owner.finish(6);
		this.owner.pause();
		return true;
	}
}
