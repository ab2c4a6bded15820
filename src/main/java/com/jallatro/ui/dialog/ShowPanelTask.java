/*
 * Callback that re-enables the whole LuckyDrawDialog tree and then refreshes its buttons.
 */
package com.jallatro.ui.dialog;

import app.action.Callback;

final class ShowPanelTask extends Callback {
	
	final LuckyDrawDialog owner;
	
	ShowPanelTask(LuckyDrawDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.setEnabledRecursive(true);
		this.owner.refreshButtons();
	}
}
