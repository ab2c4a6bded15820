/*
 * Purchase button for RichBuyDialog: a click plays sound 50, reports the click with the dialog's
 * layer, then opens the shop through RichBuyDialog.openShop.
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;

final class BuyNowButton extends Button2 {
	final RichBuyDialog dialog;
	BuyNowButton(RichBuyDialog richBuyDialog, String nowName, float f, float g) {
		super(nowName, 226.0f, -20.0f);
		dialog = richBuyDialog;
	}

	@Override
	public final boolean onClick()
	{
		MusicManager.playSoundThrottled(50);
		AnalyticsTracker.reportButtonClick(this, dialog.getLayer());
		RichBuyDialog.openShop();
		return true;
	}
	
	@Override
	public final void onPress()
	{
		super.onPress();
		// While held, the button sits 11 units below its rest height of -20, which onCancel
		// restores.
		setY(-9.0f);
	}
	
	@Override
	public final void onCancel()
	{
		super.onCancel();
		setY(-20.0f);
	}
}
