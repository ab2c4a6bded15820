/*
 * Enters the first mission from a save past the tutorial, empties the coins before starting, and
 * kills the player with one large takeDamage call. The run must reach scene 8 as a failure with
 * FailReason.HpUnderZero, with no ReliveDialog shown and the coin balance still zero.
 */
package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jallatro.battle.BattleController;
import com.jallatro.battle.FailReason;
import com.jallatro.gameplay.GameProgress;
import com.jallatro.main.GameManager;
import com.jallatro.ui.dialog.ReliveDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The relive offer's refusal: in the first stages a player without the 5000 coins is not offered one, and the run is lost. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ReliveRulesTest {
	@Test
	public void noReliveWithoutCoinsInTheFirstStages() {
		GameHost host = MissionJobTest.startPastTutorial();
		GameProgress state = MissionJobTest.enterFirstMission(host);
		// Zeroing the coins before the mission starts is what leaves the player unable to pay for
		// a relive, the case under test.
		state.applyReward(0, 0, -(int) state.getCoins());
		MissionJobTest.tap(host, "StartButton");
		assertTrue(host.until(2, 300));
		MissionJobTest.waitFor(host, "ResetButton");
		BattleController battle = GameManager.getPlayerState();

		// One hit large enough to push hp under zero at once, as the HpUnderZero fail reason below
		// confirms.
		GameManager.getNetConfig().takeDamage(100000);
		assertTrue("the run is lost", host.until(8, 900));
		assertTrue(battle.isFailed);
		assertEquals(FailReason.HpUnderZero, battle.failReason);
		assertFalse(ReliveDialog.getInstance().isRunning());
		assertEquals(0, state.getCoins());
	}
}
