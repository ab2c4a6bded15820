package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jallatro.ui.dialog.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 23: the update check is set up at start; its stand-in answers no update, so the title shows no prompt. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class UpdateJobTest {
	@Test
	public void noUpdateNoPrompt() throws Exception {
		GameHost host = new GameHost();
		// Checked before any frame runs: the update check is created when the activity starts.
		assertNotNull("the update check is set up", host.activity.updateGame);
		assertTrue(host.until(11, 900));
		host.frames(200);
		assertNotNull("the intro is over", TitleJobTest.button(host, "StartButton2"));
		assertFalse(host.activity.upgradeRequired);
		assertNull("no update prompt", host.find(ConfirmDialog.class));
	}
}
