// Stand-in for the China Telecom game billing SDK (a billing service, not rebuilt here).
// Every pay call answers failed (unpaid) unless a test's own call set it paid; exit answers as a user who confirms.
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

public class EgamePay {
	private static boolean paid = false;

	/** For tests only: makes the next pay calls answer paid. */
	public static void setPaid(boolean p) {
		paid = p;
	}

	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		if (paid) {
			listener.paySuccess(params);
		} else {
			listener.payFailed(params, -1);
		}
	}

	public static void exit(Activity activity, EgameExitListener listener) {
		listener.exit();
	}
}
