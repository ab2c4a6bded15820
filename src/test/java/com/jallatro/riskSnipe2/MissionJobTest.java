package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.scene.Button2;

import com.jallatro.ai.Actor;
import com.jallatro.battle.BattleController;
import com.jallatro.gameplay.GameProgress;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 6: title -> hub -> mode select -> mission select (worlds, locked world) -> items bought -> battle. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MissionJobTest {
	/** Seeds the save of a player past the tutorial (guide steps all done) with 5000 coins, as the game writes them. */
	static GameHost startPastTutorial() {
		// The coin long is stored as seven times the count: 35000 here for the 5000 coins.
		RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0).edit()
				.putString("300", "3#0#]-[16#0#]-[4#0#]-[2#0#]-[7#0#]-[5#0#]-[14#0#").putLong("31", 7L * 5000).commit();
		GameHost host = new GameHost();
		assertTrue(host.until(11, 900));
		return host;
	}

	/** Waits for a visible button of the named ui.stage class (most are package-private) and taps it. */
	static void tap(GameHost host, String name) {
		Button2 button = waitFor(host, name);
		assertNotNull(name, button);
		host.frames(30);
		host.tap(button);
	}

	static Button2 waitFor(GameHost host, String name) {
		try {
			// A name with a dot is looked up under com.jallatro., a bare one under
			// com.jallatro.ui.stage.
			Class<?> type = Class.forName((name.contains(".") ? "com.jallatro." : "com.jallatro.ui.stage.") + name);
			Button2 button = null;
			// Up to 900 frames for the button to be found and enabled; after that it returns what
			// it has, which may be null or disabled.
			for (int i = 0; i < 900 && ((button = (Button2) host.find(type)) == null || !button.isEnabled()); i++)
				host.frames(1);
			return button;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** From the title through the hub and mode select to mission select. */
	static void enterMissionSelect(GameHost host) {
		// Scenes in turn: 3 after the title's start, 16 mode select, 4 mission select.
		host.frames(200);
		tap(host, "StartButton2");
		assertTrue(host.until(3, 600));
		host.frames(120);
		tap(host, "MenuCheckButton");
		assertTrue(host.until(16, 600));
		host.frames(60);
		tap(host, "MissionModeButton");
		assertTrue(host.until(4, 600));
		host.frames(60);
	}

	/** From the title to the battle of the first mission; answers the game state for the caller's checks. */
	static GameProgress enterFirstMission(GameHost host) {
		enterMissionSelect(host);
		tap(host, "StartStageButton");
		// Scene 6 holds the item boxes; StartButton then leads on to the battle, scene 2.
		assertTrue(host.until(6, 600));
		return GameManager.getGameState();
	}

	/** From the title into the first mission's battle, until its HUD (the fire button) shows. */
	static BattleController enterFirstBattle(GameHost host) {
		enterFirstMission(host);
		tap(host, "StartButton");
		assertTrue(host.until(2, 300));
		assertNotNull(waitFor(host, "TouchTestButton"));
		return GameManager.getPlayerState();
	}

	/** Strikes down each enemy of the wave as it comes on (no shot, so no kill goal and no star) until the run ends. */
	static void clearWave(GameHost host) {
		BattleController battle = GameManager.getPlayerState();
		// Stops when the run ends or after 1500 frames, whichever comes first.
		for (int i = 0; i < 1500 && !battle.isFinished; i++) {
			// A copy, so units that leave the list when struck don't disturb the loop.
			for (Actor unit : new ArrayList<Actor>(battle.stage.units))
				if (unit.getHp() > 0)
					unit.takeDamage(100000F);
			host.frames(1);
		}
	}

	@Test
	public void missionSelectBuyItemsThenBattle() {
		GameHost host = startPastTutorial();
		enterMissionSelect(host);
		GameProgress state = GameManager.getGameState();
		// A new player's hard world is locked: its tab leaves the easy world selected.
		assertEquals(-2, state.getStarAt(1, 0));
		tap(host, "ModeNormalButton");
		host.frames(30);
		assertEquals(0, state.getMapIndex());
		tap(host, "StartStageButton");
		assertTrue(host.until(6, 600));
		assertEquals(0, state.getStageIndex());

		// Item boxes show once loading ends; one bought with coins.
		long coins = state.getCoins();
		int owned = state.getItemCount(0);
		tap(host, "ItemBox");
		assertEquals(owned + 1, state.getItemCount(0));
		// One item box tap buys one item at its listed price.
		assertEquals(coins - GameConfig.itemPrices[0], state.getCoins());

		tap(host, "StartButton");
		assertTrue(host.until(2, 300));
		assertNotNull(GameManager.getPlayerState().stage);
	}
}
