/*
 * Runs the title's redeem flow three times through RedeemJobTest.redeem: first an unknown code,
 * then SNIPER, then SNIPER again. Item 2's count is checked after each attempt. For each failure,
 * ConfirmDialog must be showing GameConfig.redeemCodeError, and it is dismissed before the next
 * try.
 */
package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;
import com.jallatro.ui.dialog.ConfirmDialog;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Redeem codes: an unknown code and a code used a second time show the error and grant nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RedeemRulesTest {
	@Test
	public void badCodeAndReusedCodeShowTheErrorAndGrantNothing() throws Exception {
		GameHost host = new GameHost();
		assertTrue(host.until(11, 900));
		host.frames(200);
		int before = GameManager.getGameState().getItemCount(2);

		RedeemJobTest.redeem(host, "NOSUCHCODE");
		assertError(host);
		assertEquals(before, GameManager.getGameState().getItemCount(2));

		host.frames(130); // the title's exchange button answers once in two seconds
		RedeemJobTest.redeem(host, "SNIPER");
		assertEquals(before + 5, GameManager.getGameState().getItemCount(2));
		host.tap(TitleJobTest.button(host, "com.jallatro.ui.dialog.ChartOkButton"));

		// Waiting again keeps the reuse attempt past the two-second gap, so the failure comes from
		// the code having been used and not from the button ignoring the tap.
		host.frames(130);
		RedeemJobTest.redeem(host, "SNIPER");
		assertError(host);
		assertEquals("a code grants its items once", before + 5, GameManager.getGameState().getItemCount(2));
	}

	private static void assertError(GameHost host) throws Exception {
		ConfirmDialog error = ConfirmDialog.getInstance();
		assertTrue(error.isRunning());
		// The dialog's text field is private, so it is read by reflection; setAccessible must come
		// before get, or get throws IllegalAccessException.
		Field text = ConfirmDialog.class.getDeclaredField("text");
		text.setAccessible(true);
		assertEquals(GameConfig.redeemCodeError, text.get(error));
		// Dismissing with OK, then checking isRunning, leaves the title free for the next redeem.
		host.tap(TitleJobTest.button(host, "com.jallatro.ui.dialog.ConfirmOkButton"));
		assertFalse(error.isRunning());
	}
}
