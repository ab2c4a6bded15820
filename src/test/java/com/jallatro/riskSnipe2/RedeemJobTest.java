package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jallatro.main.GameManager;
import com.jallatro.ui.dialog.ChartDialog;
import com.jallatro.ui.dialog.PvpNameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 3: the title's exchange button takes a code, the game-server stand-in accepts it, and its items are granted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RedeemJobTest {
	@Test
	public void validCodeGrantsItsItems() throws Exception {
		GameHost host = new GameHost();
		assertTrue(host.until(11, 900));
		host.frames(200);
		int medkits = GameManager.getGameState().getItemCount(0), second = GameManager.getGameState().getItemCount(1);
		// This code's grant is 5 of item 0 and 5 of item 1.
		redeem(host, "NEWBIE");
		assertNotNull("the granted items are shown", host.find(ChartDialog.class));
		assertEquals(medkits + 5, GameManager.getGameState().getItemCount(0));
		assertEquals(second + 5, GameManager.getGameState().getItemCount(1));
	}

	/** Opens the code dialog from the title, types the code and confirms it; the server's reply is delivered. */
	static void redeem(GameHost host, String code) throws Exception {
		// The title's exchange button opens PvpNameScene, which serves as the code dialog.
		host.tap(TitleJobTest.button(host, "StartButton3"));
		assertTrue(PvpNameScene.getInstance().isRunning());
		// The dialog's buttons are tapped only after 30 frames; the next 30 frames, after
		// confirming, let the reply arrive before the caller checks.
		host.frames(30);
		host.tap(TitleJobTest.button(host, "com.jallatro.ui.dialog.NameInputButton2"));
		host.type(code);
		host.tap(TitleJobTest.button(host, "com.jallatro.ui.dialog.NameSureButton"));
		host.frames(30);
	}
}
