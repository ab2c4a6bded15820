package com.jallatro.ui.dialog;

final class RefreshTask extends ChartDialog {
	
	final LuckyDrawDialog owner;
	RefreshTask(LuckyDrawDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void refresh() {
		super.refresh();
		this.owner.refreshRemainingText();
	}
}
