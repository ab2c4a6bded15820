/*
 * Writes payment logs at Android's verbose level under the given tag.
 */
package com.jallatro.pay.util;

public final class PayLog {
	public static void Log(String tag, String msg) {
		android.util.Log.v(tag, msg);
	}
}
