/*
 * Main-menu button that opens the server quest dialog only while GameManager reports an internet
 * connection; the sound and the analytics report happen either way.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;
import com.jallatro.quest.SvrQuestDialog;

final class QuestButton extends Button2 {
	final MainMenu owner;
	QuestButton(final MainMenu dummy, String text, float x, float y) {
		// x and y are ignored; the superclass receives 0 and 150.
		super(text, 0, 150);
		this.owner = dummy;
	}

	@Override
	public final boolean onClick() {
		MusicManager.playSoundThrottled(50);
		if (GameManager.checkInternet()) {
			SvrQuestDialog.getInstance().show();
		}
		AnalyticsTracker.reportButtonClick(this, GameConfig.currentSceneId);
		return true;
	}
}
