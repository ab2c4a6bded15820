/*
 * Callback that enables the guide's grey layer and its children, then makes the guide's dialog
 * visible.
 */
package com.jallatro.ui.dialog;

final class ShowPanelsAction extends app.action.Callback {
	final GuideController owner;

	ShowPanelsAction(GuideController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.greyLayer.setEnabledRecursive(true);
		this.owner.dialog.setVisible(true);
	}
}
