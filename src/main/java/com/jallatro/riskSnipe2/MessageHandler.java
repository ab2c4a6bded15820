/*
 * Handles messages posted to MainActivity.handler: a what of 0 shows the game's wait dialog, 1
 * hides it, and other values are ignored.
 */
package com.jallatro.riskSnipe2;

import android.os.Handler;
import android.os.Message;

import com.jallatro.main.GameManager;

final class MessageHandler extends Handler {

	MessageHandler() {
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			default:
				break;
			case 0:
				GameManager.getInstance().showWaitDialog();
				break;
			case 1:
				GameManager.getInstance().hideWaitDialog();
				break;
		}
	}

}
