// Stand-in for the China Mobile game billing SDK (a billing service, not rebuilt here).
// Every billing call answers failed (unpaid) unless a test's own call set it paid; exit answers as a user who confirms.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;

public class GameInterface {
	private static boolean paid = false;

	public interface IPayCallback {
		/** resultCode: 1 paid, 2 failed, 3 cancelled. */
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	/** For tests only: makes the next billing calls answer paid. */
	public static void setPaid(boolean p) {
		paid = p;
	}

	public static void initializeApp(Activity activity) {
	}

	public static void doBilling(Context context, boolean useSms, boolean repeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		callback.onResult(paid ? 1 : 2, billingIndex, null);
	}

	public static void exit(Context context, GameExitCallback callback) {
		callback.onConfirmExit();
	}
}
