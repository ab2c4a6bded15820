/*
 * Checks RechargeEvent's tier grants. The event is enabled over a period reaching a day either
 * side of now, and three tiers are loaded at 1000, 2000 and 3000. Recharges of 600, 600, 300 and
 * 2000 are then added, and the rewarded level and item counts 0, 1 and 2 are compared with their
 * starting values each time. A last recharge made after disabling the event must leave the period
 * total at 3500.
 */
package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jallatro.event.ui.RechargeEvent;
import com.jallatro.gameplay.GameProgress;
import com.jallatro.main.GameManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Date;

/** The recharge event's tiers: the period's total reaches a tier, every tier up to it is granted, each only once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RechargeEventRulesTest {
	@Test
	public void tiersReachedByThePeriodTotalAreGrantedOnce() {
		GameHost host = RangeJobTest.returningPlayer();
		assertTrue(host.until(11, 900));
		RechargeEvent event = RechargeEvent.getInstance();
		long now = System.currentTimeMillis();
		event.setEnabled(true);
		// 86400000 ms is one day, so the current time falls inside the period on both sides.
		event.setPeriod(new Date(now - 86400000L), new Date(now + 86400000L));
		// Tiers are separated by }-{ and fields by %; the first field matches the thresholds the
		// assertions rely on, and the third and fourth fields line up with the item index and
		// amount checked below.
		event.loadTiers("1000%1%0%5%医疗包*5}-{2000%1%1%7%手雷*7}-{3000%1%2%9%穿甲弹*9", false);
		GameProgress progress = GameManager.getGameState();
		int kits = progress.getItemCount(0), grenades = progress.getItemCount(1), bullets = progress.getItemCount(2);

		event.addRecharge(600);
		assertEquals("below the first tier", -1, event.getRewardedLevel());
		assertEquals(kits, progress.getItemCount(0));
		event.addRecharge(600);
		assertEquals("1200 reaches the first tier", 0, event.getRewardedLevel());
		assertEquals(kits + 5, progress.getItemCount(0));
		event.addRecharge(300);
		assertEquals("the first tier is not granted again", kits + 5, progress.getItemCount(0));
		event.addRecharge(2000);
		// 600 + 600 + 300 + 2000 = 3500 clears both 2000 and 3000, so one add grants tiers 1 and 2
		// together, while tier 0 keeps its single earlier grant.
		assertEquals("3500 passes the second and third tiers at once", 2, event.getRewardedLevel());
		assertEquals(grenades + 7, progress.getItemCount(1));
		assertEquals(bullets + 9, progress.getItemCount(2));
		assertEquals(kits + 5, progress.getItemCount(0));

		event.setEnabled(false);
		event.addRecharge(5000);
		assertEquals("outside the event nothing counts", 3500, event.getPeriodAmount());
	}
}
