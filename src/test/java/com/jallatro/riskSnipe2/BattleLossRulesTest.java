package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jallatro.battle.BattleController;
import com.jallatro.battle.FailReason;
import com.jallatro.main.GameManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Loss rules of a mission battle (LevelStage.checkDefeat): the time limit ends the run as TimeOut and brings the
 * fail screen (8), whose back button returns to mission select (4); no stars are saved for a lost run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BattleLossRulesTest {
	@Test
	public void timeLimitEndsTheRunOnTheFailScreen() {
		GameHost host = MissionJobTest.startPastTutorial();
		BattleController battle = MissionJobTest.enterFirstBattle(host);
		host.frames(30);
		// 30 frames are well inside the limit, so the run has not failed yet.
		assertFalse(battle.isFailed);

		// The wave file's limit is 300 s; the level clock has run past a limit of 1 s.
		battle.stage.totalTime = 1;
		// Waits up to 300 frames for screen 8; false means the screen never came.
		assertTrue(host.until(8, 300));
		assertTrue(battle.isFailed);
		assertFalse(battle.isFinished);
		assertEquals(FailReason.TimeOut, battle.failReason);
		// Zero or any lower value counts as no stars.
		assertTrue(GameManager.getGameState().getStarAt(0, 0) <= 0);

		MissionJobTest.tap(host, "BottomBackButton");
		assertTrue(host.until(4, 300));
	}
}
