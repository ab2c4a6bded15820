/*
 * Chrome client that mirrors page loading in the activity's title and progress bar. When progress
 * reaches 100 it restores the app name as title, clears and hides the WebView, records the pay
 * time on PayDialog.currentPay and starts XoPayOther.checkOrder for the order.
 */
package com.jallatro.pay;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.jallatro.pay.util.PubUtils;

final class WebProgressClient extends WebChromeClient {
	private final WebView webView;
	private final String orderId;
	private final String productId;
	private final String payCode;
	private WebLoadTask loadTask;

	WebProgressClient(WebLoadTask wlt, WebView webview, String orderid,
			String productid, String paycode) {
		this.webView = webview;
		this.orderId = orderid;
		this.productId = productid;
		this.payCode = paycode;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(webView, newProgress);
		XoPayOther.activity.setTitle("Loading...");
		// Activity progress runs from 0 to 10000, so 45 percent becomes 4500.
		XoPayOther.activity.setProgress(newProgress * 100);
		if (newProgress == 100) {
			XoPayOther.activity.setTitle(PubUtils
					.getAppName(XoPayOther.activity));
			webView.clearHistory();
			webView.setVisibility(View.GONE);
			PayDialog.currentPay.recordPayTime();
			XoPayOther.checkOrder(orderId, productId, payCode);
		}
	}

}
