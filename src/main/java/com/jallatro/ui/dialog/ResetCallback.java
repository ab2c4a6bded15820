/*
 * When run, has GuideController show the arrival talk for the owning guide.
 */
package com.jallatro.ui.dialog;

import app.action.Callback;

final class ResetCallback extends Callback {
	final GuideController owner;

	ResetCallback(GuideController owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		GuideController.showArrivalTalk(this.owner);
	}
}
