// Stand-in for the update check that asks the publisher's update server (not rebuilt here): it reports no update.
package com.jallatro.pay.util.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class UpdateGame {
	private final Activity activity;

	public UpdateGame(Activity activity) {
		this.activity = activity;
	}

	/** No update server answers, so the listener is never told of an upgrade. */
	public void setShowUpgrade(IShowUpgrade listener) {
	}

	public void updateDownLoad(String version, String url, String appName) {
		if (url != null && !url.equals("")) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
	}
}
