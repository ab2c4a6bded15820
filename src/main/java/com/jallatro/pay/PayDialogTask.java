/*
 * Runnable that builds a PayDialog from the order fields captured at construction, plus the static
 * Payment.activity and Payment.productName, then shows it. The product name is read when run
 * executes, not when the task is created.
 */
package com.jallatro.pay;

final class PayDialogTask implements Runnable {
	private final int amount;

	private final boolean cancelable;
	private final PayCallback payCallback;
	private final String extraData;

	private final String orderId;
	private final String productId;

	private final boolean showCheckButton;
	private final boolean showProgress;

	PayDialogTask(String orderId, String productId, int amount,
			boolean cancelable, boolean showCheckButton, boolean showProgress,
			PayCallback cb, String data) {
		this.orderId = orderId;
		this.productId = productId;
		this.amount = amount;
		this.cancelable = cancelable;
		this.showCheckButton = showCheckButton;
		this.showProgress = showProgress;
		this.payCallback = cb;
		this.extraData = data;
	}

	@Override
	public final void run() {
		PayDialog d = new PayDialog(Payment.activity, orderId,
				productId, Payment.productName, amount,
				cancelable, showCheckButton, showProgress, payCallback,
				extraData);
		// The back key cannot dismiss the dialog; the cancelable flag only reaches the PayDialog
		// constructor.
		d.setCancelable(false);
		d.show();
	}
}
