package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertTrue;

import app.scene.Button2;

import com.jallatro.main.GameManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 5: mode select leads to mission, endless, PvP and the shooting range once the guide is done. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ModeSelectJobTest {
	private GameHost host;

	/** Draws frames until a button of the named ui.stage class shows and its slide has ended, and answers it. */
	private Button2 button(String name) throws ClassNotFoundException {
		Class<?> type = Class.forName("com.jallatro.ui.stage." + name);
		for (int i = 0; i < 600 && host.find(type) == null; i++)
			host.frames(1);
		host.frames(60);
		return (Button2) host.find(type);
	}

	private void go(String name, int scene) throws ClassNotFoundException {
		host.tap(button(name));
		assertTrue(name + " -> " + scene, host.until(scene, 400));
	}

	private void backToModes() {
		host.frames(60);
		host.back();
		assertTrue(host.until(16, 400));
	}

	@Test
	public void eachModeOpensItsScreen() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0).edit().putString("300", HubJobTest.GUIDE_DONE).commit();
		host = new GameHost();
		assertTrue(host.until(11, 800));
		go("StartButton2", 3);
		go("MenuCheckButton", 16);
		go("MissionModeButton", 4);
		backToModes();
		go("EndlessModeButton", 17);
		backToModes();
		go("PvpModeButton", 12);
		backToModes();
		go("WideButton", 6);
		assertTrue(GameManager.getPlayerState().isChallenge());
	}
}
