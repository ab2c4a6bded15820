/*
 * Keeps the running tallies of one battle: shots, hits, kill kinds, hero health, ammo, and a map
 * of per-unit KillCounter objects. reset() starts a battle by taking the current game state,
 * refilling ammo from the current gun's capacity column in GameConfig.unitStats and zeroing the
 * counters. getAmmoText reads that stored state, so reset must run before it. Kill counters are
 * created on demand by getKillCounter and summed by countUnits and countAllDeaths, whose keys
 * carry the unit type as key / 100.
 */
package com.jallatro.gameplay;

import android.util.Log;

import com.jallatro.ai.UnitType;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class BattleStats {
	private int ammo;
	/**
	 * Game state captured by reset(); it is null until then, so getAmmoText fails before the first
	 * reset.
	 */
	private GameProgress session;
	public int[] slotValues;
	public int headShotKills;
	public int oneShotKills;
	public int playSeconds;
	public int maxHeadShotKills;
	public int maxOneShotKills;
	public int shotsFired;
	public int hits;
	public int heroMinHp;
	public int alienCount;
	public boolean[] slotUsed;
	public int silentKills;
	public boolean[] slotTriggered;
	public int comboCount;
	public int spawnCount;
	public boolean[] slotLocked;
	public int hitsTaken;
	public int heroHp;
	public final int slotCount;
	public int coins;
	public int wave;
	public int level;
	/**
	 * Grows only through addBonus; reset() leaves it untouched, like level and playSeconds.
	 */
	private int bonusTotal;
	/**
	 * Maps Long keys to KillCounter; countUnits treats key / 100 as the UnitType ordinal, so key
	 * 305 belongs to the type with ordinal 3.
	 */
	public HashMap killCounters;
	public int streak;
	public int maxHpSeen, deathCount, reserveCount, deaths, assists, teamScore, enemyScore, pvpKills, rescuedCount, collectedCount, skillUseCount;

	public BattleStats() {
		ammo = 0;
		session = null;
		slotValues = new int[4];
		headShotKills = 0;
		oneShotKills = 0;
		playSeconds = 0;
		maxHeadShotKills = 0;
		maxOneShotKills = 0;
		shotsFired = 0;
		hits = 0;
		// Both health fields start at 100, and reset() puts them back there.
		heroMinHp = 100;
		alienCount = 0;
		slotUsed = new boolean[3];
		silentKills = 0;
		slotTriggered = new boolean[3];
		comboCount = 0;
		spawnCount = 0;
		slotLocked = new boolean[3];
		hitsTaken = 0;
		heroHp = 100;
		slotCount = 5;
		coins = 0;
		wave = 0;
		level = 1;
		bonusTotal = 0;
		killCounters = new HashMap();
		streak = 0;
	}

	/**
	 * Static, so it reads the shared game data from GameManager rather than any particular
	 * instance.
	 */
	public static int getLeaderDeadCount() {
		return GameManager.getGameData().countUnits(UnitType.Leader, DeathType.Dead);
	}

	/**
	 * Sums one counter kind over the matching entries. A null unitType matches every key, while a
	 * null deathType makes the switch throw NullPointerException. Integer division maps keys 300
	 * to 399 onto ordinal 3.
	 */
	public final int countUnits(UnitType unitType, DeathType deathType) {
		int count = 0;
		for (Map.Entry entry : (Set<Map.Entry>) killCounters.entrySet()) {
			Long key = (Long) entry.getKey();
			KillCounter counter = (KillCounter) entry.getValue();
			if (unitType == null || unitType.ordinal() == key.longValue() / 100L) {
				switch (deathType) {
				case Born:
					count += counter.getBorn();
					break;
				case HeadDead:
					count += counter.getHeadDead();
					break;
				case BodyDead:
					count += counter.getBodyDead();
					break;
				case Dead:
					count += counter.getDead();
					break;
				case TaoTuo:
					count += counter.getTaoTuo();
				}
			}
		}
		return count;
	}

	/**
	 * Creates an empty counter on first use, so lookups never return null; the long argument is
	 * boxed to Long, the key type countUnits casts to.
	 */
	public final KillCounter getKillCounter(long key) {
		if (!killCounters.containsKey(key)) killCounters.put(key, new KillCounter());
		return (KillCounter) killCounters.get(key);
	}

	public final void reset() {
		session = GameManager.getInstance().gameState;
		session.getLevelHelper();
		int gun = session.getCurrentGun();
		// A level of -1 marks a locked gun; it is read as level 0 so the row index stays valid.
		int gunLevel = GameConfig.spawnRules[gun][0] < 0 ? 0 : GameConfig.spawnRules[gun][0];
		// Column 5 holds the magazine size also returned by GunLevels.getAmmoCapacity, so each
		// battle starts with a full load.
		ammo = GameConfig.unitStats[gun][gunLevel][5];
		headShotKills = 0;
		oneShotKills = 0;
		maxOneShotKills = 0;
		maxHeadShotKills = 0;
		shotsFired = 0;
		hits = 0;
		alienCount = 0;
		comboCount = 0;
		spawnCount = 0;
		heroHp = 100;
		silentKills = 0;
		heroMinHp = 100;
		hitsTaken = 0;
		// slotValues gets a fresh array, while the three flag arrays are cleared in place.
		slotValues = new int[4];
		for (int i = 0; i < 3; i++) {
			slotLocked[i] = false;
			slotUsed[i] = false;
			slotTriggered[i] = false;
		}
		wave = 0;
		coins = 0;
		killCounters.clear();
		streak = 0;
		maxHpSeen = deathCount = reserveCount = deaths = assists = teamScore = enemyScore = pvpKills = rescuedCount = collectedCount = skillUseCount = 0;
	}

	public final void setAmmo(int n) {
		ammo = n;
	}

	public final int getAmmo() {
		return ammo;
	}

	/**
	 * Takes a single round; while ammo is below 1 it returns false and leaves ammo unchanged, so
	 * this path never drives ammo negative.
	 */
	public final boolean useAmmo(int value) {
		boolean result = false;
		if (ammo - 1 >= 0) {
			ammo--;
			result = true;
		}
		return result;
	}

	/**
	 * Builds "current/capacity", for example "12/30" with 12 rounds left of a 30-round load. The
	 * capacity is taken from the gun index in the level helper's context.
	 */
	public final String getAmmoText() {
		StringBuilder sb = (new StringBuilder()).append(ammo).append("/");
		int gun = session.getLevelHelper().context.gunIndex;
		int gunLevel = GameConfig.spawnRules[gun][0] < 0 ? 0 : GameConfig.spawnRules[gun][0];
		return sb.append(GameConfig.unitStats[gun][gunLevel][5]).toString();
	}

	public final void addBonus(int bonus) {
		bonusTotal += bonus;
	}

	public final int getBonus() {
		return bonusTotal;
	}

	public final void logStats() {
		// Total clock time is in milliseconds; dividing by 1000 truncates, so 95500 becomes 95
		// seconds.
		playSeconds = (int) (GameManager.getPlayerState().clock.getTotalTime() / 1000L);
		// Each counter is written at verbose level under the tag Target.
		Log.v("Target", "\u7206\u5934\u51fb\u6740---" + headShotKills);
		Log.v("Target", "\u51fb\u6bd9\u51fb\u6740---" + oneShotKills);
		Log.v("Target", "\u6e38\u620f\u65f6\u95f4---" + playSeconds);
		Log.v("Target", "\u6700\u5927\u7206\u5934\u51fb\u6740\u6570---" + maxHeadShotKills);
		Log.v("Target", "\u6700\u5927\u51fb\u6bd9\u51fb\u6740\u6570---" + maxOneShotKills);
		Log.v("Target", "\u5f00\u67aa\u6570---" + shotsFired);
		Log.v("Target", "\u547d\u4e2d\u6570---" + hits);
		Log.v("Target", "\u4e3b\u89d2\u6700\u4f4e\u8840\u91cf---" + heroMinHp);
		Log.v("Target", "\u672c\u5173\u51fa\u602a\u6570\u91cf---" + alienCount);
		Log.v("Target", "\u9759\u9ed8\u6740\u4eba---" + silentKills);
	}

	/**
	 * With the kind fixed to Dead, this adds the head and body deaths of every counter, giving the
	 * same total as countUnits(null, DeathType.Dead).
	 */
	public final int countAllDeaths() {
		DeathType deathType = DeathType.Dead;
		int count = 0;
		for (Map.Entry entry : (Set<Map.Entry>) killCounters.entrySet()) {
			entry.getKey();
			KillCounter counter = (KillCounter) entry.getValue();
			switch (deathType) {
			case Born:
				count += counter.getBorn();
				break;
			case Dead:
				count += counter.getDead();
				break;
			case TaoTuo:
				count += counter.getTaoTuo();
				break;
			}
		}
		return count;
	}
}
