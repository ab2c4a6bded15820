/*
 * Runs the web payment path and holds static state shared with PayDialog and the pay listeners:
 * the current activity, the callback, the order id and a store of pending orders. otherH5Pay
 * records the order, builds the payment page query and shows a progress dialog kept in PubUtils,
 * where closeProgressDialog can later dismiss it. It then loads the page in a WebView added over
 * the activity. checkOrder polls an order's status on a new thread.
 */
package com.jallatro.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jallatro.pay.util.PayLog;
import com.jallatro.pay.util.PubUtils;

/**
 * H5网页支付
 */
public final class XoPayOther {
	private static final String LOG_TAG = "XOPayment:XoPayOther";
	public static Activity activity;
	public static PayCallback mpCallback;
	public static String pOrderid;
	public static OrderStore dbHelper;
	private final Payment payment;

	public interface CheckPayResult {
		void checkResult(int status, String orderId, String productId);
	}

	/**
	 * 未完成的H5订单
	 */
	public static final class OrderStore {
		private final SharedPreferences prefs;

		OrderStore(Context c) {
			prefs = c.getSharedPreferences("xopay_orders", Context.MODE_PRIVATE);
		}

		public final void saveJson(String orderId, String json) {
			// commit writes synchronously on the calling thread; the order id is the key, so
			// saving the same id again overwrites the earlier entry.
			prefs.edit().putString(orderId, json).commit();
		}

		public final void deleteJson(String orderId) {
			prefs.edit().remove(orderId).commit();
		}
	}

	XoPayOther(Payment p) {
		payment = p;
		activity = Payment.activity;
		// Reads Payment.activity, so Payment's constructor must assign it before creating this
		// object.
		dbHelper = new OrderStore(activity);
	}

	/**
	 * 轮询订单状态
	 */
	public static void checkOrder(String orderId, String productId, String payCode) {
		PayLog.Log(LOG_TAG, "checkOrder: " + orderId + ",payCode=" + payCode);
		// payCode only goes to the log; the poll task receives just the order and product ids.
		new Thread(new PollOrderTask(orderId, productId)).start();
	}

	/**
	 * 打开H5支付页面
	 */
	public final void otherH5Pay(String name, String productId, String orderId, String payCode, String amount,
			Activity a, String flag, String extra) {
		activity = a;
		pOrderid = orderId;
		PayDialog.currentPay = new BasePay(a, payment);
		dbHelper.saveJson(orderId, "{\"productId\":\"" + productId + "\",\"amount\":\"" + amount + "\"}");
		StringBuffer sb = new StringBuffer("http://pay.gameservice.example/PayServer/h5Pay/pay.do");
		sb.append("?gameid=" + PubUtils.getGameID(a));
		sb.append("&orderid=" + orderId);
		sb.append("&productid=" + productId);
		// Only name and extra are URL-encoded; the other values go into the query as given.
		sb.append("&name=" + PubUtils.urlEncodeUTF(name));
		sb.append("&amount=" + amount);
		sb.append("&paytype=" + payCode);
		sb.append("&flag=" + flag);
		sb.append("&memo=" + PubUtils.urlEncodeUTF(extra));
		// The method creates a dialog and a view directly, so it must be called on the UI thread.
		PubUtils.progressDialog = ProgressDialog.show(a, null, "Loading...");
		WebView webView = new WebView(a);
		a.addContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		a.runOnUiThread(new WebLoadTask(this, webView, sb.toString(), orderId, productId, payCode));
	}
}
