/*
 * Sends statistics events to PayLog as a single line, with id, label and value joined by '^' under
 * the tag "PaymentSdk"; onPause and onResume have empty bodies.
 */
package com.jallatro.facade;

import android.app.Activity;

import com.jallatro.pay.util.PayLog;

/**
 * 支付SDK的统计与生命周期接口；运营商SDK无需生命周期回调
 */
public final class PaymentSdk {
	public static void reportEvent(String id, String label, int value) {
		PayLog.Log("PaymentSdk", id + "^" + label + "^" + value);
	}

	public static void onPause(Activity a) {
	}

	public static void onResume(Activity a) {
	}
}
