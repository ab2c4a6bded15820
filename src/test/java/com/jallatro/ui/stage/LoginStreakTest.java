package com.jallatro.ui.stage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.scene.Button2;

import cn.cmgame.billing.api.GameInterface;

import com.jallatro.main.GameManager;
import com.jallatro.recharge.RechargeManager;
import com.jallatro.riskSnipe2.GameHost;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.Prefs;
import com.jallatro.ui.dialog.DailyLoginPanel;
import com.jallatro.ui.dialog.VipLoginDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The login streak and the VIP days by date, as the loading screen's DailyRewardTask runs them at each start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LoginStreakTest {
	private static final long TODAY = (System.currentTimeMillis() / 1000L + 19200L) / 86400L;

	/** Starts the game again with the last login daysAgo days back and the streak at streak. */
	private static void login(long daysAgo, int streak) {
		Prefs.putLong("201", Long.valueOf(TODAY - daysAgo));
		Prefs.putInt("203", streak);
		new DailyRewardTask(null).run();
	}

	@Test
	public void streakAndVipDaysFollowTheDateAndCountOnceADay() throws Exception {
		GameHost host = new GameHost();
		assertTrue(host.until(11, 800));
		assertEquals(TODAY, (long) Prefs.getLong("201", 0L));
		assertEquals(1, Prefs.getInt("203", 0));

		// Once the title's intro is over, a month of VIP bought through the billing stand-in (set paid) greets with
		// the VIP dialog.
		for (int i = 0; i < 600 && host.find(StartButton2.class) == null; i++)
			host.frames(1);
		GameInterface.setPaid(true);
		RechargeManager.checkRechargeTip(6, 12);
		host.frames(60);
		assertEquals(30, GameManager.getGameState().getPayLevelValue());
		host.tap((Button2) host.find(Class.forName("com.jallatro.ui.dialog.VipLoginOkButton")));
		assertNull(host.find(VipLoginDialog.class));

		// A VIP's login reward (day 0: 3000 coins) is doubled; the reward table stays as it was.
		long coins = GameManager.getGameState().getCoins();
		DailyLoginPanel.getInstance().show();
		host.back();
		assertEquals(coins + 6000, GameManager.getGameState().getCoins());
		assertEquals(3000, GameConfig.loginRewardsFirstWeek[0][2]);
		host.frames(30);
		host.tap((Button2) host.find(Class.forName("com.jallatro.ui.dialog.ChartOkButton")));

		login(1, 3);
		assertEquals(4, Prefs.getInt("203", 0));
		assertEquals(TODAY, (long) Prefs.getLong("201", 0L));
		int logins = Prefs.getInt("200", 0);

		login(0, 4);
		assertEquals(4, Prefs.getInt("203", 0));
		assertEquals(logins, Prefs.getInt("200", 0));

		login(1, 4);
		assertEquals(5, Prefs.getInt("203", 0));
		assertEquals(0x2, Prefs.getInt("204", 0) & 0x2);
		assertEquals(logins + 1, Prefs.getInt("200", 0));

		login(3, 5);
		assertEquals(1, Prefs.getInt("203", 0));
		assertEquals(0, Prefs.getInt("204", -1));

		// Past day 7 the streak and its bonus marks start over.
		login(1, 7);
		assertEquals(0, Prefs.getInt("203", -1));
		assertEquals(0, Prefs.getInt("204", -1));

		// Each day away took one VIP day (1 + 0 + 1 + 3 + 1); a long gap ends the VIP.
		assertEquals(24, GameManager.getGameState().getPayLevelValue());
		login(40, 1);
		assertEquals(0, GameManager.getGameState().getPayLevelValue());
	}
}
