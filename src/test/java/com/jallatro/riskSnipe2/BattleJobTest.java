package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.scene.Button2;
import app.scene.SceneManager;
import app.scene.SceneNode;

import com.jallatro.battle.BattleController;
import com.jallatro.gameplay.GameProgress;
import com.jallatro.main.GameManager;
import com.jallatro.main.SceneRenderer;
import com.jallatro.tools.GameConfig;
import com.threed.jpct.SimpleVector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

/** Job 7: the first mission's battle: intro, enemies, aim, scope, fire, reload, crouch, an item. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BattleJobTest {
	@Test
	public void battleControls() throws Exception {
		GameHost host = MissionJobTest.startPastTutorial();
		// The intro ends with the HUD shown; the wave's enemies come on.
		BattleController battle = MissionJobTest.enterFirstBattle(host);
		GameProgress state = GameManager.getGameState();
		host.frames(120);
		assertFalse(battle.stage.units.isEmpty());

		// Dragging on the pad turns the view.
		SimpleVector before = SceneRenderer.camera.getDirection();
		// A 60 px vertical drag on the pad.
		host.drag(400, 200, 400, 260);
		host.frames(5);
		// Compares direction vectors, so any turn moving the direction by more than 0.01 passes.
		assertTrue(SceneRenderer.camera.getDirection().distance(before) > 0.01F);

		// The first press raises the scope; crouching (the down button) leaves it.
		MissionJobTest.tap(host, "TouchTestButton");
		host.frames(60);
		assertTrue(battle.isAiming());
		MissionJobTest.tap(host, "QuitButton");
		host.frames(60);
		assertFalse(battle.isAiming());
		// Scope up again, and the next press fires one round.
		MissionJobTest.tap(host, "TouchTestButton");
		host.frames(60);
		assertTrue(battle.isAiming());
		int clip = battle.getPlayer().getAmmo();
		MissionJobTest.tap(host, "TouchTestButton");
		// Counted on the tap itself, before any frame runs.
		assertEquals(1, GameManager.getGameData().shotsFired);
		assertEquals(clip - 1, battle.getPlayer().getAmmo());
		// The reload button refills the empty clip once its bar has run.
		MissionJobTest.tap(host, "GameStartButton");
		// Waits at most 300 frames for the refill.
		for (int i = 0; i < 300 && battle.getPlayer().getAmmo() < clip; i++)
			host.frames(1);
		assertEquals(clip, battle.getPlayer().getAmmo());

		// Item slot 3 (slow motion): none held, so one is bought with coins and used.
		long coins = state.getCoins();
		// Slot indices count only ItemButton2 children, in child order.
		host.tap(itemSlot(3));
		host.frames(5);
		assertTrue(battle.stage.actionQueue.isDopeRequested());
		// The price comes from the same index 3 as the slot tapped.
		assertEquals(coins - GameConfig.itemPrices[3], state.getCoins());
	}

	/** The battle HUD's item slot of the given index (GameHost.find answers the first one only). */
	private static Button2 itemSlot(int index) throws ReflectiveOperationException {
		// children is private, hence reflection.
		Field children = SceneNode.class.getDeclaredField("children");
		children.setAccessible(true);
		Class<?> type = Class.forName("com.jallatro.ui.stage.ItemButton2");
		int seen = 0;
		for (Object child : (List<?>) children.get(SceneManager.getInstance().getCurrentScene()))
			if (type.isInstance(child) && seen++ == index)
				return (Button2) child;
		throw new AssertionError("no item slot " + index);
	}
}
