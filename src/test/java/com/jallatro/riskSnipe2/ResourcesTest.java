/*
 * Loads the native library megjb and inflates the webview, xa_login and res_wait layouts in a
 * Robolectric-built Activity, asserting the view ids each layout must carry.
 */
package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The layouts the game's dialogs inflate hold the views they look up, and the billing SDK's native library loads. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	@Test
	public void dialogLayoutsAndNativeLibrary() {
		// loadLibrary throws UnsatisfiedLinkError when the library can't be found, failing the
		// test before any layout is checked.
		System.loadLibrary("megjb");
		// setup() runs the activity through create, start and resume, so it can serve as the
		// inflater's context.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LayoutInflater inflater = LayoutInflater.from(activity);
		View web = inflater.inflate(R.layout.webview, null);
		assertNotNull(web.findViewById(R.id.web));
		assertNotNull(web.findViewById(R.id.login_back));
		assertNotNull(web.findViewById(R.id.online_record_bg));
		assertNotNull(inflater.inflate(R.layout.xa_login, null).findViewById(R.id.xa_btn_login));
		assertNotNull(inflater.inflate(R.layout.res_wait, null));
	}
}
