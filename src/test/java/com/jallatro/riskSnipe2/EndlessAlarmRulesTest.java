package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jallatro.ai.Actor;
import com.jallatro.ai.AiState;
import com.jallatro.battle.BattleController;
import com.jallatro.main.GameManager;
import com.jallatro.path.TimedCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 7 rule, endless: the units stand guard at their posts until an explosion goes off near one; it wakes and takes its attack command; killed, it leaves the stage with its acts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class EndlessAlarmRulesTest {
	@Test
	public void endlessUnitsWakeOnAnExplosionAndLeaveWhenKilled() throws Exception {
		GameHost host = EndlessJobTest.enterEndless();
		PvpJobTest.tap(host, "endless.StartButton", 6);
		host.frames(120);
		PvpJobTest.tap(host, "ui.stage.StartButton", 2);
		BattleController battle = GameManager.getPlayerState();
		Actor unit = null;
		// Up to 900 frames; if several stand guard, the last one found in the list is taken.
		for (int i = 0; i < 900 && unit == null; i++) {
			host.frames(1);
			for (Actor u : battle.stage.units)
				if (u.aiState == AiState.Patrol)
					unit = u;
		}
		assertTrue("no unit stands guard", unit != null);
		// 300 frames of guarding must leave the player's hp at full: guards do not attack.
		host.frames(300);
		float hp = GameManager.getNetConfig().getHp();
		assertEquals(hp, GameManager.getNetConfig().getMaxHp(), 0F);

		battle.stage.checkUnitsAt(unit.getTransformedCenter()); // as ExplosionEffect does
		assertEquals(AiState.Looking, unit.aiState);
		// after its look-around it takes its attack command (the nodes' timed commands shoot)
		for (int i = 0; i < 600 && unit.aiState != AiState.Beatend; i++)
			host.frames(1);
		assertEquals(AiState.Beatend, unit.aiState);
		assertTrue(unit.moveCommand instanceof TimedCommand);

		// killed while it attacks, it falls and leaves the stage, and its acts end with it
		unit.takeDamage(1e6F);
		// Up to 600 frames for the fallen unit to leave the stage.
		for (int i = 0; i < 600 && battle.stage.units.contains(unit); i++)
			host.frames(1);
		assertFalse(battle.stage.units.contains(unit));
		assertTrue(unit.effectQueue.isEmpty());
	}
}
