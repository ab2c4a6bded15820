// Stand-in for the analytics uploader that posts events to the game's own server (not rebuilt here): it only logs them.
package com.jallatro.client;

import android.content.Context;
import android.util.Log;

public class MessageManager {
	private static MessageManager instance;

	public static MessageManager getInstance() {
		if (instance == null) {
			instance = new MessageManager();
		}
		return instance;
	}

	public void init(Context context, int channelId, String appId, String sign) {
		Log.v("MessageManager", "init channel=" + channelId + ",app=" + appId);
	}

	public void postMsg(String id, String label) {
		Log.v("MessageManager", id + "^" + label);
	}

	public void postMsg(String id, String label, String category, String action, String extra) {
		Log.v("MessageManager", id + "^" + label + "^" + category + "^" + action + "^" + extra);
	}
}
