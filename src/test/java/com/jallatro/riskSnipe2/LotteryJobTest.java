package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import app.scene.Button2;
import app.scene.SceneManager;
import app.scene.SceneNode;

import com.jallatro.ai.Actor;
import com.jallatro.battle.BattleController;
import com.jallatro.gameplay.GameProgress;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;
import com.jallatro.ui.dialog.ChartDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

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
		shadowOf(host.activity.getSystemService(TelephonyManager.class)).setSimOperator("46000");
		GameProgress state = MissionJobTest.enterFirstMission(host);
		MissionJobTest.tap(host, "StartButton");
		assertTrue(host.until(2, 300));
		BattleController battle = GameManager.getPlayerState();
		MissionJobTest.waitFor(host, "TouchTestButton");
		// the win itself is the battle's job: here the enemies fall as they come
		for (int i = 0; i < 1500 && !battle.isFinished; i++) {
			for (Actor unit : new ArrayList<Actor>(battle.stage.units))
				if (unit.getHp() > 0)
					unit.takeDamage(100000F);
			host.frames(1);
		}
		assertTrue(host.until(14, 300));

		long before = wealth(state);
		MissionJobTest.tap(host, "LotteryBackButton");
		host.frames(150);
		assertTrue("the picked box's prize is granted", wealth(state) > before);
		assertNotNull(host.find(ChartDialog.class));
		host.tap(button(host, "com.jallatro.ui.dialog.ChartOkButton"));
		host.frames(150);
		for (Object box : (Object[]) field(SceneManager.getInstance().getCurrentScene(), "rewardSlots"))
			assertTrue("every box shows its prize", ((SceneNode) field(box, "itemName")).isVisible());

		before = wealth(state);
		MissionJobTest.tap(host, "RechargeButton");
		host.newLogs();
		host.tap(button(host, "com.jallatro.ui.dialog.ConfirmOkButton"));
		assertTrue("the billing stand-in answers unpaid", host.newLogs().contains("onResult: code=2"));
		assertEquals("unpaid: nothing more granted", before, wealth(state));
		assertTrue("the buttons come back", button(host, "com.jallatro.ui.stage.GiveUpButton").isEnabled());
		assertEquals(14, host.scene());
		assertTrue("the countdown runs on to the result", host.until(7, 900));
	}

	/** Coins, items and guns owned together: each prize adds to it. */
	private static long wealth(GameProgress state) {
		long sum = state.getCoins();
		for (int i = 0; i < GameConfig.itemTypeNames.length; i++)
			sum += state.getItemCount(i);
		for (int[] gun : GameConfig.spawnRules)
			sum += gun[0] >= 0 ? 1 : 0;
		return sum;
	}

	private static Object field(Object owner, String name) throws ReflectiveOperationException {
		java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	private static Button2 button(GameHost host, String name) throws ClassNotFoundException {
		return (Button2) host.find(Class.forName(name));
	}
}
