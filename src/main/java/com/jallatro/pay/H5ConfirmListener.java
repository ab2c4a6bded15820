/*
 * Click handler that starts H5 payment via Payment.xoPayOther using the dialog's order data with
 * codes "13" and "2", then closes the dialog.
 */
package com.jallatro.pay;

import android.view.View;

final class H5ConfirmListener implements View.OnClickListener {
	private PayDialog dialog;

	H5ConfirmListener(PayDialog d) {
		this.dialog = d;
	}

	@Override
	public final void onClick(View v) {
		Payment.xoPayOther.otherH5Pay(dialog.productName, dialog.productId, dialog.orderId, "13",
				String.valueOf(dialog.amount), dialog.activity, "2", dialog.extraData);
		dialog.dismiss();
	}
}
