package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertTrue;

import com.jallatro.ai.Actor;
import com.jallatro.battle.BattleController;
import com.jallatro.main.GameManager;
import com.threed.jpct.SimpleVector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 7 rule: in the first mission the enemies act for the whole battle: the opening guard walks its path leg after leg, and once it has fallen the next enemies shoot at the player again and again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class EnemyActRulesTest {
	@Test
	public void enemiesKeepActing() {
		GameHost host = MissionJobTest.startPastTutorial();
		BattleController battle = MissionJobTest.enterFirstBattle(host);

		// The guard walks a leg of its path, halts at its end, and walks on in a later act.
		Actor guard = battle.stage.units.get(0);
		// The first leg must start within 150 frames, about 2.4 s.
		assertTrue(moved(host, guard, 150));
		// Waits for the halt: the loop ends once 10 frames pass without movement, or after 300
		// checks.
		for (int i = 0; i < 300 && moved(host, guard, 10); i++)
			;
		// After halting, the guard must move again within 300 frames, which shows a later act.
		assertTrue(moved(host, guard, 300));

		// It falls; the enemies of the next phase hit the player, and later hit again.
		guard.takeDamage(100000F);
		// The first wait starts from the full HP; the second must see a drop below the HP left
		// after the first hit.
		float hp = waitForHit(host, GameManager.getNetConfig().getHp());
		waitForHit(host, hp);
	}

	/** Whether the unit's position changes within the given frames, counted from where it stands now. */
	private static boolean moved(GameHost host, Actor unit, int frames) {
		SimpleVector from = unit.getTransformedCenter();
		for (int i = 0; i < frames; i++) {
			host.frames(1);
			// Only a shift of more than 1 unit from the starting point counts as moving.
			if (unit.getTransformedCenter().distance(from) > 1F)
				return true;
		}
		return false;
	}

	/**
	 * Draws up to 1500 frames (24 s) until HP falls below the given value, fails otherwise, and
	 * returns the new HP for the next wait.
	 */
	private static float waitForHit(GameHost host, float hp) {
		for (int i = 0; i < 1500 && GameManager.getNetConfig().getHp() >= hp; i++)
			host.frames(1);
		assertTrue("the player was not hit again", GameManager.getNetConfig().getHp() < hp);
		return GameManager.getNetConfig().getHp();
	}
}
