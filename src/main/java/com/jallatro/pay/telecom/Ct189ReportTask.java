/*
 * Performs one blocking GET on a prepared report URL, on whichever thread runs it, and logs the
 * reply or an empty string.
 */
package com.jallatro.pay.telecom;

import com.jallatro.pay.util.PayLog;
import com.jallatro.pay.util.PubUtils;

/**
 * 上报电信支付结果
 */
final class Ct189ReportTask implements Runnable {
	private final Ct189Pay pay;
	private final StringBuffer url;

	Ct189ReportTask(Ct189Pay p, StringBuffer sb) {
		pay = p;
		url = sb;
	}

	@Override
	public final void run() {
		PayLog.Log("XOPayment:CT189Pay", "Report result:" + PubUtils.sendGet(url.toString(), ""));
	}
}
