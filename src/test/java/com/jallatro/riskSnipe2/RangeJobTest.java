package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.scene.Button2;

import com.jallatro.daba.DabaGiveUpDialog;
import com.jallatro.daba.DabaManager;
import com.jallatro.daba.DabaResultScene;
import com.jallatro.daba.DabaStartScene;
import com.jallatro.gameplay.GameProgress;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 21: the shooting range from mode select: prize table, buying bullets with coins, a round of four shots and its result, give up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RangeJobTest {
	/** Starts the game for a player who has done the guide (its steps are saved as done), so the hub takes every tap. */
	static GameHost returningPlayer() {
		// Marks every guide step as done before the host starts, so the hub takes taps instead of
		// steering the player through the guide.
		RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0).edit()
				.putString("300", "3#0#]-[16#0#]-[4#0#]-[2#0#]-[7#0#]-[5#0#]-[14#0#").commit();
		// The preferences must be written first: the host is created after them so that the saved
		// progress is loaded.
		return new GameHost();
	}

	/**
	 * Scene ids as this test uses them: 11 is the title, 2 is the open round and 16 is mode
	 * select.
	 */
	@Test
	public void prizeTableBulletsRoundResultAndGiveUp() throws Exception {
		// The saved coins (kept times 7): enough for one round of bullets.
		RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0).edit().putLong("31", 7L * 15000).commit();
		GameHost host = returningPlayer();
		assertTrue(host.until(11, 900));
		host.frames(220);
		PvpJobTest.tap(host, "ui.stage.StartButton2", 3);
		PvpJobTest.tap(host, "ui.stage.MenuCheckButton", 16);
		PvpJobTest.tap(host, "ui.stage.WideButton", 6);
		Button2 go = null;
		// The start button may exist before it is enabled. The wait stops after 600 frames,
		// leaving go null or disabled if it never becomes usable.
		for (int i = 0; i < 600 && (go == null || !go.isEnabled()); i++) {
			host.frames(1);
			go = button(host, "ui.stage.StartButton");
		}
		host.tap(go);
		assertTrue(host.until(2, 300));
		host.frames(120);
		DabaManager range = DabaManager.getInstance();
		assertTrue("a round is open", range.isRoundActive());

		host.tap(button(host, "ui.stage.ShopButton"));
		assertTrue("the prize table", DabaStartScene.getInstance().isRunning());
		host.frames(60);
		host.tap(button(host, "daba.StartButton"));
		assertFalse(DabaStartScene.getInstance().isRunning());

		GameProgress progress = GameManager.getGameState();
		// Counts bought rounds before the purchase, so the later checks compare against this
		// player's starting number.
		int rounds = range.getRound();
		host.tap(button(host, "ui.stage.ShareButton"));
		assertEquals(15000 - GameConfig.bulletPurchaseCost, progress.getCoins());
		assertEquals(rounds + 1, range.getRound());

		// Each press raises the scope or fires; after a shot the fire animation gives control back. Four shots end the round.
		Button2 fire = button(host, "ui.stage.TouchTestButton");
		// A shot's slot holds -1 until it is scored, so the loop ends once the fourth slot is
		// filled, or after 40 presses. The 40 frames after each press let the fire animation
		// return control.
		for (int i = 0; i < 40 && range.getShotResults()[3] < 0; i++) {
			host.tap(fire);
			host.frames(40);
		}
		for (int shot : range.getShotResults())
			assertNotEquals("every shot is scored", -1, shot);
		// Buying raised the count to rounds + 1; spending its four bullets brings it back to
		// rounds.
		assertEquals("the round's four bullets are spent", rounds, range.getRound());
		// The result scene follows the last shot after a delay, so this waits up to 300 frames for
		// it.
		for (int i = 0; i < 300 && !DabaResultScene.getInstance().isRunning(); i++)
			host.frames(1);
		assertTrue("the result", DabaResultScene.getInstance().isRunning());
		host.frames(60);
		host.tap(button(host, "daba.ContinueButton"));
		assertTrue("continue opens the next round", range.isRoundActive());

		host.tap(button(host, "ui.stage.ResetButton"));
		assertTrue(host.find(DabaGiveUpDialog.class) != null);
		host.tap(button(host, "ui.dialog.ConfirmOkButton"));
		assertTrue("giving up returns to mode select", host.until(16, 300));
		assertFalse(range.isRoundActive());
	}

	/**
	 * Unlike TitleJobTest.button, this always puts "com.jallatro." in front of the name, so names
	 * here start at the sub-package.
	 */
	static Button2 button(GameHost host, String name) throws ClassNotFoundException {
		return (Button2) host.find(Class.forName("com.jallatro." + name));
	}
}
