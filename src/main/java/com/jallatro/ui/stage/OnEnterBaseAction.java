/*
 * Callback run after the main menu has entered. It switches input back on for the whole scene,
 * then may show two independent prompts. If the main activity flags an upgrade, a QuitDialog shows
 * exitMessage. During the recharge event week, with the base opened and guide step 2 enabled, it
 * shows EventPanel when online, or an UpdateConfirmDialog with activityInfoText when offline.
 */
package com.jallatro.ui.stage;

import app.action.Callback;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;
import com.jallatro.ui.dialog.GuideController;
import com.jallatro.event.ui.EventPanel;
import com.jallatro.event.ui.RechargeEvent;

/**
 * 进入主界面后启用控件并弹出提示
 */
final class OnEnterBaseAction extends Callback {
    final MainMenuScene baseScreen;

    OnEnterBaseAction(MainMenuScene scene) {
        this.baseScreen = scene;
    }

    @Override
    public final void run() {

        MainMenuScene scene = this.baseScreen;
        // Input is enabled before any dialog is shown, so the scene accepts touches again even
        // when no dialog appears.
        scene.setEnabledRecursive(true);

        if (GameManager.getMainActivity().upgradeRequired) {
            // String.replace swaps every literal "br" for a newline, including one inside a word.
            // For example, "abrc" becomes "a", a line break, then "c".
            String message = GameManager.getMainActivity().exitMessage.replace("br", "\n");
            QuitDialog dialog = new QuitDialog(scene);
            dialog.setAlignment(0, 3);
            dialog.show(message, 2);
        }

        if (RechargeEvent.getInstance().isInWeek() && GameManager.getGameState().isBaseOpened()) {

            GameManager.getGameState();
            if (GuideController.getInstance().isStepEnabled(2)) {
                if (GameManager.isNetworkAvailable()) {
                    EventPanel.getInstance().show();
                } else {
                    UpdateConfirmDialog confirmDialog = new UpdateConfirmDialog(scene);
                    confirmDialog.show(GameConfig.activityInfoText, 2);
                }
            }
        }
    }
}
