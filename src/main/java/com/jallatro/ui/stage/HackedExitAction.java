/*
 * ConfirmDialog subclass whose dismiss does not return to the game. It starts an ACTION_VIEW
 * intent for GameConfig.officialDownloadUrl and reports an Event_Btn_Click event tagged
 * CloseHacked. It then ends the process with System.exit(0).
 */
package com.jallatro.ui.stage;

import android.content.Intent;
import android.net.Uri;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;
import com.jallatro.ui.dialog.ConfirmDialog;

/**
 * 检测到破解版本时打开链接并退出游戏
 */
final class HackedExitAction extends ConfirmDialog {
    final MainMenuScene baseScreen;

    HackedExitAction(MainMenuScene scene) {
        this.baseScreen = scene;
    }

    @Override
    public final void dismiss() {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(GameConfig.officialDownloadUrl));
        GameManager.getMainActivity().startActivity(intent);
        AnalyticsTracker.reportEvent("Event_Btn_Click", "11", "", "0", "CloseHacked");

        // This ends the process, so nothing that would normally follow dismiss runs. The intent
        // and the event report are issued before it.
        System.exit(0);
    }
}
