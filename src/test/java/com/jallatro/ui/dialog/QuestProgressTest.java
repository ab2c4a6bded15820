package com.jallatro.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.jallatro.gameplay.GameProgress;
import com.jallatro.gameplay.StatsTracker;
import com.jallatro.main.GameManager;
import com.jallatro.quest.DailyQuestManager;
import com.jallatro.quest.QuestInfo;
import com.jallatro.riskSnipe2.GameHost;
import com.jallatro.tools.GameConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Quest progress from play and prizes claimed once: daily tasks, the server's daily quest, star-count missions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class QuestProgressTest {
	@Test
	public void questsProgressFromPlayAndPayOnce() throws Exception {
		long today = (System.currentTimeMillis() / 1000L + 19200L) / 86400L;
		String locked = "-2#-2#-2#-2#-2#-2#-2#-2#-2#-2#-2#-2#-2#-2#-2";
		// Logged in earlier today, 12 stars (three bits each), and the server's quest of the day: use 3 items, for 200 coins.
		RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0).edit().putLong("201", today)
				.putString("22", "7#7#7#7#-1#-2#-2#-2#-2#-2#-2#-2#-2#-2#-2&&" + locked + "&&" + locked)
				.putString("371", "256^0^-1^0^3^1^500^0#0#200^0").commit();
		assertTrue(new GameHost().until(11, 800));
		GameProgress player = GameManager.getGameState();
		player.applyReward(1, 0, 6);

		// Daily task 0: use 3 items in missions. A use outside a battle does not count.
		int[][] grid = { { 0, -1, 300 }, { 3, -1, 100 } };
		DailyQuest task = new DailyQuest(QuestScreen.getInstance(), 0, 0, grid, "", GameConfig.challengeTasks[0][2]);
		assertEquals(0, task.state);
		player.applyReward(1, 0, -1);
		task.refresh();
		assertEquals(0, task.state);
		GameConfig.currentSceneId = 2;
		for (int i = 0; i < 3; i++)
			player.applyReward(1, 0, -1);
		GameConfig.currentSceneId = 11;
		task.refresh();
		assertEquals(1, task.state);
		long coins = player.getCoins();
		task.claim();
		assertEquals(coins + 300, player.getCoins());
		assertEquals(2, new DailyQuest(QuestScreen.getInstance(), 0, 0, grid, "", GameConfig.challengeTasks[0][2]).state);

		// The server quest counted the same four uses; its prize is paid once and the next quest follows.
		DailyQuestManager manager = DailyQuestManager.getInstance();
		QuestInfo done = manager.getCurrentQuest(0);
		assertTrue(manager.isCurrentRare());
		coins = player.getCoins();
		manager.completeCurrent(0);
		assertEquals(coins + 200, player.getCoins());
		assertNotSame(done, manager.getCurrentQuest(0));
		assertEquals("每日进度(2/10)", manager.getProgressText());
		// The day's last quest, once claimed, leaves the saved list, so a restart does not offer it again.
		java.lang.reflect.Field completed = DailyQuestManager.class.getDeclaredField("completed");
		completed.setAccessible(true);
		completed.setInt(manager, 9);
		manager.getCurrentQuest(0).completed = true;
		manager.completeCurrent(0);
		assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0).getString("371", "?"));

		// Star-count missions: 20 stars are too many, the 10-star prize is paid once.
		coins = player.getCoins();
		player.claimMission(1);
		assertEquals(coins, player.getCoins());
		player.claimMission(0);
		player.claimMission(0);
		assertEquals(coins + 10000, player.getCoins());

		// The count of energy items used in missions, which an achievement reads, outlasts a restart.
		player.applyReward(1, 3, 1);
		GameConfig.currentSceneId = 2;
		player.applyReward(1, 3, -1);
		GameConfig.currentSceneId = 11;
		int used = StatsTracker.queryStat("使用能量剂总数");
		assertTrue(used > 0);
		player.getStats().missionEnergySwordsTotal = 0;
		player.load();
		assertEquals(used, StatsTracker.queryStat("使用能量剂总数"));
	}
}
