package com.jallatro.riskSnipe2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A tip that has faded leaves no layer behind to take the Back key. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PvpTipRulesTest {
	/** The default nickname is one of the game's own that the server refuses (over 5 characters): a tip shows on entry. */
	@Test
	public void backLeavesPvpAfterTip() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0).edit().putString("75", "披着狼皮的兔子")
				.commit();
		// backToModes asserts that Back reaches mode select (16), which a leftover tip layer
		// taking the key would stop.
		ModeSelectJobTest.backToModes(PvpJobTest.enterMode("PvpModeButton", 12));
	}
}
