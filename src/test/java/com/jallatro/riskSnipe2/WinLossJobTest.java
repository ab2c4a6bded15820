package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jallatro.battle.BattleController;
import com.jallatro.gameplay.GameProgress;
import com.jallatro.main.GameManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 8, the win: once every enemy of the wave is dead the run is won (LevelStage.checkVictory), the lottery (14)
 * then the result screen (7) come, the cleared stage's stars and the next stage are saved, and Next leads to the next
 * mission (6).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class WinLossJobTest {
	@Test
	public void allEnemiesDeadWinsTheMission() throws Exception {
		GameHost host = MissionJobTest.startPastTutorial();
		BattleController battle = MissionJobTest.enterFirstBattle(host);
		GameProgress state = GameManager.getGameState();
		assertEquals(-1, state.getStarAt(0, 0));
		assertEquals(-2, state.getStarAt(0, 1));

		// Each enemy is struck down as it comes on; the run goes on until the wave is through.
		MissionJobTest.clearWave(host);
		assertTrue(battle.isFinished);
		assertFalse(battle.isFailed);
		assertTrue(host.until(14, 300));
		// The lottery: one box picked, its prize shown, then on to the result.
		MissionJobTest.tap(host, "LotteryBackButton");
		host.frames(150);
		host.tap(RangeJobTest.button(host, "ui.dialog.ChartOkButton"));
		MissionJobTest.tap(host, "GiveUpButton");
		assertTrue(host.until(7, 900));
		host.frames(300);
		// The stage is saved as cleared (a star mask, no longer -1) and the next one is open.
		assertTrue(state.getStarAt(0, 0) >= 0);
		assertTrue(state.getStarAt(0, 1) != -2);

		MissionJobTest.tap(host, "NextButton");
		assertTrue(host.until(6, 600));
		assertEquals(1, state.getStageIndex());
	}
}
