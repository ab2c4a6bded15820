package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jallatro.gameplay.GameProgress;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;
import com.jallatro.ui.dialog.AutoRechargeTip;
import com.jallatro.ui.dialog.LuckyDrawDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Coin spending: a purchase the coins cover is paid; one they don't cover is refused whole, remembered, and a recharge offered. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class CoinRulesTest {
	@Test
	public void spendingAndRefusal() {
		GameHost host = new GameHost();
		assertTrue(host.until(11, 900));
		GameProgress state = GameManager.getGameState();
		int price = GameConfig.itemPrices[0];
		// Adds the difference, so coins end exactly at the price: with 500 coins and price 200 it
		// adds -300.
		state.applyReward(0, 0, price - (int) state.getCoins());
		int items = state.getItemCount(0);

		// Coins equal to the price are enough, and the purchase brings the balance to 0.
		assertTrue("exactly enough coins", state.applyAction(1, 0, 1));
		assertEquals(0, state.getCoins());
		assertEquals(items + 1, state.getItemCount(0));

		// The refusal changes neither coins nor items.
		assertFalse("no coins left: refused", state.applyAction(1, 0, 1));
		assertEquals(0, state.getCoins());
		assertEquals(items + 1, state.getItemCount(0));
		assertEquals("kept for after a recharge", 0, state.getPendingIndex());
		AutoRechargeTip tip = host.find(AutoRechargeTip.class);
		assertNotNull("a recharge is offered", tip);
		tip.pause();
		state.clearPending();

		// Upgrading to the top costs every level left: coins for one step are not taken in part.
		int level = GameConfig.spawnRules[0][0];
		// Coins for exactly one level step; reaching the top needs more, so nothing is taken.
		state.applyReward(0, 0, GameConfig.unitStats[0][level + 1][0]);
		assertFalse(state.getLevelHelper().tryUpgradeToMax(0));
		assertEquals(level, GameConfig.spawnRules[0][0]);
		assertEquals(GameConfig.unitStats[0][level + 1][0], state.getCoins());
		host.find(AutoRechargeTip.class).pause();

		// A paid lucky draw without the coins neither draws nor counts against the day's draws.
		state.applyReward(0, 0, -(int) state.getCoins());
		int left = state.getRemainingDaily();
		LuckyDrawDialog.getInstance().buyFive();
		assertEquals(0, state.getCoins());
		assertEquals(left, state.getRemainingDaily());
	}
}
