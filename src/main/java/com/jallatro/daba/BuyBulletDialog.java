/*
 * Confirmation dialog for buying bullets. show puts the configured price into the prompt.
 * Confirming reports the click, pauses the dialog and has DabaManager charge the player and credit
 * the bullets. Both dismiss and resume report a cancel click and close the dialog.
 */
package com.jallatro.daba;

import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.tools.GameConfig;
import com.jallatro.ui.dialog.ConfirmDialog;

public final class BuyBulletDialog extends ConfirmDialog {
	@Override
	public final void show() {
		new String();
		String message = String.format(GameConfig.bulletPurchaseConfirmFormat, new Object[]{Integer.valueOf(GameConfig.bulletPurchaseCost)});
		this.show(message, 2);
	}

	@Override
	public final void onConfirm() {
		AnalyticsTracker.reportEvent("Event_Btn_Click", "", "", "0", "Dlg_BuyDabaBullet_OK");
		this.pause();
		DabaManager manager = DabaManager.getInstance();
		manager.buyBullet();
	}

	@Override
	public final void dismiss() {
		AnalyticsTracker.reportEvent("Event_Btn_Click", "", "", "0", "Dlg_BuyDabaBullet_Cancel");
		super.dismiss();
	}

	@Override
	public final void resume() {
		AnalyticsTracker.reportEvent("Event_Btn_Click", "", "", "0", "Dlg_BuyDabaBullet_Cancel");
		super.dismiss();
	}
}
