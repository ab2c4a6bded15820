package com.jallatro.pvp;

import com.jallatro.main.GameManager;
import com.jallatro.ui.dialog.ConfirmDialog;

/**
 * Dialog of the PVP screen. Confirming opens the Wi-Fi settings;
 * dismissing continues with "AI" as the opponent name.
 */
final class PvpAiMatch extends ConfirmDialog {

    final PvpScreen menu;

    PvpAiMatch(PvpScreen menu) {
        super();
        this.menu = menu;
    }

    /**
     * On confirm, open the Wi-Fi settings and hide the dialog.
     */
    @Override
    public final void onConfirm() {
        GameManager.openWifiSettings();
        super.onConfirm();
        this.pause();
    }

    /**
     * On dismiss, continue with "AI" as the opponent name.
     */
    @Override
    protected final void dismiss() {
        // The honor shop is opened before the opponent name is set to "AI"; PvpRoom sets the name
        // first, then opens.
        PvpHonorManager.getInstance().openHonorShop();
        PvpHonorManager.getInstance().setDeviceKey("AI");
        super.dismiss();
    }

    @Override
    public final void resume() {
        // Resuming hides the dialog instead of calling the superclass.
        this.pause();
    }
}
