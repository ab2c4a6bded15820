/*
 * Funnels the three outcomes of the SDK listener into one result method, using PayCallback's codes
 * 0, 2 and 1. That method closes the progress dialog, reports the outcome keyed by the toolsAlias
 * parameter, then notifies the game with the tag ct.
 */
package com.jallatro.pay.telecom;

import cn.egame.terminal.paysdk.EgamePayListener;

import com.jallatro.pay.PayCallback;
import com.jallatro.pay.Payment;
import com.jallatro.pay.util.PayLog;
import com.jallatro.pay.util.PubUtils;

import java.util.Map;

/**
 * 电信SDK计费结果
 */
final class Ct189PayCallback implements EgamePayListener {
	private final Ct189Pay pay;
	private final int toolsId;
	private final PayCallback callback;

	Ct189PayCallback(Ct189Pay p, int id, PayCallback cb) {
		pay = p;
		toolsId = id;
		callback = cb;
	}

	private void result(Map<String, String> params, int status, String msg) {
		PayLog.Log("XOPayment:CT189Pay", "result: status=" + status + "," + msg);
		pay.payment.closeProgressDialog();
		pay.reportPayStatus(pay.orderId, params.get("toolsAlias"), status, String.valueOf(pay.amount), "", msg,
				Payment.getUserid(), PubUtils.getAppID(pay.activity), "");
		callback.payResult(toolsId, status, msg, pay.orderId, "ct");
	}

	@Override
	public final void paySuccess(Map<String, String> params) {
		result(params, 0, "success");
	}

	@Override
	public final void payFailed(Map<String, String> params, int errorCode) {
		// The error code is appended to the message, so error 5 gives failed:5.
		result(params, 2, "failed:" + errorCode);
	}

	@Override
	public final void payCancel(Map<String, String> params) {
		result(params, 1, "cancel");
	}
}
