/*
 * Opens the shop from the hub, tops the coins up by 100000 and buys item 0 from the item tab. It
 * then tries the money tab's 6 pack and the VIP tab's card. With billing answering code=2, both
 * recharges must leave the coins unchanged and isPaid false.
 */
package com.jallatro.riskSnipe2;

import static com.jallatro.riskSnipe2.WeaponsJobTest.button;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jallatro.gameplay.GameProgress;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;
import com.jallatro.ui.dialog.AutoRechargeTip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 13: the shop from the hub: an item bought with coins; the money and VIP tabs start a recharge. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ShopJobTest {
	@Test
	public void buyItemThenMoneyAndVipRecharge() throws Exception {
		GameHost host = WeaponsJobTest.startAtHub();
		PvpJobTest.tap(host, "ui.stage.MenuShopButton", 10);
		GameProgress state = GameManager.getGameState();
		// The extra coins keep the item purchase from being short, so it is paid from coins
		// instead of opening a recharge offer.
		state.applyReward(0, 0, 100000);
		long coins = state.getCoins();

		host.tap(button(host, "ItemTabButton"));
		host.frames(40);
		int items = state.getItemCount(0);
		host.tap(button(host, "BuyButton2"));
		assertEquals(items + 1, state.getItemCount(0));
		// Only itemPrices[0] leaves the balance; coins is then reset so the later checks compare
		// against the balance after the purchase.
		assertEquals(coins - GameConfig.itemPrices[0], state.getCoins());
		coins = state.getCoins();

		host.tap(button(host, "MoneyTabButton"));
		host.frames(40);
		host.tap(button(host, "Money6Button"));
		assertNotNull("a money pack asks first", host.find(AutoRechargeTip.class));
		// Calling newLogs here consumes the earlier output, so the contains check below sees only
		// what the confirm produced.
		host.newLogs();
		host.tap(button(host, "com.jallatro.ui.dialog.ConfirmOkButton"));
		assertTrue("the billing stand-in answers unpaid", host.newLogs().contains("onResult: code=2"));
		assertEquals("unpaid: no coins", coins, state.getCoins());

		host.tap(button(host, "VipTabButton"));
		host.frames(150); // a new recharge is taken two seconds after the last
		host.tap(button(host, "BuyVipButton"));
		// No confirm tap comes first here: the code=2 result follows the BuyVipButton tap
		// directly.
		assertTrue("the VIP card goes straight to billing", host.newLogs().contains("onResult: code=2"));
		assertFalse("unpaid: no VIP", state.isPaid());
		assertEquals(coins, state.getCoins());
	}
}
