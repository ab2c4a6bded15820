/*
 * Confirmation dialog for abandoning a PvP match: show opens it with the configured give-up text,
 * confirming reports an analytics event, pauses and ends the game with FailReason.GiveUp, and
 * dismissing unpauses the player state.
 */
package com.jallatro.pvp;

import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.battle.FailReason;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;
import com.jallatro.ui.dialog.ConfirmDialog;

public final class GiveUpButton extends ConfirmDialog {

	@Override
	public final void show() {
		show(GameConfig.giveUpConfirmText,
				2);
	}

	@Override
	public final void onConfirm() {
		AnalyticsTracker.reportEvent("Event_Btn_Click",
				GameConfig.currentSceneId + "", "", "0",
				"PVP_Btn_GiveUp");

		pause();
		GameManager.getPlayerState().setPaused(true);
		GameManager.getPlayerState().endGame(FailReason.GiveUp);
	}

	@Override
	public final void dismiss() {
		GameManager.getPlayerState().setPaused(false);
		super.dismiss();
	}
}
