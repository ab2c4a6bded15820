package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jallatro.ai.Actor;
import com.jallatro.ai.PatrolEnemy;
import com.jallatro.ai.PlayerUnit;
import com.jallatro.ai.UnitType;
import com.jallatro.battle.BattleController;
import com.jallatro.main.GameManager;
import com.jallatro.path.Direction;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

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
		for (int i = 0; i < 1500 && GameManager.getNetConfig().getHp() == hp; i++)
			host.frames(1);
		assertTrue("the opponents never hit the player", GameManager.getNetConfig().getHp() < hp);
		// An opponent walks to a cover still standing: from the north or south cover, with the other end's down, to the
		// middle one; from the middle with the north one down, to the south.
		PatrolEnemy opponent = null;
		for (Actor unit : GameManager.getPlayerState().stage.units)
			if (unit instanceof PatrolEnemy)
				opponent = (PatrolEnemy) unit;
		assertEquals(Direction.Random, walksTo(opponent, Direction.Next, opponent.southTarget));
		assertEquals(Direction.Random, walksTo(opponent, Direction.Front, opponent.northTarget));
		assertEquals(Direction.Front, walksTo(opponent, Direction.Random, opponent.northTarget));

		// The player aims at each opponent in turn (so a line that the stand-in level blocks doesn't hold the loop),
		// above the lower covers before them, and fires until at least one falls; the player is kept alive for it.
		BattleController battle = GameManager.getPlayerState();
		int clip = battle.getPlayer().getAmmo();
		Field heroHp = PlayerUnit.class.getDeclaredField("hp");
		heroHp.setAccessible(true);
		for (int shot = 0; shot < 40 && dead() == 0; shot++) {
			heroHp.setInt(GameManager.getNetConfig(), 100 * GameManager.getNetConfig().getMaxHp());
			AimKillJobTest.scopeOn(host, battle, clip, shot);
			MissionJobTest.tap(host, "TouchTestButton");
			host.frames(90);
		}
		assertTrue(dead() >= 1);
		assertEquals(dead(), GameManager.getGameData().pvpKills);
		assertFalse(battle.isFinished);
		// more kills (counted as above) make five: the match is won and its result shows
		while (dead() < 5)
			GameManager.getKillCounter(UnitType.Normal, 0).addBodyDead(1);
		assertTrue(host.until(13, 900));
		assertTrue(battle.isFinished);
		assertFalse(battle.isFailed);
	}

	/** Where the opponent standing at cover `from` walks when cover `down` is destroyed (the same in 20 tries). */
	private static Direction walksTo(PatrolEnemy opponent, Direction from, Actor down) throws Exception {
		Field mode = PatrolEnemy.class.getDeclaredField("moveMode");
		mode.setAccessible(true);
		Method move = PatrolEnemy.class.getDeclaredMethod("createMoveAction");
		move.setAccessible(true);
		Object at = mode.get(opponent);
		float hp = down.getHp();
		down.setHp(0);
		Set<Object> ends = new HashSet<Object>();
		for (int i = 0; i < 20; i++) {
			mode.set(opponent, from);
			move.invoke(opponent);
			ends.add(mode.get(opponent));
		}
		down.setHp(hp);
		mode.set(opponent, at);
		assertEquals(ends.toString(), 1, ends.size());
		return (Direction) ends.iterator().next();
	}

	private static int dead() {
		return GameManager.getKillCounter(UnitType.Normal, 0).getDead();
	}
}
