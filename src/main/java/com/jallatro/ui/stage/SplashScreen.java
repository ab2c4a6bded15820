/*
 * Scene 0: in onHide it sizes itself to 805 by 485, adds the logo and runs a 0.3-second
 * DelayAction followed by SplashFadeAction. That is the first link of the chain that ends by
 * switching to scene 1.
 */
package com.jallatro.ui.stage;

import app.scene.Scene;
import app.scene.TextNode;
import app.action.DelayAction;
import app.action.ActionRunner;
import app.action.Sequence;

public final class SplashScreen extends Scene {
	TextNode logo = null;

	public SplashScreen() {
		this.setSceneId(0);
	}

	public final void onHide() {
		super.onHide();
		this.setSize(805.0F, 485.0F);
		this.logo = new TextNode("_logo", 144.0F, -16.0F);
		this.addChild(this.logo);
		DelayAction delay = new DelayAction(0.3F);
		SplashFadeAction fade = new SplashFadeAction(this);
		Sequence sequence = new Sequence(delay, fade);
		ActionRunner.getInstance().runAction(this.logo, sequence);
	}
}
