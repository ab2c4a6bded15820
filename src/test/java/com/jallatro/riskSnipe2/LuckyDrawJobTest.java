/*
 * Drives the hub's lucky draw and gift packs through the test host, checking coins, the remaining
 * daily draws and saved prefs after each tap. The player first gets coins, then takes the free
 * draw, a single paid draw and a five-draw, each closed by closePrizes. The gift button then opens
 * a pack whose purchase is refused while billing reports unpaid and succeeds once marked paid.
 * After that purchase, the same button opens the rich pack.
 */
package com.jallatro.riskSnipe2;

import static com.jallatro.riskSnipe2.WeaponsJobTest.button;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;

import com.jallatro.gameplay.GameProgress;
import com.jallatro.main.GameManager;
import com.jallatro.tools.Prefs;
import com.jallatro.ui.dialog.ChaoZhiDialog;
import com.jallatro.ui.dialog.ChartDialog;
import com.jallatro.ui.dialog.LuckyDrawDialog;
import com.jallatro.ui.dialog.RichBuyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 15: the hub's lucky draw (free, one and five draws with coins) and its gift packs bought through recharge. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LuckyDrawJobTest {
	@Test
	public void drawsThenGiftPacks() throws Exception {
		GameHost host = WeaponsJobTest.startAtHub();
		GameProgress state = GameManager.getGameState();
		// Enough coins to pay for the 10000 single draw and the 45000 five-draw checked below.
		state.applyReward(0, 0, 100000);

		host.tap(button(host, "DrawButton"));
		assertTrue(LuckyDrawDialog.getInstance().isRunning());
		int left = state.getRemainingDaily();
		host.tap(button(host, "com.jallatro.ui.dialog.GiftButton")); // the day's free draw
		// After the free draw, the pref keyed 260 reads false even with true as its default.
		assertFalse(Prefs.getBoolean("260", true));
		assertEquals(left - 1, state.getRemainingDaily());
		closePrizes(host);

		long coins = state.getCoins();
		host.tap(button(host, "com.jallatro.ui.dialog.PayButton"));
		assertEquals(coins - 10000, state.getCoins());
		closePrizes(host);
		coins = state.getCoins();
		host.tap(button(host, "com.jallatro.ui.dialog.ExitButton"));
		assertEquals(coins - 45000, state.getCoins());
		// Each draw tap lowers the daily count by one, whatever its number of prizes, so three
		// taps leave left - 3.
		assertEquals(left - 3, state.getRemainingDaily());
		closePrizes(host);
		host.tap(button(host, "com.jallatro.ui.dialog.DialogCloseButton"));
		assertFalse(LuckyDrawDialog.getInstance().isRunning());

		host.tap(button(host, "GiftButton"));
		assertTrue(ChaoZhiDialog.getInstance().isRunning());
		host.frames(60);
		host.newLogs();
		host.tap(button(host, "com.jallatro.ui.dialog.BuyNowButton2"));
		// While billing is unpaid, the purchase logs code 2, the dialog stays open and the pref
		// keyed 52 stays false.
		assertTrue("unpaid", host.newLogs().contains("onResult: code=2"));
		assertTrue(ChaoZhiDialog.getInstance().isRunning());
		assertFalse(Prefs.getBoolean("52", false));
		GameInterface.setPaid(true);
		host.frames(150);
		coins = state.getCoins();
		// Once paid, the same button adds 5000 coins, sets the pref keyed 52 and closes the
		// dialog.
		host.tap(button(host, "com.jallatro.ui.dialog.BuyNowButton2"));
		assertTrue("the pack granted", Prefs.getBoolean("52", false));
		assertEquals(coins + 5000, state.getCoins());
		assertFalse(ChaoZhiDialog.getInstance().isRunning());

		host.frames(150);
		host.tap(button(host, "GiftButton")); // now the rich pack
		assertTrue(RichBuyDialog.getInstance().isRunning());
		host.frames(60);
		int items = state.getItemCount(0);
		host.tap(button(host, "com.jallatro.ui.dialog.BuyNowButton"));
		assertTrue(host.newLogs().contains("onResult: code=1"));
		assertFalse(RichBuyDialog.getInstance().isRunning());
		// The rich pack adds 10 of item 0.
		assertEquals("the rich pack granted", items + 10, state.getItemCount(0));
	}

	/** Waits out the roll until the prizes are shown, and closes them. */
	private static void closePrizes(GameHost host) throws Exception {
		// Polls one frame at a time, for at most 1200 frames, until the prize chart shows, then
		// lets 60 more frames pass before tapping its OK.
		for (int i = 0; i < 1200 && host.find(ChartDialog.class) == null; i++)
			host.frames(1);
		host.frames(60);
		host.tap(button(host, "com.jallatro.ui.dialog.ChartOkButton"));
	}
}
