/*
 * Static helpers that send analytics events through the MessageManager singleton; general events
 * and button clicks are also sent to PaymentSdk with a value of 0. init2 computes an app signature
 * hash and uses it, with the context, channel ID and app ID, to initialize MessageManager, then
 * posts login_1. Login and logout reports post fixed event names with an empty second field.
 */
package com.jallatro.analytics;

import app.scene.Button2;

import android.content.Context;

import com.jallatro.client.MessageManager;
import com.jallatro.facade.PaymentSdk;
import com.jallatro.tools.AppSignature;

/*数据统计*/

public final class AnalyticsTracker {
	public static AnalyticsTracker instance = null;
	/**
	 * Each event goes to both sinks: all five fields go to MessageManager, and only the ID and
	 * label, with a value of 0, go to PaymentSdk.
	 */
	public static void reportEvent(String cId, String lbl, String cat, String act, String extra) {
		MessageManager.getInstance().postMsg(cId, lbl, cat, act, extra);
		PaymentSdk.reportEvent(cId, lbl, 0);
	}
	public static void reportLogin(){
		MessageManager.getInstance().postMsg("login_2", "");
	}
	
	
	/**
	 * Report a button click
	 */
	public static void reportButtonClick(Button2 button, int size) {
		String szLbl = button.getNormalText();
		// A button with no text is identified by its world position, cast to int, so an origin of
		// (120.7, 64.2) gives "pos:120, 64".
		if (szLbl.equalsIgnoreCase(""))
			szLbl = "pos:" + (int) button.worldBounds.origin.x + ", " + (int) button.worldBounds.origin.y;
		// Before posting, # becomes // and ^ becomes [,], so the label never carries either
		// character.
		szLbl = szLbl.replace("#", "//").replace("^", "[,]");
		// The size argument is sent as the label string, so 3 becomes "3", and the button text
		// goes in the last field.
		String res = size + "";
		MessageManager.getInstance().postMsg("Event_Btn_Click", res, "", "0", szLbl);
		PaymentSdk.reportEvent("Event_Btn_Click", res, 0);
	}
	/**
	 * MainActivity.onCreate calls this, and the MessageManager is initialized before login_1 is
	 * posted.
	 */
	public static void init2(Context context, int channelid, String appID) {
		new AppSignature();
		String sign = AppSignature.computeSignatureHash("iisnglepqsdgetttl", context);
		MessageManager.getInstance().init(context, channelid, appID, sign);
		MessageManager.getInstance().postMsg("login_1", "");
	}
	public static void reportLogout(){
		MessageManager.getInstance().postMsg("tuichu", "");
	}
}
