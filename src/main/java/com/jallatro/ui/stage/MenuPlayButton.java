/*
 * A menu button that logs the click, then sets ShopScreen's static mode to 3 and switches to scene
 * 10.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.main.GameManager;

final class MenuPlayButton extends Button2 {
	final BaseScreen menu;

	MenuPlayButton(BaseScreen screen, String imageName, float x, float y) {
		super(imageName, 0.0F, -5.0F);
		this.menu = screen;
	}

	@Override
	public final boolean onClick() {
		AnalyticsTracker.reportButtonClick(this, this.menu.getSceneId());
		// The mode is set before the scene switch, so it is already in place when scene 10 is
		// shown.
		ShopScreen.setMode(3);
		GameManager.getInstance().sceneManager.changeScene(10);
		return true;
	}
}
