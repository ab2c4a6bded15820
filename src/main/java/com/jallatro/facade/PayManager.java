/*
 * Sends payments through one Payment built from the Activity passed to the first getInstance call;
 * later calls return that same instance.
 */
package com.jallatro.facade;

import android.app.Activity;

import com.jallatro.pay.PayCallback;
import com.jallatro.pay.Payment;
import com.jallatro.recharge.RechargeManager;

/**
 * 游戏支付入口，支付结果交给RechargeManager
 */
public final class PayManager {
	public static PayManager instance = null;
	private final Payment payment;

	private PayManager(Activity a) {
		payment = new Payment(a);
	}

	public static PayManager getInstance(Activity a) {
		if (instance == null) {
			instance = new PayManager(a);
		}
		return instance;
	}

	/**
	 * 结果在返回的线程上直接发放或回滚
	 */
	private static final class RechargeCallback implements PayCallback {
		private final String productId;

		RechargeCallback(String pid) {
			productId = pid;
		}

		@Override
		public final void payResult(int toolsId, int status, String msg, String orderId, String extra) {
			// Only productId and whether status is 0 reach RechargeManager.
			RechargeManager.applyRecharge(RechargeManager.getRechargeIndex(productId), status == 0);
		}
	}

	public final void pay(String pid, int fen, int toolsId) {
		// The order id is the current time in milliseconds written in base 36; 1000 ms would give
		// "rs".
		payment.pay(toolsId, fen, pid, Long.toString(System.currentTimeMillis(), 36), new RechargeCallback(pid));
	}

	public final void payCard(String pid, int fen, int toolsId) {
		pay(pid, fen, toolsId);
	}
}
