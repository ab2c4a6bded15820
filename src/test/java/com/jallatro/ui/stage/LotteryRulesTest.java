package com.jallatro.ui.stage;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.jallatro.main.GameManager;
import com.jallatro.riskSnipe2.GameHost;
import com.jallatro.ui.dialog.GuideController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The lottery's draw rules: which pool the boxes come from, and the bonus total's range. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LotteryRulesTest {
	@Test
	public void drawsFromTheirPools() {
		GameHost host = new GameHost();
		assertTrue(host.until(11, 900));
		// guide step 14 pending (the first lottery): the four other boxes come from the plain pool
		LotteryScreen first = open(3);
		for (int i = 0; i < 5; i++) {
			assertTrue(contains(first.pool, first.results[i]));
			for (int j = 0; j < i; j++) // a prize drawn once is not dealt into another box
				assertNotSame(first.results[j], first.results[i]);
		}

		// afterwards the boxes come from the bonus pool, redrawn until their values total 3200..4500
		GuideController.getInstance().onStepFinished(14, 0);
		for (int round = 0; round < 20; round++) {
			LotteryScreen screen = open(round % 5);
			int total = 0;
			for (int i = 0; i < 5; i++) {
				total += screen.results[i].value;
				if (i != screen.selectedSlot)
					assertTrue(contains(screen.bonusPool, screen.results[i]));
			}
			// the redraw gives up after 500 tries when no single box's value can fit (the game logs it and keeps the boxes)
			assertTrue("total " + total, total >= 3200 && total <= 4500 || screen.drawCount == 500);
		}
	}

	/** A lottery as the player meets it after picking box `slot`. */
	private static LotteryScreen open(int slot) {
		LotteryScreen screen = new LotteryScreen();
		screen.onHide();
		screen.selectedSlot = slot;
		LotteryScreen.redrawSelected(screen);
		LotteryScreen.drawPrizes(screen);
		return screen;
	}

	private static boolean contains(PrizeItem[] pool, PrizeItem item) {
		for (PrizeItem p : pool)
			if (p == item)
				return true;
		return false;
	}
}
