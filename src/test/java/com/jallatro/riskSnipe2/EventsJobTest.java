package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;

import com.jallatro.event.ui.EventPanel;
import com.jallatro.event.ui.RechargeEvent;
import com.jallatro.ui.dialog.WebActivityDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/** Job 18: the hub's events button opens the panel; a recharge event's page opens in a WebView dialog; an event box jumps to its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class EventsJobTest {
	@Test
	public void eventPanelWebPageAndJump() throws Exception {
		// The period is written in GMT+8 from one day before now to one day after, so the recharge
		// event is running whatever the host's time zone.
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		day.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		long now = System.currentTimeMillis();
		// The result has the form "start#end", for example two timestamps 48 hours apart around
		// now.
		String period = day.format(now - 86400000L) + "#" + day.format(now + 86400000L);
		// The game server's activity list: an event box that jumps to the range (type 49), a recharge event running
		// today (type 50) and the WeChat award (type 59).
		RuntimeEnvironment.getApplication().getSharedPreferences("local_game_server", 0).edit().putString("activities",
				"[{\"type\":49,\"id\":3,\"g1\":\"4#2#0#24#Event_Img_LR#Event_Detail_LR#16#12#0#0\"},{\"type\":50,\"id\":7,\"g2\":\"1000%1%0%5%医疗包*5}-{2000%1%0%7%医疗包*7\",\"g3\":\"" + period + "\"},"
						+ "{\"type\":59,\"id\":1,\"content\":\"关注微信送红包\"}]").commit();
		// The activity list is written before the game starts so it is read when the host is
		// built.
		GameHost host = RangeJobTest.returningPlayer();
		// Title is scene 11; the 220 frames let it finish appearing before the hub is entered
		// (scene 3).
		assertTrue(host.until(11, 900));
		host.frames(220);
		PvpJobTest.tap(host, "ui.stage.StartButton2", 3);

		host.tap(RangeJobTest.button(host, "ui.stage.StartButtonOne"));
		assertTrue(EventPanel.getInstance().isRunning());
		assertTrue("the server's recharge event is running", RechargeEvent.getInstance().isActive());
		// The recharge page lists the recharge event first: its detail opens the event's web page.
		host.tap(RangeJobTest.button(host, "event.ui.EventDetailButton"));
		// The latest dialog must be the one the detail tap just opened.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof WebActivityDialog && dialog.isShowing());
		String url = shadowOf((WebView) dialog.findViewById(R.id.web)).getLastLoadedUrl();
		assertTrue(url, url.contains("cs2_charge.jsp?money=0&index=-1"));
		// The dialog's back view must close it before the panel is used again.
		dialog.findViewById(R.id.login_back).performClick();
		assertFalse(dialog.isShowing());

		host.tap(RangeJobTest.button(host, "event.ui.HolidayTabButton"));
		host.frames(30);
		// The go button of the first event box is used, which belongs to the server's type-49
		// entry.
		host.tap(RangeJobTest.button(host, "event.ui.EventGoButton"));
		host.frames(30);
		// Scene 16 is the range; the panel must have closed on the jump.
		assertEquals("the first event box, the server's, jumps to the range", 16, host.scene());
		assertFalse(EventPanel.getInstance().isRunning());
	}
}
