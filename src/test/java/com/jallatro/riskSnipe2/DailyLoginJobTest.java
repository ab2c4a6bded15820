/*
 * Seeds the app's preferences as if the player last logged in yesterday, starts at the hub and
 * works through the login panel. The day-two bonus button pays once, closing the panel pays
 * today's reward and stores today's day number, and reopening and closing the panel the same day
 * pays nothing.
 */
package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.scene.Button2;

import com.jallatro.gameplay.GameProgress;
import com.jallatro.main.GameManager;
import com.jallatro.tools.Prefs;
import com.jallatro.ui.dialog.DailyLoginPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 16: a player who logged in yesterday comes back; the streak advances to day 2, whose bonus and today's reward
 * are claimed in the login panel, each once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class DailyLoginJobTest {
	private GameHost host;

	/**
	 * Weights coins and three item counts into one number, so a single comparison shows whether
	 * any of them changed.
	 */
	private static long wealth(GameProgress p) {
		return p.getCoins() * 1000 + p.getItemCount(0) * 100 + p.getItemCount(2) * 10 + p.getItemCount(3);
	}

	@Test
	public void streakAdvancesAndRewardsAreClaimedOnce() throws Exception {
		// Computes the day number by adding 19200 to the epoch seconds and dividing by 86400; the
		// assertions compare it with the day stored under "202".
		long today = (System.currentTimeMillis() / 1000L + 19200L) / 86400L;
		// Sets "201" and "202" to yesterday, "200" to 0 and "203" to 1; after startup, "203" is
		// expected to read 2 and "204" to read 1.
		RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0).edit()
				.putLong("201", today - 1).putLong("202", today - 1).putInt("200", 0).putInt("203", 1).commit();
		host = WeaponsJobTest.startAtHub();
		assertEquals(2, Prefs.getInt("203", 0));
		assertEquals(1, Prefs.getInt("204", 0));

		GameProgress player = GameManager.getGameState();
		long coins = player.getCoins();
		int medkits = player.getItemCount(0);
		MissionJobTest.tap(host, "StartButtonTwo");
		Button2 dayTwoBonus = MissionJobTest.waitFor(host, "ui.dialog.DayLoginButton");
		host.frames(30);
		// The first tap pays 3000 coins and three of item 0, and sets "204" to 0.
		host.tap(dayTwoBonus);
		assertEquals(coins + 3000, player.getCoins());
		assertEquals(medkits + 3, player.getItemCount(0));
		assertEquals(0, Prefs.getInt("204", -1));
		MissionJobTest.tap(host, "ui.dialog.ChartOkButton");
		long before = wealth(player);
		// A second tap on the same button must leave every tracked count unchanged.
		host.tap(dayTwoBonus);
		assertEquals(before, wealth(player));

		// Closing the panel claims today's reward: login day 1's, four of item 0.
		MissionJobTest.tap(host, "ui.dialog.CloseLoginButton");
		// Today's reward adds four of item 0 on top of the earlier three.
		assertEquals(medkits + 3 + 4, player.getItemCount(0));
		assertEquals(today, (long) Prefs.getLong("202", 0L));
		MissionJobTest.tap(host, "ui.dialog.ChartOkButton");
		assertFalse(loginPanelOpen());

		// Reopening and closing the panel on the same day must pay nothing and leave the panel
		// closed.
		before = wealth(player);
		MissionJobTest.tap(host, "StartButtonTwo");
		MissionJobTest.tap(host, "ui.dialog.CloseLoginButton");
		host.frames(30);
		assertEquals(before, wealth(player));
		assertFalse(loginPanelOpen());
	}

	private boolean loginPanelOpen() {
		return host.find(DailyLoginPanel.class) != null;
	}
}
