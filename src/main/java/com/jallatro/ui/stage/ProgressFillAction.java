/*
 * The delayed step of WeaponProgress.playFillAnimation: when its sequence reaches it, it sets the
 * owner's progress bar indicator to targetScale and makes the bar visible again.
 */
package com.jallatro.ui.stage;

import app.action.Callback;

final class ProgressFillAction extends Callback {
	final WeaponProgress owner;
	final float targetScale;

	ProgressFillAction(WeaponProgress progress, float target) {
		super();
		this.owner = progress;
		this.targetScale = 1.0F;
	}

	@Override
	public final void run() {
		this.owner.progressBar.setIndicatorX(this.targetScale);
		this.owner.progressBar.setVisible(true);
	}
}
