/*
 * Builds a small vertical dialog that shows the product name and price, with a confirm button and
 * an other-payment button, each wired to a listener that receives this dialog. The constructor
 * stores the order details in package-private fields for those listeners and sets the shared
 * XoPayOther.mpCallback.
 */
package com.jallatro.pay;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * H5支付方式选择框
 */
public final class PayDialog extends Dialog {
	public static BasePay currentPay;
	Activity activity;
	String orderId;
	String productId;
	String productName;
	int amount;
	String extraData;

	public PayDialog(Activity a, String orderId, String productId, String productName, int amount,
			boolean cancelable, boolean showCheck, boolean showProgress, PayCallback cb, String extra) {
		super(a);
		this.activity = a;
		this.orderId = orderId;
		this.productId = productId;
		this.productName = productName;
		this.amount = amount;
		this.extraData = extra;
		// The field is static, so a later dialog replaces the callback of an earlier one.
		XoPayOther.mpCallback = cb;
		setCancelable(cancelable);
		setTitle(productName);
		LinearLayout layout = new LinearLayout(a);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(a);
		// Amount is integer-divided by 100, so an amount of 600 shows as 6.
		text.setText(productName + " " + amount / 100 + "元");
		layout.addView(text);
		Button confirm = new Button(a);
		confirm.setText("确定");
		confirm.setOnClickListener(new H5ConfirmListener(this));
		layout.addView(confirm);
		Button cancel = new Button(a);
		cancel.setText("其它支付");
		cancel.setOnClickListener(new H5CancelListener(this));
		layout.addView(cancel);
		setContentView(layout);
	}
}
