package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertTrue;

import com.jallatro.main.GameManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** PvP rules: the AI opponents act from their spawn (move between the covers and shoot at the player). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PvpAiRulesTest {
	@Test
	public void opponentsShootAtThePlayer() throws Exception {
		GameHost host = PvpJobTest.startPastTutorial();
		PvpJobTest.tap(host, "ui.stage.StartButton2", 3);
		PvpJobTest.tap(host, "ui.stage.MenuCheckButton", 16);
		PvpJobTest.tap(host, "ui.stage.PvpModeButton", 12);
		PvpJobTest.tap(host, "pvp.RefreshButton", 6);
		host.frames(120);
		PvpJobTest.tap(host, "ui.stage.StartButton", 2);
		float hp = GameManager.getNetConfig().getHp();
		for (int i = 0; i < 1500 && GameManager.getNetConfig().getHp() == hp; i++)
			host.frames(1);
		assertTrue("the opponents never hit the player", GameManager.getNetConfig().getHp() < hp);
	}
}
