package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jallatro.endless.EndlessData;
import com.jallatro.endless.EndlessUnlockPanel;
import com.jallatro.gameplay.GameProgress;
import com.jallatro.main.GameManager;
import com.nortetra.CsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Endless rules: no ticket, no run; a submitted score gives the week rank and unlocks a day prize, claimed once; last week's stage outlasts a restart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class EndlessRulesTest {
	@Test
	public void ticketRankAndDayPrize() throws Exception {
		// last played on the last day of last week, at stage 10 with a week total of 100 (both stored scaled): a new week clears them
		long today = (System.currentTimeMillis() + 28800000L) / 86400000L;
		RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0).edit().putLong("325", today - (today + 3) % 7 - 1)
				.putString("323", "0#30#700").commit();
		GameHost host = PvpJobTest.enterMode("EndlessModeButton", 17);
		EndlessData endless = EndlessData.getInstance();
		assertEquals(0, endless.getStage());

		// no ticket: the unlock offer opens and the run does not start
		assertEquals(0, endless.getCoinCount());
		PvpJobTest.tap(host, "endless.StartButton", 17);
		assertTrue(EndlessUnlockPanel.getInstance().isRunning());
		assertEquals(0, endless.getCoinCount());
		EndlessUnlockPanel.getInstance().pause();

		// a run of 1500: the stand-in's rivals have 12000, 8000, 5000, 3000, 1000 this week
		endless.addScore(1500);
		host.frames(2);
		EndlessData.submitRank();
		CsManager.getInstance(GameManager.getMainActivity()).endlessModeRankInfo();
		host.frames(2);
		assertEquals("5", endless.getLevelText());
		assertEquals(3000, endless.getRankScore(3));
		assertEquals(1500, endless.getRankScore(4)); // the player's row, fifth

		// 1500 reaches day prize 1 (a medkit, a grenade and two more items), paid once
		assertEquals(1, endless.getPrizeState(1));
		GameProgress state = GameManager.getGameState();
		int grenades = state.getItemCount(1);
		EndlessData.claimAward(1);
		host.frames(2);
		assertEquals(grenades + 1, state.getItemCount(1));
		assertEquals(2, endless.getPrizeState(1));
		EndlessData.claimAward(1);
		host.frames(2);
		assertEquals(grenades + 1, state.getItemCount(1));
		assertEquals(2, endless.getPrizeState(1));

		// last week's stage (10, or 0 on a Sunday, when last week is 7 days back) is the same when loaded again after a restart
		assertEquals(endless.getLastWeekStage(), new EndlessData().getLastWeekStage());
	}
}
