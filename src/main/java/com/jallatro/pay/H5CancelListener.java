/*
 * Click handler that starts H5 payment via Payment.xoPayOther using the dialog's order data with
 * codes "12" and "0", then closes the dialog.
 */
package com.jallatro.pay;

import android.view.View;

final class H5CancelListener implements View.OnClickListener {
	private PayDialog dialog;

	H5CancelListener(PayDialog d) {
		this.dialog = d;
	}

	@Override
	public final void onClick(View v) {
		Payment.xoPayOther.otherH5Pay(dialog.productName, dialog.productId, dialog.orderId, "12",
				String.valueOf(dialog.amount), dialog.activity, "0", dialog.extraData);
		dialog.dismiss();
	}
}
