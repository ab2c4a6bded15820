/*
 * Confirm dialog for quitting an endless run. Confirming logs the give-up, closes the dialog,
 * pauses the player and ends the game with GiveUp. Dismiss or resume instead unpauses the player
 * and closes the dialog.
 */
package com.jallatro.endless;

import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.battle.FailReason;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;
import com.jallatro.ui.dialog.ConfirmDialog;

public final class GiveUpDialog extends ConfirmDialog {
    @Override
    public final void show() {
        show(GameConfig.quitEndlessConfirmText, 2);
    }

    @Override
    public final void onConfirm() {
        AnalyticsTracker.reportEvent("Event_Btn_Click", new StringBuilder().append(GameConfig.currentSceneId).toString(), "", "0", "PVP_Btn_GiveUp");
        pause();
        GameManager.getPlayerState().setPaused(true);
        GameManager.getPlayerState().endGame(FailReason.GiveUp);
    }

    @Override
    public final void dismiss() {
        GameManager.getPlayerState().setPaused(false);
        super.dismiss();
    }

    /**
     * Resume unpauses the player and closes through the parent's dismiss, the same path that
     * dismiss takes.
     */
    @Override
    public final void resume() {
        GameManager.getPlayerState().setPaused(false);
        super.dismiss();
    }
}
