package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertTrue;

import com.jallatro.main.GameManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 5: mode select leads to mission, endless, PvP and the shooting range once the guide is done. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ModeSelectJobTest {
	/** Back to mode select with the Back key; its buttons slide in again. */
	static void backToModes(GameHost host) {
		host.frames(60);
		// Back must bring mode select (16) within 400 frames; the 60 frames after let its buttons
		// slide in before the next tap.
		host.back();
		assertTrue(host.until(16, 400));
		host.frames(60);
	}

	@Test
	public void eachModeOpensItsScreen() throws Exception {
		GameHost host = PvpJobTest.enterMode("MissionModeButton", 4);
		backToModes(host);
		PvpJobTest.tap(host, "ui.stage.EndlessModeButton", 17);
		backToModes(host);
		PvpJobTest.tap(host, "ui.stage.PvpModeButton", 12);
		backToModes(host);
		// The range shares scene 6 with missions; isChallenge tells them apart.
		PvpJobTest.tap(host, "ui.stage.WideButton", 6);
		assertTrue(GameManager.getPlayerState().isChallenge());
	}
}
