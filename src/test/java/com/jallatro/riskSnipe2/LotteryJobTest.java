package com.jallatro.riskSnipe2;

import static com.jallatro.riskSnipe2.RangeJobTest.button;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.scene.SceneManager;
import app.scene.SceneNode;

import com.jallatro.gameplay.GameProgress;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;
import com.jallatro.ui.dialog.ChartDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 10: after a won mission the lottery (14): the picked box's prize is granted, the other four are revealed,
 * opening them all goes to billing, which answers unpaid (nothing granted, the countdown runs on), and the
 * countdown leads to the result screen (7).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LotteryJobTest {
	@Test
	public void pickRevealUnpaidOpenAllThenCountdown() throws Exception {
		GameHost host = MissionJobTest.startPastTutorial();
		MissionJobTest.enterFirstBattle(host);
		// the win itself is the battle's job: here the enemies fall as they come
		MissionJobTest.clearWave(host);
		assertTrue(host.until(14, 300));
		GameProgress state = GameManager.getGameState();

		// Wealth is taken before the pick, so any prize the box gives raises it.
		long before = wealth(state);
		MissionJobTest.tap(host, "LotteryBackButton");
		host.frames(150);
		assertTrue("the picked box's prize is granted", wealth(state) > before);
		assertNotNull(host.find(ChartDialog.class));
		host.tap(button(host, "ui.dialog.ChartOkButton"));
		host.frames(150);
		// Each box in the scene's rewardSlots must show its item name.
		for (Object box : (Object[]) field(SceneManager.getInstance().getCurrentScene(), "rewardSlots"))
			assertTrue("every box shows its prize", ((SceneNode) field(box, "itemName")).isVisible());

		before = wealth(state);
		MissionJobTest.tap(host, "RechargeButton");
		// Marks the log position so only billing lines written after the confirm are checked.
		host.newLogs();
		host.tap(button(host, "ui.dialog.ConfirmOkButton"));
		assertTrue("the billing stand-in answers unpaid", host.newLogs().contains("onResult: code=2"));
		assertEquals("unpaid: nothing more granted", before, wealth(state));
		assertTrue("the buttons come back", button(host, "ui.stage.GiveUpButton").isEnabled());
		assertEquals(14, host.scene());
		// Up to 900 frames, about 14 s, for the countdown to reach the result screen.
		assertTrue("the countdown runs on to the result", host.until(7, 900));
	}

	/** Coins, items and guns owned together: each prize adds to it. */
	private static long wealth(GameProgress state) {
		long sum = state.getCoins();
		for (int i = 0; i < GameConfig.itemTypeNames.length; i++)
			sum += state.getItemCount(i);
		// A gun counts as owned when its level is 0 or more. Example: 100 coins, 3 items and 2
		// guns sum to 105; only changes in the sum are compared.
		for (int[] gun : GameConfig.spawnRules)
			sum += gun[0] >= 0 ? 1 : 0;
		return sum;
	}

	private static Object field(Object owner, String name) throws ReflectiveOperationException {
		// Only the object's own class is searched, not its superclasses.
		java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
