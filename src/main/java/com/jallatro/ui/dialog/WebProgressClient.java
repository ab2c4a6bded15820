/*
 * Watches page load progress and, only at 100, dismisses WebActivityDialog's shared dialogHolder;
 * lower values do nothing.
 */
package com.jallatro.ui.dialog;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebProgressClient extends WebChromeClient {
	final WebActivityDialog owner;
	WebProgressClient(WebActivityDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onProgressChanged(WebView view, int progress) {
		if (progress == 100) {
			WebActivityDialog.dialogHolder.dismiss();
		}

	}
}
