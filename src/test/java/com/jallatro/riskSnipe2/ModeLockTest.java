package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.scene.SceneManager;

import com.jallatro.ui.dialog.ConfirmDialog;
import com.jallatro.ui.stage.ModeSelectPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Mode select's locks: before the guide's first battle (step 2) endless and PvP only tell how to unlock. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ModeLockTest {
	private GameHost host;

	/** A tap on the locked mode leads nowhere (the guide holds the screen); the page's own check shows the unlock text. */
	private void refused(String name, Runnable select) {
		// Scene 16 is mode select: neither the tap nor the page's own handler leaves it.
		MissionJobTest.tap(host, name);
		host.frames(60);
		assertEquals(name, 16, host.scene());
		// Calls the page's handler directly, since the guide holds the tap itself.
		select.run();
		host.frames(60);
		assertEquals(name, 16, host.scene());
		assertNotNull(name, host.find(ConfirmDialog.class));
		MissionJobTest.tap(host, "ui.dialog.ConfirmOkButton");
		host.frames(30);
		assertNull(host.find(ConfirmDialog.class));
	}

	@Test
	public void endlessAndPvpStayLockedUntilTheFirstBattle() {
		host = new GameHost();
		assertTrue(host.until(11, 800));
		MissionJobTest.tap(host, "StartButton2");
		assertTrue(host.until(3, 300));
		// A new player: the guide talks on the hub, then its start button leads on to mode select.
		host.frames(120);
		// The centre of the 800 x 480 screen, to move the guide's talk on.
		host.tap(400, 240);
		MissionJobTest.tap(host, "ui.dialog.BaseButton");
		assertTrue(host.until(16, 300));
		ModeSelectPage page = (ModeSelectPage) SceneManager.getInstance().getCurrentScene();
		refused("EndlessModeButton", page::onEndlessSelected);
		refused("PvpModeButton", page::onPvpSelected);
		// The guide's own button still leads on to mission select (4).
		MissionJobTest.tap(host, "ui.dialog.GuardPlayButton");
		assertTrue(host.until(4, 300));
	}
}
