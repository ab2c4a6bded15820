/*
 * Sends a prepared report URL with a blocking GET and logs the response, which is empty when the
 * request fails.
 */
package com.jallatro.pay.cmcc;

import com.jallatro.pay.util.PayLog;
import com.jallatro.pay.util.PubUtils;

/**
 * 上报移动支付结果
 */
final class Cmcc2ReportTask implements Runnable {
	private final Cmcc2Pay pay;
	private final StringBuffer url;

	Cmcc2ReportTask(Cmcc2Pay p, StringBuffer sb) {
		pay = p;
		url = sb;
	}

	@Override
	public final void run() {
		PayLog.Log("XOPayment:Cmcc2Pay", "Report result:" + PubUtils.sendGet(url.toString(), ""));
	}
}
