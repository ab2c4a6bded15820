/*
 * Main-menu confirm dialog that passes the exit decision to the billing SDK through
 * GameInterface.exit, with an ExitCallback. Before that call, the SDK is initialized whenever
 * PubUtils.getIMSI does not return 1. If the SDK exit call throws, the app closes itself directly
 * instead.
 */
package com.jallatro.ui.stage;

import cn.cmgame.billing.api.GameInterface;

import com.jallatro.pay.util.PubUtils;
import com.jallatro.riskSnipe2.MainActivity;
import com.jallatro.main.GameManager;
import com.jallatro.ui.dialog.ConfirmDialog;

/**
 * 退出游戏确认弹出窗口
 */
final class ExitConfirmDialog extends ConfirmDialog {

    private final MainMenuScene host;

    ExitConfirmDialog(final MainMenuScene host) {
        this.host = host;
    }

    @Override
    public final void onConfirm() {
        GameManager.logDebug("onOk");
        // Any result other than 1 triggers initializeApp before exit is attempted.
        if (PubUtils.getIMSI(GameManager.getMainActivity()) != 1) {
            GameInterface.initializeApp(MainActivity.getInstance());
            GameManager.logDebug("getIMSI != 1");
        }
        try {
            GameManager.logDebug("getIMSI == 1");
            // Whether to quit or stay is decided later, when the SDK calls ExitCallback.
            GameInterface.exit(GameManager.getMainActivity(), new ExitCallback(this));
        } catch (Exception e) {
            // Fallback path: any exception from the SDK still finishes the activity and exits the
            // process.
            GameManager.logDebug("Exception");
            GameManager.getMainActivity().finish();
            System.exit(0);
        }
    }

    @Override
    protected final void dismiss() {
        GameManager.logDebug("onCancel");
        super.dismiss();
    }

    @Override
    public final void resume() {
        pause();
    }
}
