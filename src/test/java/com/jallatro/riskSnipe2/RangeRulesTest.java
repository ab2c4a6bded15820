/*
 * Drives DabaManager's bullet rules directly, without any screen taps. After the title is reached,
 * coins are set so that one purchase leaves 500; a second purchase must then change neither the
 * coins nor the round count. The rounds are next drained down to one, whose four single shots
 * succeed, and a fifth shot fails with zero rounds left.
 */
package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jallatro.daba.DabaManager;
import com.jallatro.gameplay.GameProgress;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The shooting range's bullets: a round of four is bought with coins, refused when coins are short; each shot spends one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RangeRulesTest {
	@Test
	public void bulletsBoughtWithCoinsRefusedWhenShortAndSpentPerShot() {
		GameHost host = RangeJobTest.returningPlayer();
		assertTrue(host.until(11, 900));
		GameProgress progress = GameManager.getGameState();
		DabaManager range = DabaManager.getInstance();
		// The third argument adds to the coins, so adding cost + 500 - current sets the balance to
		// exactly cost + 500; for example, 1200 held at a cost of 1000 gives +300, making 1500.
		progress.applyReward(0, 0, GameConfig.bulletPurchaseCost + 500 - (int) progress.getCoins());
		int rounds = range.getRound();

		range.buyBullet();
		assertEquals(500, progress.getCoins());
		assertEquals(rounds + 1, range.getRound());
		range.buyBullet();
		assertEquals("refused: coins are short", 500, progress.getCoins());
		assertEquals(rounds + 1, range.getRound());

		// getRound falls by one for every four bullets spent, as the four single shots below take
		// it from 1 to 0; each -4 step drains one round, whatever the starting count.
		while (range.getRound() > 1)
			range.addBulletPoints(-4);
		for (int shot = 0; shot < 4; shot++)
			assertTrue(range.addBulletPoints(-1));
		assertFalse("no bullet left", range.addBulletPoints(-1));
		assertEquals(0, range.getRound());
	}
}
