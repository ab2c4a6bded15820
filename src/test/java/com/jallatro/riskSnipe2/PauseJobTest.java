package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.scene.Button2;
import app.scene.Rect2;
import app.scene.Scene;
import app.scene.SceneManager;

import com.jallatro.battle.BattleController;
import com.jallatro.battle.FailReason;
import com.jallatro.gameplay.GameProgress;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.Prefs;
import com.jallatro.ui.dialog.PauseScreen;
import com.jallatro.ui.dialog.ReliveDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 9: in a mission battle, pause and resume (button and Back), the aim sensitivity slider saved, the relive
 * offer on death (paid with coins), and giving up back to the missions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PauseJobTest {
	@Test
	public void pauseSliderReliveAndGiveUp() throws ClassNotFoundException {
		GameHost host = MissionJobTest.startPastTutorial();
		GameProgress state = MissionJobTest.enterFirstMission(host);
		MissionJobTest.tap(host, "StartButton");
		assertTrue(host.until(2, 300));
		Button2 pauseButton = MissionJobTest.waitFor(host, "ResetButton");
		BattleController battle = GameManager.getPlayerState();
		PauseScreen pause = PauseScreen.getInstance();
		// the intro ends with the gun's kick (event 4 -> CutsceneCamera.shake), which takes the HUD's input away for
		// half a second: a tap then is lost. Wait till the HUD takes input again.
		Scene hud = SceneManager.getInstance().getCurrentScene();
		// First up to 300 frames for the kick to take the input away, then up to 600 for it to
		// come back; if no kick comes in time, the second loop ends at once.
		for (int i = 0; i < 300 && hud.isActive(); i++)
			host.frames(1);
		for (int i = 0; i < 600 && !hud.isActive(); i++)
			host.frames(1);

		host.tap(pauseButton);
		assertTrue(pause.isRunning());
		assertTrue(battle.isPaused());
		// the slider: dragged right, the aim speed rises and is kept in the prefs
		// GameHost drags in five steps, and the knob follows only a finger that stays on it (70 px wide, moved from the
		// second move on), so each step stays well within its half width
		float before = GameConfig.lookSpeedSetting;
		Rect2 knob = pause.stickSlider.getHitArea();
		// The knob's centre in design units; GameHost takes screen pixels, hence the base scale.
		float x = knob.origin.x + knob.size.width / 2, y = knob.origin.y + knob.size.height / 2;
		// 40 units right: five steps of 8, well within the knob's 35-unit half width.
		host.drag(x * GameConfig.baseScaleX, y * GameConfig.baseScaleY, (x + 40) * GameConfig.baseScaleX, y * GameConfig.baseScaleY);
		assertTrue(GameConfig.lookSpeedSetting > before);
		assertEquals(GameConfig.lookSpeedSetting, Prefs.getFloat("41", 0f), 0.0001f);
		host.tap(pause.continueButton);
		assertFalse(pause.isRunning());
		assertFalse(battle.isPaused());
		// Back closes the pause screen as continue does
		MissionJobTest.tap(host, "ResetButton");
		assertTrue(pause.isRunning());
		host.back();
		assertFalse(pause.isRunning());
		assertFalse(battle.isPaused());

		// killed, the player is offered a relive for 5000 coins, and plays on
		GameManager.getNetConfig().takeDamage(100000);
		for (int i = 0; i < 600 && !ReliveDialog.getInstance().isRunning(); i++)
			host.frames(1);
		assertTrue(ReliveDialog.getInstance().isRunning());
		host.frames(60);
		host.tap((Button2) host.find(Class.forName("com.jallatro.ui.dialog.ReliveButton")));
		host.frames(60);
		assertFalse(ReliveDialog.getInstance().isRunning());
		// The 5000 coins seeded by startPastTutorial pay the relive in full, leaving 0.
		assertEquals(0, state.getCoins());
		assertFalse(battle.isFailed);
		assertTrue(GameManager.getNetConfig().getHp() > 0);

		// giving up ends the run and returns to the missions
		MissionJobTest.tap(host, "ResetButton");
		host.tap(pause.backButton);
		// The give-up is recorded as GiveUp, then the scene returns to mission select (4).
		assertEquals(FailReason.GiveUp, battle.failReason);
		assertTrue(host.until(4, 300));
	}
}
