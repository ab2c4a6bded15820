/*
 * Callback that MainActivity.onCreate hands to UpdateGame. When an upgrade is reported, it logs
 * all six arguments and copies them into the activity's public upgrade fields.
 */
package com.jallatro.riskSnipe2;

import android.util.Log;

import com.jallatro.pay.util.update.IShowUpgrade;

/**
 * Only stores the upgrade details on the activity; the extra argument is the prompt's message.
 */
final class UpgradeListener implements IShowUpgrade {

	final MainActivity activity;

	UpgradeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void showUpgrade(boolean required, String version, String content, String extra, String md5, String url) {
		// Logged at verbose level under tag TT, including the URL and MD5.
		Log.v("TT", "arg0=" + required + ",arg1=" + version + ",arg2=" + content
				+ ",arg3=" + extra + ",arg4=" + md5 + ",arg5=" + url);
		activity.upgradeRequired = required;
		activity.upgradeVersion = version;
		activity.upgradeContent = content;
		activity.upgradeMd5 = md5;
		activity.upgradeUrl = url;
		activity.exitMessage = extra;
	}

}
