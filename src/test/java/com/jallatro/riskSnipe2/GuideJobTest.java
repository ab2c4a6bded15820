package com.jallatro.riskSnipe2;

import static com.jallatro.riskSnipe2.MissionJobTest.tap;
import static com.jallatro.riskSnipe2.MissionJobTest.waitFor;
import static com.jallatro.riskSnipe2.RangeJobTest.button;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jallatro.tools.GameConfig;
import com.jallatro.tools.Prefs;
import com.jallatro.ui.dialog.GuideController;
import com.jallatro.ui.dialog.PauseScreen;

import app.scene.Button2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 22: on the first run the guide leads hub -> mode select -> missions -> battle, each step advancing on its tap. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GuideJobTest {
	@Test
	public void guideStepsAdvanceOnTheirTaps() throws Exception {
		// A fresh host starts with no saved progress, which is what puts the guide on.
		GameHost host = new GameHost();
		assertTrue(host.until(11, 900));
		host.frames(250);
		host.tap(button(host, "ui.stage.StartButton2"));
		assertTrue(host.until(3, 400));
		GuideController guide = GuideController.getInstance();
		// Step 3 is not enabled until the hub's guided button has been tapped.
		assertFalse(guide.isStepEnabled(3));
		// the hub's talk: a tap anywhere shows the guided start button, which alone leads on
		host.frames(90);
		// The guided button is not drawn until the talk is tapped.
		assertEquals(null, button(host, "ui.dialog.BaseButton"));
		host.tap(400, 240);
		host.tap(waitFor(host, "ui.dialog.BaseButton"));
		assertTrue(host.until(16, 300));
		assertTrue(guide.isStepEnabled(3));
		assertTrue(Prefs.getString("300", "").startsWith("3#0#"));
		host.tap(waitFor(host, "ui.dialog.GuardPlayButton"));
		assertTrue(host.until(4, 300));
		assertTrue(guide.isStepEnabled(16));
		host.tap(waitFor(host, "ui.dialog.GuardBattleButton"));
		assertTrue(host.until(6, 300));
		assertTrue(guide.isStepEnabled(4));
		tap(host, "StartButton");
		assertTrue(host.until(2, 300));

		// the first battle: after the intro the arrival talk; taps lead through move, scope, zoom, fire and pause
		for (int i = 0; i < 900 && !(guide.isRunning() && guide.dialog != null && guide.dialog.isVisible()); i++)
			host.frames(1);
		assertTrue(guide.isRunning());
		// The taps must come in this order: each advances one step, and a button not drawn yet is
		// not found.
		host.tap(400, 240);
		host.tap(400, 240);
		host.tap(button(host, "ui.dialog.TickButton"));
		host.tap(button(host, "ui.dialog.ShopButton"));
		host.tap(button(host, "ui.dialog.NextButton"));
		// After Next its button is gone, which shows the step has moved on.
		assertEquals(null, button(host, "ui.dialog.NextButton"));
		host.tap(button(host, "ui.dialog.ShopButton"));
		host.frames(120);
		assertTrue(guide.dialog.isVisible());
		host.tap(400, 240);
		host.tap(button(host, "ui.dialog.StartGameButton"));
		assertTrue(PauseScreen.getInstance().isRunning());
		host.tap(button(host, "ui.dialog.GuardButton"));
		host.tap(button(host, "ui.dialog.PauseContinueButton"));
		assertFalse(PauseScreen.getInstance().isRunning());
		host.frames(2);
		assertTrue(guide.dialog.isVisible());
		host.tap(400, 240);
		// Step 2 becomes enabled only on the second of these taps.
		assertFalse(guide.isStepEnabled(2));
		host.tap(400, 240);
		assertTrue(guide.isStepEnabled(2));
		host.tap(400, 240);
		assertFalse(guide.isRunning());

		// won (the battle's own job: here the enemies fall as they come), the first lottery opens every box free
		MissionJobTest.clearWave(host);
		assertTrue(host.until(14, 300));
		// Step 14 is enabled only after the lottery's open-all button.
		assertFalse(guide.isStepEnabled(14));
		tap(host, "LotteryBackButton");
		host.frames(150);
		host.tap(button(host, "ui.dialog.ChartOkButton"));
		tap(host, "RechargeButton");
		assertTrue(guide.isStepEnabled(14));
		host.frames(150);
		host.tap(button(host, "ui.dialog.ChartOkButton"));
		assertTrue(host.until(7, 300));
		// the result screen's guide leads to the weapons, whose guide upgrades the gun and goes back to battle
		host.tap(waitFor(host, "ui.dialog.GuardSuccessButton"));
		assertTrue(host.until(5, 300));
		assertTrue(guide.isStepEnabled(7));
		// The gun level is read before the upgrades and must be higher after them.
		int level = GameConfig.spawnRules[0][0];
		Button2 upgrade = waitFor(host, "ui.dialog.UpgradeButton");
		// Up to five upgrade taps, stopping once the weapon button appears.
		for (int i = 0; i < 5 && button(host, "ui.dialog.WeaponButton") == null; i++)
			host.tap(upgrade);
		assertTrue("the guide's upgrade button strengthens the gun", GameConfig.spawnRules[0][0] > level);
		assertTrue(guide.isStepEnabled(5));
		host.tap(button(host, "ui.dialog.WeaponButton"));
		assertTrue(host.until(6, 300));
	}
}
