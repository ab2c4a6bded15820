package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.engine.widget.ScrollList;
import app.scene.Button2;

import com.jallatro.gameplay.GameProgress;
import com.jallatro.main.GameManager;
import com.jallatro.quest.DailyQuestManager;
import com.jallatro.quest.QuestInfo;
import com.jallatro.quest.SvrQuestDialog;
import com.jallatro.ui.dialog.LevelUpDialog;
import com.jallatro.ui.dialog.QuestScreen;
import com.jallatro.ui.dialog.StarCountDialog;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 17: a player who has cleared the first three stages opens the quests from the hub; the stage-clear
 * achievement is ready, its prize is claimed once and the achievement moves on to its next tier; the server's daily
 * quest, done, is claimed from the side panel, and the star-count prize from mission select.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class QuestJobTest {
	@Test
	public void achievementPrizeIsClaimedOnce() throws Exception {
		String locked = "-2#-2#-2#-2#-2#-2#-2#-2#-2#-2#-2#-2#-2#-2#-2";
		// locked.substring(2) drops the first "-2", so the second world reads -1, then fourteen
		// -2: 15 entries like the others, with worlds split by "&&".
		String stars = "7#7#7#7#-2#-2#-2#-2#-2#-2#-2#-2#-2#-2#-2&&-1" + locked.substring(2) + "&&" + locked;
		// Day number after shifting the clock by 19200 s: at 1,700,000,000 s it is (1,700,000,000
		// + 19,200) / 86,400 = 19,676.
		long today = (System.currentTimeMillis() / 1000L + 19200L) / 86400L;
		// A level 3 player (hard worlds open), 128 experience short of level 4, logged in earlier today, with the
		// server's quest of the day (use 3 items, for 200 coins) done and its dialog already seen.
		RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0).edit()
				.putString("22", stars).putInt("71", 3).putInt("72", 200).putLong("201", today).putBoolean("377", false).putString("371", "256^0^-1^3^3^1^500^0#0#200^0").commit();
		// The game server offers the daily-quest activity (type 48).
		RuntimeEnvironment.getApplication().getSharedPreferences("local_game_server", 0).edit()
				.putString("activities", "[{\"type\":48,\"id\":1,\"g1\":\"0#0#0#0#0\"}]").commit();
		GameHost host = WeaponsJobTest.startAtHub();
		MissionJobTest.tap(host, "StartButtonThree");
		host.frames(60);
		assertNotNull(host.find(QuestScreen.class));
		int ready = QuestScreen.getInstance().countAchievementReady();
		assertTrue(ready > 0);

		// On the daily tab, the first daily quest's prize, not earned, pays nothing; the hidden achievement list
		// under it, led by the ready one, takes no taps.
		GameProgress player = GameManager.getGameState();
		long coins = player.getCoins();
		Class<?> prize = Class.forName("com.jallatro.ui.dialog.QuestPrizeButton");
		host.tap((Button2) host.find(prize));
		host.frames(30);
		assertEquals(coins, player.getCoins());
		assertEquals(ready, QuestScreen.getInstance().countAchievementReady());

		// The achievements tab, then the prize of the ready one, listed first.
		host.tap(315, 57);
		MissionJobTest.tap(host, "ui.dialog.QuestPrizeButton");
		host.frames(30);
		assertEquals(coins + 500, player.getCoins());
		// The claim is recorded in slot 3 of the once tasks, which stays at 1 when the next tier
		// is refused.
		assertEquals(1, player.getOnceTasks()[3]);
		assertEquals(ready - 1, QuestScreen.getInstance().countAchievementReady());
		// Its 150 experience raise the level: the level-up dialog's OK, on screen, closes it.
		assertNotNull(host.find(LevelUpDialog.class));
		MissionJobTest.tap(host, "ui.dialog.LevelUpOkButton");
		host.frames(30);
		assertNull(host.find(LevelUpDialog.class));

		// To the daily tab and back: the achievement's next tier, not reached, pays nothing.
		host.tap(123, 57);
		host.tap(315, 57);
		host.tap((Button2) host.find(prize));
		host.frames(30);
		assertEquals(coins + 500, player.getCoins());
		assertEquals(1, player.getOnceTasks()[3]);

		// The quest screen's close button; the side panel's quest button opens the server's quest; its prize is paid
		// and the next quest follows.
		MissionJobTest.tap(host, "ui.dialog.QuestCloseButton");
		host.frames(60);
		QuestInfo done = DailyQuestManager.getInstance().getCurrentQuest(0);
		MissionJobTest.tap(host, "QuestButton");
		assertNotNull(host.find(SvrQuestDialog.class));
		MissionJobTest.tap(host, "quest.PrizeButton");
		// The daily quest pays 200 on top of the achievement's 500: coins + 700.
		assertEquals(coins + 700, player.getCoins());
		assertNotSame(done, DailyQuestManager.getInstance().getCurrentQuest(0));
		MissionJobTest.tap(host, "ui.dialog.ChartOkButton");
		host.back();

		// Mission select offers the star-count prizes: 12 stars earn the 10-star prize (10000 coins), once.
		MissionJobTest.tap(host, "MenuCheckButton");
		assertTrue(host.until(16, 300));
		MissionJobTest.tap(host, "MissionModeButton");
		assertTrue(host.until(4, 300));
		host.frames(90);
		// The dialog may open by itself; the button is tapped only when it didn't.
		if (host.find(StarCountDialog.class) == null)
			MissionJobTest.tap(host, "StarCountButton");
		Button2 starPrize = MissionJobTest.waitFor(host, "ui.dialog.GetPrizeButton");
		host.frames(30);
		host.tap(starPrize);
		// The 10-star prize adds 10000: 500 + 200 + 10000 = 10700.
		assertEquals(coins + 10700, player.getCoins());
		MissionJobTest.tap(host, "ui.dialog.ChartOkButton");
		// A second tap pays nothing: the prize is given once.
		host.tap(starPrize);
		assertEquals(coins + 10700, player.getCoins());
		// The list shows three of its nine rows; drags up bring the last (90 stars, not earned) on screen, and it
		// pays nothing.
		Field list = StarCountDialog.class.getDeclaredField("prizeList");
		list.setAccessible(true);
		List<?> rows = ((ScrollList) list.get(host.find(StarCountDialog.class))).items;
		Field rowButton = rows.get(8).getClass().getDeclaredField("getPrizeButton");
		rowButton.setAccessible(true);
		// Each drag moves 280 px up, from 390 to 110.
		for (int i = 0; i < 3; i++)
			host.drag(400, 390, 400, 110);
		host.frames(30);
		host.tap((Button2) rowButton.get(rows.get(8)));
		assertEquals(coins + 10700, player.getCoins());
		MissionJobTest.tap(host, "ui.dialog.StarCountCloseButton");
		host.frames(30);
		assertNull(host.find(StarCountDialog.class));
	}
}
