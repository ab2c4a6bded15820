/*
 * Main-menu button that opens one of two purchase dialogs, chosen by a stored preference and
 * configuration flags, and then reports the click.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;
import com.jallatro.ui.dialog.ChaoZhiDialog;
import com.jallatro.ui.dialog.RichBuyDialog;

final class GiftButton extends Button2 {
	final MainMenu owner;
	GiftButton(final MainMenu dummy, String text, float x, float y) {
		// The x and y arguments are not used; the superclass always receives 0 and 75.
		super(text, 0, 75);
		this.owner = dummy;
	}

	@Override
	public final boolean onClick() {
		MusicManager.playSoundThrottled(50);
		// Same conditions as MainMenu.updateGiftButton, so the dialog matches the button's
		// current label.
		if (!GameManager.getInstance().prefs.getBoolean("52", false) && GameConfig.showTips) {
			ChaoZhiDialog.getInstance().show();
			
		} else if(GameConfig.showKillFeed) {
			RichBuyDialog.getInstance().show();
		}
		AnalyticsTracker.reportButtonClick(this, GameConfig.currentSceneId);
		return true;
	}
}
