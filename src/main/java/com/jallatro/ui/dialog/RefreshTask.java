/*
 * Prize-closing hook that, after ChartDialog's own handling, refreshes LuckyDrawDialog's
 * remaining-count text.
 */
package com.jallatro.ui.dialog;

final class RefreshTask extends ChartDialog {
	
	final LuckyDrawDialog owner;
	RefreshTask(LuckyDrawDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onPrizeClosed() {
		super.onPrizeClosed();
		this.owner.refreshRemainingText();
	}
}
