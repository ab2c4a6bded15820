package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jallatro.ui.dialog.ConfirmDialog;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The update prompt: when the update server answers with an optional update (the test plays the server, calling
 * the game's UpgradeListener as the update library would), the title shows its text once the intro ends, OK
 * starts the download, and the game goes on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class UpdatePromptRulesTest {
	@Test
	public void optionalUpdatePromptDownloadsAndPlayGoesOn() throws Exception {
		GameHost host = new GameHost();
		// Called before the title appears, as the update library would. The prompt waits until the
		// intro has ended.
		new UpgradeListener(host.activity).showUpgrade(true, "2.0", "0", "New versionbrUpdate now?", "", "http://update.example/game.apk");
		assertTrue(host.until(11, 900));
		host.frames(200);
		ConfirmDialog prompt = host.find(ConfirmDialog.class);
		assertEquals("QuitDialog", prompt.getClass().getSimpleName());
		Field text = ConfirmDialog.class.getDeclaredField("text");
		text.setAccessible(true);
		// "br" in the server's text becomes a line break: "New versionbrUpdate now?" is shown as
		// "New version\nUpdate now?".
		assertEquals("New version\nUpdate now?", text.get(prompt));

		host.tap(TitleJobTest.button(host, "com.jallatro.ui.dialog.ConfirmOkButton"));
		Intent download = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// OK opens the download link given to showUpgrade.
		assertEquals("http://update.example/game.apk", download.getDataString());
		assertFalse(prompt.isRunning());
		assertFalse("an optional update leaves the game running", host.activity.isFinishing());
		host.tap(TitleJobTest.button(host, "StartButton2"));
		assertTrue(host.until(3, 300));
	}
}
