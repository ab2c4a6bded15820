/*
 * Saves a level and experience into the "MainActivity" preferences and starts at the hub, then
 * taps the submenu button at index 9. It then gathers every text in the current scene and looks
 * for values from row 2 of GameConfig.characterStats, then checks that going back makes
 * host.until(3, 300) true.
 */
package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertTrue;

import app.scene.SceneManager;
import app.scene.SceneNode;
import app.scene.TextBlock;

import com.jallatro.tools.GameConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 12: the hub's base button opens the upgrade screen, which shows the player's level and stats. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class UpgradeJobTest {
	/** The texts of every TextBlock under the node. */
	private static void texts(SceneNode node, List<String> out) throws ReflectiveOperationException {
		// Each node's string goes in before its children's, so texts come out depth-first in child
		// order.
		if (node instanceof TextBlock)
			out.add(((TextBlock) node).updateIndices());
		// The field is looked up on SceneNode, where it is declared, so this works for every
		// subclass; a missing field throws NoSuchFieldException.
		Field children = SceneNode.class.getDeclaredField("children");
		children.setAccessible(true);
		for (Object child : (List<?>) children.get(node))
			texts((SceneNode) child, out);
	}

	@Test
	public void upgradeScreenShowsThePlayersStats() throws Exception {
		// A returning player of level 3 with 40 experience points.
		RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0).edit().putInt("71", 3).putInt("72", 40).commit();
		GameHost host = WeaponsJobTest.startAtHub();
		PvpJobTest.tap(host, "ui.stage.MenuSubmenuButton", 9);

		List<String> shown = new ArrayList<String>();
		texts(SceneManager.getInstance().getCurrentScene(), shown);
		float[] row = GameConfig.characterStats[2];
		assertTrue(shown.toString(), shown.contains("40/" + (int) row[0]));
		assertTrue(shown.toString(), shown.contains("" + (int) row[1]));
		assertTrue(shown.toString(), shown.contains("" + (int) row[2]));
		assertTrue(shown.toString(), shown.contains(GameConfig.statNames[0]));
		// The cast binds before the division, so a row[6] of 25 gives "+2.5%" and 30 gives
		// "+3.0%".
		assertTrue(shown.toString(), shown.contains("+" + (int) row[6] / 10.0f + "%"));

		host.back();
		assertTrue(host.until(3, 300));
	}
}
