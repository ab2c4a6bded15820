package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.scene.Button2;

import com.jallatro.gameplay.GameProgress;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 11: the weapon screen from the hub: browse, buy a gun with coins, equip, upgrade one step and to the top. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class WeaponsJobTest {
	@Test
	public void browseBuyEquipUpgrade() throws Exception {
		GameHost host = startAtHub();
		PvpJobTest.tap(host, "ui.stage.MenuDialogButton", 5);
		GameProgress state = GameManager.getGameState();
		state.applyReward(0, 0, 1000000);
		long coins = state.getCoins();
		int[][] guns = GameConfig.spawnRules;
		assertEquals("a fresh player holds gun 1 locked", -1, guns[1][0]);

		host.tap(300, 420); // the second card of the gun list
		host.frames(20);
		host.tap(button(host, "WeaponBuyButton"));
		assertEquals(0, guns[1][0]);
		assertEquals(1, state.getCurrentGun());
		assertEquals(coins - GameConfig.unitStats[1][0][0], state.getCoins());

		host.tap(100, 420); // back to the first gun, owned but no longer equipped
		host.frames(20);
		host.tap(button(host, "WeaponEquipButton"));
		assertEquals(0, state.getCurrentGun());

		int level = guns[0][0];
		coins = state.getCoins();
		host.tap(button(host, "WeaponStrengthButton"));
		assertEquals(level + 1, guns[0][0]);
		assertEquals(coins - GameConfig.unitStats[0][level + 1][0], state.getCoins());
		host.frames(20);
		host.tap(button(host, "WeaponStrengthAllButton"));
		assertEquals(4, guns[0][0]);
	}

	/**
	 * Starts the game as a player who has been through the tutorial (its guide steps saved as done, as the guide
	 * saves them) and goes to the hub with the title's start button once its intro has played.
	 */
	static GameHost startAtHub() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0).edit()
				.putString("300", "3#0#]-[16#0#]-[4#0#]-[2#0#]-[7#0#]-[5#0#]-[14#0#").commit();
		GameHost host = new GameHost();
		assertTrue(host.until(11, 900));
		host.frames(200);
		host.tap(button(host, "StartButton2"));
		assertTrue(host.until(3, 300));
		host.frames(80);
		return host;
	}

	/** The first visible button of the given class (package-private in the game: looked up by name). */
	static Button2 button(GameHost host, String name) throws ClassNotFoundException {
		Button2 b = (Button2) host.find(Class.forName(name.contains(".") ? name : "com.jallatro.ui.stage." + name));
		assertNotNull(name + " is shown", b);
		return b;
	}
}
