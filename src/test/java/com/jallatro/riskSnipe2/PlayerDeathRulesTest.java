package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.scene.Button2;

import com.jallatro.battle.BattleController;
import com.jallatro.battle.FailReason;
import com.jallatro.ui.dialog.ReliveDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Loss rule: a player whose HP reaches 0 falls (PlayerEndAction), the battle pauses on the relive offer, and
 * declining it ends the run as HpUnderZero on the fail screen (8).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PlayerDeathRulesTest {
	@Test
	public void deadPlayerDecliningReliveLoses() {
		GameHost host = MissionJobTest.startPastTutorial();
		BattleController battle = MissionJobTest.enterFirstBattle(host);

		// Enemy fire has taken the player's last HP.
		battle.stage.hero.takeDamage(100000);
		Button2 close = MissionJobTest.waitFor(host, "ui.dialog.ReliveCloseButton");
		assertNotNull("the relive offer", close);
		assertNotNull(host.find(ReliveDialog.class));
		// Not failed yet: the relive offer holds the run open until it is declined.
		assertFalse(battle.isFailed);

		host.frames(30);
		host.tap(close);
		// Declining leads to the fail screen (8) within 600 frames, with HpUnderZero as the
		// reason.
		assertTrue(host.until(8, 600));
		assertTrue(battle.isFailed);
		assertEquals(FailReason.HpUnderZero, battle.failReason);
	}
}
