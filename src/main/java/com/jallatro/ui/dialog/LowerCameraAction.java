/*
 * Callback that moves the GuideController's guide hand to x = -42; guideHand must be non-null when
 * it runs.
 */
package com.jallatro.ui.dialog;

final class LowerCameraAction extends app.action.Callback {
	final GuideController owner;

	LowerCameraAction(GuideController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.guideHand.setX(-42.0F);
	}
}
