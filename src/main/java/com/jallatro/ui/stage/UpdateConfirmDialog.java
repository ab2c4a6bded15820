/*
 * ConfirmDialog whose confirm handler opens the device's Wi-Fi settings through GameManager and
 * then calls pause on itself. OnEnterBaseAction shows it when the network is unavailable.
 */
package com.jallatro.ui.stage;

import com.jallatro.main.GameManager;
import com.jallatro.ui.dialog.ConfirmDialog;

/**
 * 确认后打开设置并重试
 */
final class UpdateConfirmDialog extends ConfirmDialog {
    final MainMenuScene host;

    UpdateConfirmDialog(MainMenuScene scene) {
        this.host = scene;
    }

    @Override
    public final void onConfirm() {
        // Opens Wi-Fi settings first, then closes.
        GameManager.openWifiSettings();
        this.pause();
    }
}
