package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertEquals;

import com.jallatro.battle.BattleController;
import com.jallatro.tools.GameConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A bullet that strikes an enemy or the scenery launches the homing missile (CollisionHandler) without the death camera; when it
 * ends, the frame-rate cap (GameConfig.frameRateCap, which the renderer divides by) must be the one in force before.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameSpeedRulesTest {
	@Test
	public void missileLeavesTheFrameRateCap() {
		GameHost host = MissionJobTest.startPastTutorial();
		BattleController battle = MissionJobTest.enterFirstBattle(host);
		// 120 frames let the battle settle before the cap is read.
		host.frames(120);
		// The cap in force before the shot is compared with the one after the missile has ended.
		int speed = GameConfig.frameRateCap;

		AimKillJobTest.scopeOnNearest(host, battle, battle.getPlayer().getAmmo());
		MissionJobTest.tap(host, "TouchTestButton"); // fire
		// 120 frames give the missile time to end.
		host.frames(120);
		assertEquals(speed, GameConfig.frameRateCap);
	}
}
