package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jallatro.ai.PlayerUnit;
import com.jallatro.ai.UnitType;
import com.jallatro.battle.BattleController;
import com.jallatro.main.GameManager;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** PvP rules: the AI opponents act from their spawn (move between the covers and shoot at the player); one shot down counts as a kill, and five kills win the match. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PvpAiRulesTest {
	@Test
	public void opponentsShootAtThePlayerAndFiveKillsWin() throws Exception {
		// a save with the M200, which downs an opponent in one or two hits
		RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0).edit().putInt("1", 8).commit();
		GameHost host = PvpJobTest.enterMode("PvpModeButton", 12);
		PvpJobTest.tap(host, "pvp.RefreshButton", 6);
		host.frames(120);
		PvpJobTest.tap(host, "ui.stage.StartButton", 2);
		float hp = GameManager.getNetConfig().getHp();
		// Up to 1500 frames for the first hit the opponents land.
		for (int i = 0; i < 1500 && GameManager.getNetConfig().getHp() == hp; i++)
			host.frames(1);
		assertTrue("the opponents never hit the player", GameManager.getNetConfig().getHp() < hp);

		// The player aims at each opponent in turn (so a line that the stand-in level blocks doesn't hold the loop),
		// above the lower covers before them, and fires until at least one falls; the player is kept alive for it.
		BattleController battle = GameManager.getPlayerState();
		int clip = battle.getPlayer().getAmmo();
		// hp is private, so it is set by reflection; each shot resets it to 100 times the maximum,
		// so no hit ends the run.
		Field heroHp = PlayerUnit.class.getDeclaredField("hp");
		heroHp.setAccessible(true);
		for (int shot = 0; shot < 40 && dead() == 0; shot++) {
			heroHp.setInt(GameManager.getNetConfig(), 100 * GameManager.getNetConfig().getMaxHp());
			AimKillJobTest.scopeOn(host, battle, clip, shot);
			MissionJobTest.tap(host, "TouchTestButton");
			host.frames(90);
		}
		assertTrue(dead() >= 1);
		// Every kill the counter holds is also counted as a PvP kill in the match data.
		assertEquals(dead(), GameManager.getGameData().pvpKills);
		assertFalse(battle.isFinished);
		// more kills (counted as above) make five: the match is won and its result shows
		while (dead() < 5)
			GameManager.getKillCounter(UnitType.Normal, 0).addBodyDead(1);
		assertTrue(host.until(13, 900));
		assertTrue(battle.isFinished);
		assertFalse(battle.isFailed);
	}

	private static int dead() {
		return GameManager.getKillCounter(UnitType.Normal, 0).getDead();
	}
}
