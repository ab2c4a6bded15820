/*
 * Runnable that loads the URL into the given WebView, then attaches a WebProgressClient carrying
 * the order id, product id and pay code, which starts the order check once the page finishes
 * loading.
 */
package com.jallatro.pay;

import android.webkit.WebView;

final class WebLoadTask implements Runnable {
	private final WebView webView;
	private final String orderId;
	private final String productId;
	private final String url;
	private final String payCode;
	private XoPayOther payOther;

	WebLoadTask(XoPayOther o, WebView wv, String href, String orderid,
			String productid, String paycode) {
		this.webView = wv;
		this.url = href;
		this.orderId = orderid;
		this.productId = productid;
		this.payCode = paycode;
	}

	@Override
	public final void run() {
		webView.loadUrl(url);
		webView.setWebChromeClient(new WebProgressClient(this, webView, orderId,
				productId, payCode));
	}
}
