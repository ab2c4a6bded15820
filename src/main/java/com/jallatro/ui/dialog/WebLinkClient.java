/*
 * Keeps navigation inside the dialog: every link is loaded into the same WebView, and returning
 * true stops the system from handing it elsewhere.
 */
package com.jallatro.ui.dialog;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebLinkClient extends WebViewClient {
	
	final WebActivityDialog owner;
	WebLinkClient(WebActivityDialog owner) {
		this.owner = owner;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
