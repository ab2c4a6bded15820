/*
 * Runs after the splash delay. It calls setX(20) on the logo, unloads everything in the texture
 * cache, and queues a ScaleTo on the logo followed by SplashDoneAction, so the scene switch waits
 * for that ScaleTo to finish. The cache's worker is started last, after the animation has been
 * queued.
 */
package com.jallatro.ui.stage;

import com.jallatro.main.GameController;
import com.jallatro.main.GameManager;
import app.action.Callback;
import app.action.ScaleTo;
import app.action.Sequence;
import app.action.ActionRunner;

final class SplashFadeAction extends Callback {
	final SplashScreen owner;

	SplashFadeAction(SplashScreen splash) {
		super();
		this.owner = splash;
	}

	@Override
	public final void run() {
		this.owner.logo.setX(20);
		GameController controller = GameManager.getInstance().textureCache;
		controller.unloadAll();
		ScaleTo fadeOut = new ScaleTo(1.0F, 0.0F);
		SplashDoneAction done = new SplashDoneAction(this);
		Sequence sequence = new Sequence(fadeOut, done);
		ActionRunner.getInstance().runAction(this.owner.logo, sequence);
		GameManager.getInstance().textureCache.startWorker();
	}
}
