// Stand-in for the store's compliance page library (confirm screen and in-app pages): opens links with ACTION_VIEW.
package com.autothink.comfirm;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class AUTOTHINK {
	/** The store's own confirm screen is not part of this stand-in. */
	public static void EnterComfirmActvity(Activity activity) {
	}

	public static void OpenUrlInView(Activity activity, String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
