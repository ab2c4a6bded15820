/*
 * Confirm dialog for giving up a shooting round: show uses the quit-shooting text, and confirming
 * reports a click event labelled with the current scene id, pauses, then leaves the round through
 * DabaManager.
 */
package com.jallatro.daba;

import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.tools.GameConfig;
import com.jallatro.ui.dialog.ConfirmDialog;

public final class DabaGiveUpDialog extends ConfirmDialog {
	@Override
	public final void show() {
		this.show(GameConfig.quitShootingConfirmText, 2);
	}

	@Override
	public final void onConfirm() {
		StringBuilder labelBuilder = (new StringBuilder()).append("");
		int weaponIndex = GameConfig.currentSceneId;
		AnalyticsTracker.reportEvent("Event_Btn_Click", labelBuilder.append(weaponIndex).toString(), "", "0", "PVP_Btn_GiveUp");
		this.pause();
		DabaManager manager = DabaManager.getInstance();
		manager.exitRound();
	}

	@Override
	public final void dismiss() {
		super.dismiss();
	}

	@Override
	public final void resume() {
		super.dismiss();
	}
}
