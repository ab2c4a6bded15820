package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.scene.Button2;

import com.jallatro.gameplay.GameProgress;
import com.jallatro.main.GameManager;
import com.jallatro.pvp.PvpHonorManager;
import com.jallatro.tools.Prefs;
import com.jallatro.ui.dialog.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 19: PvP from the hub: rank list from the game-server stand-in, tabs, nickname, an AI match given up, its result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PvpJobTest {
	/** A player past the tutorial (guide steps saved as done), so PvP is unlocked. */
	static GameHost startPastTutorial() {
		// The same guide save as MissionJobTest.startPastTutorial, without coins, and 250 frames
		// more before the first tap.
		RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0).edit()
				.putString("300", "3#0#]-[16#0#]-[4#0#]-[2#0#]-[7#0#]-[5#0#]-[14#0#").commit();
		GameHost host = new GameHost();
		assertTrue(host.until(11, 900));
		host.frames(250);
		return host;
	}

	/** A player past the tutorial, from the start through the hub and mode select to a mode's screen. */
	static GameHost enterMode(String modeButton, int scene) throws Exception {
		GameHost host = startPastTutorial();
		tap(host, "ui.stage.StartButton2", 3);
		tap(host, "ui.stage.MenuCheckButton", 16);
		tap(host, "ui.stage." + modeButton, scene);
		return host;
	}

	/** Taps the first visible button of the (package-private) class, then waits for the scene. */
	static void tap(GameHost host, String buttonClass, int scene) throws Exception {
		Class<?> type = Class.forName("com.jallatro." + buttonClass);
		// Up to 600 frames for the button to show; unlike MissionJobTest.tap, it need not be
		// enabled.
		for (int i = 0; i < 600 && host.find(type) == null; i++)
			host.frames(1);
		Button2 button = (Button2) host.find(type);
		assertTrue(buttonClass + " not shown", button != null);
		host.tap(button);
		// The scene must follow within 600 frames, and 60 more pass before the next tap.
		assertTrue(buttonClass + " did not lead to " + scene, host.until(scene, 600));
		host.frames(60);
	}

	@Test
	public void rankListNicknameMatchAndResult() throws Exception {
		GameHost host = enterMode("PvpModeButton", 12);
		PvpHonorManager pvp = PvpHonorManager.getInstance();
		assertEquals(5, pvp.getRankList().size()); // the stand-in's rivals; nothing submitted yet
		// -1: no rank before any score is submitted.
		assertEquals(-1, pvp.getMyRank());

		tap(host, "pvp.ConfirmButton", 12); // rank tab
		tap(host, "pvp.Tab0Button", 12); // honor production
		tap(host, "pvp.Tab1Button", 12); // honor shop
		tap(host, "pvp.RetryButton", 12); // buying a medkit with no honor is refused
		assertTrue(ConfirmDialog.getInstance().isRunning());
		assertEquals(0L, pvp.getHonorPoints());
		host.frames(250); // the notice fades
		tap(host, "pvp.CardButton", 12); // nickname
		tap(host, "ui.dialog.NameInputButton", 12);
		host.type("狙王");
		tap(host, "ui.dialog.SureButton", 12);
		// The typed nickname is kept as the device key.
		assertEquals("狙王", GameProgress.getDeviceKey());

		tap(host, "pvp.RefreshButton", 6); // match: the room rolls an opponent, then loads
		assertTrue(GameManager.getPlayerState().isPvp());
		host.frames(120);
		tap(host, "ui.stage.StartButton", 2);
		tap(host, "ui.stage.ResetButton", 2); // pause in PvP asks to give up
		tap(host, "ui.dialog.ConfirmOkButton", 13);
		// A match given up leaves nothing to settle.
		assertFalse(pvp.settleReady);
		assertTrue(Prefs.getString("87", "").contains("#0#0")); // the lost match is in the log
		host.frames(120);
		tap(host, "pvp.OkButton", 12);
	}
}
