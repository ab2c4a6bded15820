package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jallatro.gameplay.BattleStats;
import com.jallatro.gameplay.GameProgress;
import com.jallatro.main.GameManager;
import com.jallatro.pvp.PvpHonorManager;
import com.jallatro.ui.dialog.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** PvP rules: the rank the game shows comes from the points it submitted; the honor shop spends honor once, and refuses when short. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PvpRulesTest {
	@Test
	public void rankFromSubmittedPointsAndHonorShop() {
		// 2000 honor: the medkit's 1200 leaves 800, short of a second.
		RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0).edit().putLong("81", 2000L).commit();
		GameHost host = new GameHost();
		assertTrue(host.until(11, 900));
		PvpHonorManager pvp = PvpHonorManager.getInstance();
		BattleStats match = GameManager.getGameData();

		// a lost match: 90 kills and 20 assists are worth 1000 points; the stand-in's rivals have 3000, 2000, 1250, 750, 250
		match.oneShotKills = 90;
		match.assists = 20;
		pvp.resetScores();
		pvp.submitLossScore(false);
		// Two frames let the server's reply apply before the checks.
		host.frames(2);
		// Ranks count from 0: 1000 sits behind 3000, 2000 and 1250, so index 3, shown as "4"; five
		// rivals plus the player make six rows.
		assertEquals(3, pvp.getMyRank());
		String[] row = (String[]) pvp.getRankList().get(3);
		assertEquals("4", row[0]);
		assertEquals("1000", row[2]);
		assertEquals(6, pvp.getRankList().size());

		// the next match adds 1500: 2500 for the week passes two rivals
		match.oneShotKills = 150;
		match.assists = 0;
		pvp.resetScores();
		pvp.submitLossScore(false);
		host.frames(2);
		// 1000 + 1500 = 2500 is behind only 3000: index 1.
		assertEquals(1, pvp.getMyRank());
		assertEquals("2500", ((String[]) pvp.getRankList().get(1))[2]);

		// the honor shop: a medkit (1200) is paid once, through the server's reply
		GameProgress state = GameManager.getGameState();
		int medkits = state.getItemCount(0);
		int left = pvp.getRemainingHonor(0);
		pvp.buyItem(0);
		host.frames(2);
		assertEquals(800L, pvp.getHonorPoints());
		assertEquals(medkits + 1, state.getItemCount(0));
		assertEquals(left - 1, pvp.getRemainingHonor(0));

		// 800 left: refused, nothing taken or given
		pvp.buyItem(0);
		host.frames(2);
		assertEquals(800L, pvp.getHonorPoints());
		assertEquals(medkits + 1, state.getItemCount(0));
		assertTrue(ConfirmDialog.getInstance().isRunning());
	}
}
