/*
 * Receives the billing SDK's exit result for ExitConfirmDialog: confirming closes the main
 * activity and ends the process, while cancelling only writes a debug log.
 */
package com.jallatro.ui.stage;

import cn.cmgame.billing.api.GameInterface;

import com.jallatro.main.GameManager;

/**
 * 退出游戏确认弹出窗口回调
 */
final class ExitCallback implements GameInterface.GameExitCallback {

    private final ExitConfirmDialog host;

    ExitCallback(ExitConfirmDialog host) {
        this.host = host;
    }

    public final void onConfirmExit() {
        GameManager.logDebug("System.exit");
        // The activity is finished first, then System.exit(0) ends the process with status 0.
        GameManager.getMainActivity().finish();
        System.exit(0);
    }

    public final void onCancelExit() {
        GameManager.logDebug("onCancelExit");
    }
}
