package com.jallatro.riskSnipe2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jallatro.ai.Actor;
import com.jallatro.ai.BlindageProp;
import com.jallatro.battle.BattleController;
import com.jallatro.main.GameManager;
import com.jallatro.main.SceneRenderer;
import com.jallatro.weapon.ExplosionEffect;
import com.jallatro.weapon.ExplosionType;
import com.threed.jpct.Camera;
import com.threed.jpct.CollisionEvent;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 7: in the first mission the player drags the view onto an enemy, raises the scope and fires until it falls: the hits and the kill count. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class AimKillJobTest {
	@Test
	public void aimAndKill() throws Exception {
		GameHost host = MissionJobTest.startPastTutorial();
		BattleController battle = MissionJobTest.enterFirstBattle(host);
		host.frames(120);
		int clip = battle.getPlayer().getAmmo();

		List<Actor> units = null;
		for (int shot = 0; shot < 20 && GameManager.getGameData().deathCount == 0; shot++) {
			units = new ArrayList<Actor>(battle.stage.units);
			scopeOnNearest(host, battle, clip);
			assertTrue(battle.isAiming());
			if (shot == 0) { // in the scope the view follows a drag, sideways the same way as unscoped; the player leaves the scope and aims again
				SimpleVector view = SceneRenderer.camera.getDirection(), right = SceneRenderer.camera.getXAxis();
				host.drag(200, 200, 230, 200);
				assertTrue(SceneRenderer.camera.getDirection().calcAngle(view) > 0.01F);
				float scoped = dot(SceneRenderer.camera.getDirection(), right);
				MissionJobTest.tap(host, "QuitButton");
				host.frames(60);
				right = SceneRenderer.camera.getXAxis();
				host.drag(200, 200, 230, 200);
				assertTrue(scoped * dot(SceneRenderer.camera.getDirection(), right) > 0);
				continue;
			}
			MissionJobTest.tap(host, "TouchTestButton"); // fire
			host.frames(90);
		}
		// Bullets hit and killed the opening enemy; the kill is counted, and the fallen enemy leaves the wave (the mission
		// is won when none is left).
		assertTrue(GameManager.getGameData().hits > 0);
		assertEquals(1, GameManager.getGameData().deathCount);
		// another bullet on the fallen enemy counts neither a hit nor a second kill
		int hits = GameManager.getGameData().hits;
		Constructor<CollisionEvent> hit = CollisionEvent.class.getDeclaredConstructor(Object3D.class, Object3D.class, SimpleVector.class);
		hit.setAccessible(true);
		for (Actor unit : units)
			if (unit.getHp() <= 0 && !(unit instanceof BlindageProp))
				unit.onCollision(hit.newInstance(unit, unit, unit.getTransformedCenter()));
		assertEquals(hits, GameManager.getGameData().hits);
		assertEquals(1, GameManager.getGameData().deathCount);
		// nor does a grenade's blast over an enemy already fallen (the next one, struck down as it comes on)
		Actor next = null;
		for (int i = 0; i < 600 && (next = nearest(battle)) == null; i++)
			host.frames(1);
		next.takeDamage(100000F);
		int kills = GameManager.getGameData().oneShotKills, bonus = GameManager.getGameData().getBonus();
		battle.stage.actionQueue.enqueue(new ExplosionEffect(ExplosionType.ShouLei, next.getTransformedCenter(), 5F, 1F));
		host.frames(2);
		assertEquals(kills, GameManager.getGameData().oneShotKills);
		assertEquals(bonus, GameManager.getGameData().getBonus());
		for (int i = 0; i < 300 && fallen(battle); i++)
			host.frames(1);
		assertFalse(fallen(battle));
	}

	static void scopeOnNearest(GameHost host, BattleController battle, int clip) {
		scopeOn(host, battle, clip, -1);
	}

	/**
	 * Leaves the scope, reloads an empty clip, turns the view onto a live enemy (the nearest, or with pick >= 0 the
	 * pick-th of the stage's, wrapping), raises the scope and aims again.
	 */
	static void scopeOn(GameHost host, BattleController battle, int clip, int pick) {
		if (battle.isAiming()) { // crouching leaves the scope
			MissionJobTest.tap(host, "QuitButton");
			host.frames(60);
		}
		if (battle.getPlayer().getAmmo() == 0) {
			MissionJobTest.tap(host, "GameStartButton");
			for (int i = 0; i < 300 && battle.getPlayer().getAmmo() < clip; i++)
				host.frames(1);
		}
		for (int i = 0; i < 600 && nearest(battle) == null; i++)
			host.frames(1);
		Actor enemy = pick < 0 ? nearest(battle) : live(battle).get(pick % live(battle).size());
		turnOnto(host, enemy);
		MissionJobTest.tap(host, "TouchTestButton"); // scope up
		host.frames(60);
		if (enemy.getHp() > 0) // in the scope, onto the enemy as it walks
			turnOnto(host, enemy);
	}

	/** Drags on the pad (sideways, then up/down) until the enemy sits in the middle of the view. */
	private static void turnOnto(GameHost host, Actor enemy) {
		float[] sign = { 1, 1 };
		for (int i = 0; i < 30; i++) {
			float[] err = error(enemy);
			if (Math.abs(err[0]) < 0.4F && Math.abs(err[1]) < 0.4F)
				return;
			int axis = Math.abs(err[0]) >= 0.4F ? 0 : 1;
			float px = Math.max(-100, Math.min(100, sign[axis] * err[axis] * 8));
			host.drag(200, 200, 200 + (axis == 0 ? px : 0), 200 + (axis == 1 ? px : 0));
			host.frames(2);
			if (Math.abs(error(enemy)[axis]) > Math.abs(err[axis]))
				sign[axis] = -sign[axis];
		}
	}

	private static boolean fallen(BattleController battle) {
		for (Actor unit : battle.stage.units)
			if (unit.getHp() <= 0)
				return true;
		return false;
	}

	/** The live enemy closest to the view's middle. */
	private static Actor nearest(BattleController battle) {
		Actor best = null;
		for (Actor unit : live(battle))
			if (best == null || off(unit) < off(best))
				best = unit;
		return best;
	}

	private static List<Actor> live(BattleController battle) {
		List<Actor> live = new ArrayList<Actor>();
		for (Actor unit : battle.stage.units)
			if (unit.getHp() > 0 && !(unit instanceof BlindageProp))
				live.add(unit);
		return live;
	}

	private static float off(Actor unit) {
		float[] err = error(unit);
		return Math.abs(err[0]) + Math.abs(err[1]);
	}

	/** The enemy's bearing off the view's middle, in degrees: sideways, up/down. */
	private static float[] error(Actor enemy) {
		Camera cam = SceneRenderer.camera;
		SimpleVector to = enemy.getTransformedCenter().calcSub(cam.getPosition());
		float z = dot(to, cam.getDirection());
		return new float[] { (float) Math.toDegrees(Math.atan2(dot(to, cam.getXAxis()), z)),
				(float) Math.toDegrees(Math.atan2(dot(to, cam.getBack().getYAxis()), z)) };
	}

	private static float dot(SimpleVector a, SimpleVector b) {
		return a.x * b.x + a.y * b.y + a.z * b.z;
	}
}
