/*
 * A confirm dialog whose confirm action opens the system Wi-Fi settings and then closes itself.
 */
package com.jallatro.main;

import com.jallatro.ui.dialog.ConfirmDialog;

final class WifiSettingsTask extends ConfirmDialog
{
    @Override
    public final void onConfirm() {
        GameManager.openWifiSettings();
        this.dismiss();
    }
}
