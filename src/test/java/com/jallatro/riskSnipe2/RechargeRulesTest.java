package com.jallatro.riskSnipe2;

import static com.jallatro.riskSnipe2.WeaponsJobTest.button;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;

import com.jallatro.event.ui.EventManager;
import com.jallatro.gameplay.GameProgress;
import com.jallatro.main.GameManager;
import com.jallatro.recharge.RechargeManager;
import com.jallatro.tools.GameConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A recharge offered for a purchase the coins don't cover: unpaid, the purchase is dropped and nothing changes; paid,
 * the pack's coins are granted and the purchase completed, once, even when the player confirms twice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RechargeRulesTest {
	@Test
	public void unpaidRolledBackPaidGrantedOnce() throws Exception {
		GameHost host = new GameHost();
		assertTrue(host.until(11, 900));
		host.frames(200); // the title's intro
		GameProgress state = GameManager.getGameState();
		// Zero coins, so the upgrade below cannot be paid and opens the recharge question.
		state.applyReward(0, 0, -(int) state.getCoins());

		int level = GameConfig.spawnRules[0][0];
		state.getLevelHelper().tryUpgradeOne(0);
		host.frames(10);
		host.newLogs();
		host.tap(button(host, "com.jallatro.ui.dialog.ConfirmOkButton"));
		assertTrue(host.newLogs().contains("onResult: code=2"));
		assertEquals("unpaid: no upgrade", level, GameConfig.spawnRules[0][0]);
		assertEquals(0, state.getCoins());
		assertEquals(-1, RechargeManager.pendingAction);

		GameInterface.setPaid(true);
		host.frames(130); // a new recharge is taken two seconds after the last
		// The coins granted scale with the higher of these two active ranks.
		int rank = Math.max(EventManager.getInstance().getMaxActiveRank(3), EventManager.getInstance().getMaxActiveRank(0));
		int items = state.getItemCount(0);
		// Buying item 0 with no coins opens another recharge; once it is paid, the item is bought
		// with the new coins.
		state.applyAction(1, 0, 1);
		host.frames(10);
		host.tap(button(host, "com.jallatro.ui.dialog.ConfirmOkButton"));
		assertTrue(host.newLogs().contains("onResult: code=1"));
		// Worked example: with rank 1 the pack gives 16000 coins, and the balance is 16000 minus
		// the item's price.
		long coins = (15000 + 1000) * rank - GameConfig.itemPrices[0];
		assertEquals("paid: the 6-yuan pack, less the item bought with it", coins, state.getCoins());
		assertEquals(items + 1, state.getItemCount(0));
		assertEquals(-1, state.getPendingIndex());

		// Sent straight after the paid one; the balance and item count must not change.
		RechargeManager.requestRecharge(2, 1); // a second confirm right after the first
		assertEquals("granted once", coins, state.getCoins());
		assertEquals(items + 1, state.getItemCount(0));
	}
}
