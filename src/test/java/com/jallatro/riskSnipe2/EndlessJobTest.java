package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jallatro.endless.EndlessData;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 20: endless from the hub: week ranks from the game-server stand-in, prize tabs, a ticket spent on a run, given up, its result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class EndlessJobTest {
	@Test
	public void ranksTicketRunAndResult() throws Exception {
		// The ticket is written before the host is built so the game reads it at start; the run
		// then begins with a coin count of 1.
		GameHost host = enterEndless();
		EndlessData endless = EndlessData.getInstance();
		assertEquals("孤狼", endless.getRankName(0)); // this week's best rival, from the stand-in
		assertEquals(GameConfig.notRankedText, endless.getLevelText()); // nothing submitted yet
		// Switching prize tabs stays on the endless screen, so each tap waits for scene 17 again.
		PvpJobTest.tap(host, "endless.PrizeOptionTwoButton", 17); // day prizes
		PvpJobTest.tap(host, "endless.PrizeOptionOneButton", 17); // week ranks

		assertEquals(1, endless.getCoinCount());
		// With a ticket, Start leads to the battle scene 6 and spends the ticket at once.
		PvpJobTest.tap(host, "endless.StartButton", 6);
		assertEquals(0, endless.getCoinCount()); // the run took the ticket
		assertTrue(GameManager.getPlayerState().isEndless());
		// 120 frames (about 2 s at 16 ms) let the run begin before the pause is tapped.
		host.frames(120);
		PvpJobTest.tap(host, "ui.stage.StartButton", 2);
		PvpJobTest.tap(host, "ui.stage.ResetButton", 2); // pause in endless asks to give up
		// Confirming the give-up ends the run on the endless result screen, 18.
		PvpJobTest.tap(host, "ui.dialog.ConfirmOkButton", 18);
		host.frames(60);
		PvpJobTest.tap(host, "endless.ResultBackButton", 17);
	}

	/** A returning player with one ticket, from the start through the hub and mode select to the endless screen (17). */
	static GameHost enterEndless() throws Exception {
		// one ticket kept (stored times 13, as EndlessData keeps it)
		RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0).edit().putInt("330", 13).commit();
		// The preference has to be in place before this call starts the game, or the screen opens
		// with no ticket.
		return PvpJobTest.enterMode("EndlessModeButton", 17);
	}
}
