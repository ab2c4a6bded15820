/*
 * Turns the carrier SDK's billing result into PayCallback's status codes. It then closes the
 * progress dialog, reports the result with the device id and app id, and finally notifies the
 * game.
 */
package com.jallatro.pay.cmcc;

import cn.cmgame.billing.api.GameInterface;

import com.jallatro.pay.PayCallback;
import com.jallatro.pay.Payment;
import com.jallatro.pay.util.PayLog;
import com.jallatro.pay.util.PubUtils;

/**
 * 移动SDK计费结果：1成功，2失败，3取消
 */
final class Cmcc2PayCallback implements GameInterface.IPayCallback {
	private final Cmcc2Pay pay;
	private final int toolsId;
	private final PayCallback callback;

	Cmcc2PayCallback(Cmcc2Pay p, int id, PayCallback cb) {
		pay = p;
		toolsId = id;
		callback = cb;
	}

	@Override
	public final void onResult(int resultCode, String billingIndex, Object obj) {
		// 1 maps to 0, 3 maps to 1, and any other code, such as 2, maps to 2.
		int status = resultCode == 1 ? 0 : (resultCode == 3 ? 1 : 2);
		PayLog.Log("XOPayment:Cmcc2Pay", "onResult: code=" + resultCode + ",index=" + billingIndex);
		pay.payment.closeProgressDialog();
		pay.reportPayStatus(pay.orderId, billingIndex, status, String.valueOf(pay.amount), "", String.valueOf(obj),
				Payment.getUserid(), PubUtils.getAppID(pay.activity), "");
		callback.payResult(toolsId, status, status == 0 ? "success" : "failed", pay.orderId, "cmcc2");
	}
}
