/*
 * Routes a purchase to a carrier billing path chosen from the SIM operator code, and holds static
 * state that the other pay classes read. The constructor must run first: it sets the shared
 * activity, which getUserid and the XoPayOther constructor both read, and it creates xoPayOther
 * only after that assignment.
 */
package com.jallatro.pay;

import android.app.Activity;
import android.provider.Settings;

import com.jallatro.pay.cmcc.Cmcc2Pay;
import com.jallatro.pay.telecom.Ct189Pay;
import com.jallatro.pay.util.PayLog;
import com.jallatro.pay.util.PubUtils;

/**
 * 支付入口，按运营商选择支付方式
 */
public final class Payment {
	private static final String LOG_TAG = "XOPayment:Payment";
	public static Activity activity;
	public static XoPayOther xoPayOther;
	public static String productName;
	public static String subChannleId = null;
	public static Config config = new Config();
	private long lastPayTime = 0L;

	/**
	 * 计费代码配置，按商品ID取各运营商计费代码，未配置返回null
	 */
	public static final class Config {
		/**
		 * A product's code comes from its index in this array, so reordering or inserting entries
		 * changes the codes of every product after the change.
		 */
		private static final String[] PRODUCTS = { "Recharge_01", "Recharge_2", "Recharge_6", "Recharge_10",
				"Recharge_20", "Recharge_30", "Recharge_vip", "Recharge_Tuhao", "Recharge_Relive", "Recharge_Lottery",
				"Recharge_SuperItem", "Recharge_50", "Recharge_100" };

		private static int indexOf(String type) {
			for (int i = 0; i < PRODUCTS.length; i++) {
				if (PRODUCTS[i].equals(type)) {
					return i;
				}
			}
			return -1;
		}

		public String getCmccProductCode(int rmb, String type) {
			int i = indexOf(type);
			// Index plus one, zero-padded to three digits: Recharge_6 at index 2 gives 003, and an
			// unknown type gives null.
			return i < 0 ? null : String.format("%03d", i + 1);
		}

		public String getCT189ProductCode(int rmb, String type) {
			int i = indexOf(type);
			// Uses the same index as above, so Recharge_6 gives TOOL3.
			return i < 0 ? null : "TOOL" + (i + 1);
		}

		public String getCmccPayAppKey() {
			return "YOUR_PAY_KEY";
		}
	}

	public Payment(Activity a) {
		activity = a;
		productName = PubUtils.getAppName(a);
		xoPayOther = new XoPayOther(this);
	}

	public static String getUserid() {
		return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public final void updatePayTimes(long time) {
		lastPayTime = time;
	}

	public final void closeProgressDialog() {
		PubUtils.closeProgressDialog();
	}

	/**
	 * 支付：移动走Cmcc2Pay，电信走Ct189Pay，其它运营商直接返回失败
	 */
	public final void pay(int toolsId, int rmb, String toolsType, String orderId, PayCallback cb) {
		int imsi = PubUtils.getIMSI(activity);
		PayLog.Log(LOG_TAG, "pay: imsi=" + imsi + ",rmb=" + rmb + ",type=" + toolsType);
		// Code 1 goes to a shared Cmcc2Pay instance and code 3 to a new Ct189Pay for each call;
		// any other code fails at once through cb with status 2.
		if (imsi == 1) {
			Cmcc2Pay.getInstance(activity, this).pay2(toolsId, rmb, toolsType, orderId, "", cb, "");
		} else if (imsi == 3) {
			new Ct189Pay(activity, this).pay2(toolsId, rmb, toolsType, orderId, "", cb, "");
		} else {
			cb.payResult(toolsId, 2, "不支持的运营商", orderId, "");
		}
	}
}
