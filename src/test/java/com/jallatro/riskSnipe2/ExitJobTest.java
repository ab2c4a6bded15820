package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jallatro.ui.dialog.ConfirmDialog;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 24: Back on the title asks, and confirming goes through the billing SDK's exit (stand-in: the user confirms),
 * which finishes the Activity and then calls System.exit(0). The exit is refused here so the JVM lives on to check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ExitJobTest {
	@Test
	@SuppressWarnings("removal")
	public void backThenConfirmFinishesTheActivity() throws Exception {
		GameHost host = new GameHost();
		assertTrue(host.until(11, 900));
		host.frames(200);
		host.back();
		assertNotNull("Back on the title asks", host.find(ConfirmDialog.class));
		assertFalse(host.activity.isFinishing());
		// Marks the log position so the later check sees only lines written during the exit.
		host.newLogs();
		RefuseExit refuse = new RefuseExit(host.activity);
		// The manager is installed just before the tap and removed in finally, so later code in
		// this JVM can exit normally.
		System.setSecurityManager(refuse);
		try {
			host.tap(TitleJobTest.button(host, "com.jallatro.ui.dialog.ConfirmOkButton"));
			// Reached only if the tap ends without any call to System.exit.
			fail("the confirmed exit ends the process");
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(null);
		}
		// Only the first exit is recorded, so this is its status.
		assertEquals(Integer.valueOf(0), refuse.status);
		assertTrue("the billing SDK's exit confirms", host.newLogs().contains("System.exit"));
		assertTrue("the Activity is finished before the process ends", refuse.finishedFirst);
	}

	/** Test-only: turns System.exit into an exception, noting its status and whether the Activity was finished by then. */
	@SuppressWarnings("removal")
	private static final class RefuseExit extends SecurityManager {
		private final MainActivity activity;
		Integer status;
		boolean finishedFirst;

		RefuseExit(MainActivity activity) {
			this.activity = activity;
		}

		/**
		 * Every other check passes, so only exit is refused and the manager can be removed again.
		 */
		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void checkExit(int code) {
			// Later exits still throw but keep the first code and finishing state.
			if (status == null) {
				status = code;
				finishedFirst = activity.isFinishing();
			}
			throw new SecurityException("exit " + code);
		}
	}
}
