package com.jallatro.riskSnipe2;

import static com.jallatro.riskSnipe2.WeaponsJobTest.button;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;

import com.jallatro.gameplay.GameProgress;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;
import com.jallatro.ui.dialog.AutoRechargeTip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 14: a gun too dear for the player's coins offers a recharge that runs through the game's pay code to the
 * billing stand-in: unpaid, the purchase is rolled back; paid (the test's own call), the coins come and the gun is bought.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RechargeJobTest {
	@Test
	public void unpaidRollsBackPaidGrants() throws Exception {
		GameHost host = WeaponsJobTest.startAtHub();
		PvpJobTest.tap(host, "ui.stage.MenuDialogButton", 5);
		GameProgress state = GameManager.getGameState();
		// Applying the negative of the balance sets the coins to 0, so any gun costs more than the
		// player has.
		state.applyReward(0, 0, -(int) state.getCoins());
		assertEquals(0, state.getCoins());

		// The screen position of the second gun; moving the gun list changes which gun this tap
		// selects.
		host.tap(300, 420); // the second gun, locked
		host.frames(20);
		host.tap(button(host, "WeaponBuyButton"));
		assertNotNull("too few coins: a recharge is offered", host.find(AutoRechargeTip.class));
		// 1 is the gun whose purchase waits on the recharge; -1 below means no purchase is
		// waiting.
		assertEquals(1, state.getPendingIndex());
		// Clears the log so that the next check sees only what this confirm produced.
		host.newLogs();
		host.tap(button(host, "com.jallatro.ui.dialog.ConfirmOkButton"));
		// In these tests code=2 is an unpaid answer and code=1 a paid one.
		assertTrue(host.newLogs().contains("onResult: code=2"));
		assertEquals("rolled back", -1, state.getPendingIndex());
		// -1 marks the gun as still locked; 0 after the paid recharge marks it as bought.
		assertEquals(-1, GameConfig.spawnRules[1][0]);
		assertEquals(0, state.getCoins());

		GameInterface.setPaid(true);
		host.frames(150); // a new recharge is taken two seconds after the last
		// No log clearing is needed here: the newLogs call in the assertion above already consumed
		// the earlier lines.
		host.tap(button(host, "WeaponBuyButton"));
		host.tap(button(host, "com.jallatro.ui.dialog.ConfirmOkButton"));
		assertTrue(host.newLogs().contains("onResult: code=1"));
		assertEquals("the gun bought with the recharge", 0, GameConfig.spawnRules[1][0]);
		assertEquals(1, state.getCurrentGun());
		assertTrue(state.getCoins() > 0);
	}
}
