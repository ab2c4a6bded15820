/*
 * Reads and changes gun levels and their per-level stats. GameConfig.spawnRules[gun][0] holds a
 * gun's level, which is -1 while locked. The static getters read one column of
 * GameConfig.unitStats[gun][level], treating a locked level as 0. Instance methods work on the
 * GameProgress context's current gun and roll damage with a per-mille crit chance. They also buy
 * upgrades: a purchase spends coins through the context, persists every level with setLevel,
 * notifies the current scene, analytics and daily quests, and bumps the upgrade statistic.
 */
package com.jallatro.gameplay;

import app.scene.Scene;
import app.scene.SceneManager;

import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.quest.DailyQuestManager;
import com.jallatro.tools.EmptyHolder;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.Prefs;
import com.jallatro.ui.dialog.QuestScreen;

public final class GunLevels {
	final GameProgress context;
	/**
	 * The gun the *OrSelect methods upgrade when called with true. It is set from the current gun
	 * when they are called with false, or by tryUpgradeOne and tryUpgradeToMax.
	 */
	private int selectedGun;

	public GunLevels(GameProgress context) {
		this.context = context;
		selectedGun = 0;
	}

	// Sum of the costs of all levels above the current one; a locked gun (-1) counts from level 0.
	public static int getTotalUpgradeCost(int gun) {
		int desiredGunLevel = GameConfig.spawnRules[gun][0];
		int totalCost = 0;
		// Levels outside -1 to the last index return 9000000 as the price; unitStats[0].length
		// serves as the level count for every gun.
		if (desiredGunLevel < -1 || desiredGunLevel > GameConfig.unitStats[0].length - 1) return 9000000;
		if (-1 == desiredGunLevel) {
			desiredGunLevel = 0;
		}
		// With five levels and the gun at level 2, this adds the column-0 costs of levels 3 and 4.
		for (int i = desiredGunLevel; i < GameConfig.unitStats[0].length - 1; i++) {
			totalCost += GameConfig.unitStats[gun][i + 1][0];
		}
		return totalCost;
	}

	/**
	 * Returns the cost of the next level only: level 1's cost for a locked gun, and 0 once the
	 * last level is reached.
	 */
	public static int getNextLevelCost(int gun) {
		int desiredGunLevel = GameConfig.spawnRules[gun][0];
		int totalCost = 0;
		if (desiredGunLevel < -1 || desiredGunLevel > GameConfig.unitStats[0].length - 1) return 9000000;
		if (-1 == desiredGunLevel) {
			totalCost = GameConfig.unitStats[gun][1][0];
		} else if (GameConfig.unitStats[0].length - 1 != desiredGunLevel) {
			totalCost = GameConfig.unitStats[gun][desiredGunLevel + 1][0];
		}
		return totalCost;
	}

	public static int getPower(int gun) {
		int displayGunLevel = GameConfig.spawnRules[gun][0] < 0 ? 0 : GameConfig.spawnRules[gun][0];
		return GameConfig.unitStats[gun][displayGunLevel][1];
	}

	public static int getCritChance(int gun) {
		int displayGunLevel = GameConfig.spawnRules[gun][0] < 0 ? 0 : GameConfig.spawnRules[gun][0];
		return GameConfig.unitStats[gun][displayGunLevel][3];
	}

	public static int getAmmoCapacity(int gun) {
		int displayGunLevel = GameConfig.spawnRules[gun][0] < 0 ? 0 : GameConfig.spawnRules[gun][0];
		return GameConfig.unitStats[gun][displayGunLevel][5];
	}

	public static int getFireRate(int gun) {
		int displayGunLevel = GameConfig.spawnRules[gun][0] < 0 ? 0 : GameConfig.spawnRules[gun][0];
		return GameConfig.unitStats[gun][displayGunLevel][6];
	}

	public static int getBonusRate(int gun) {
		int displayGunLevel = GameConfig.spawnRules[gun][0] < 0 ? 0 : GameConfig.spawnRules[gun][0];
		return GameConfig.unitStats[gun][displayGunLevel][10];
	}

	/**
	 * Combines the stat columns at the current level into one score scaled by 10. The divisions
	 * run in float, so a zero fire interval or reload time yields infinity or NaN, which the int
	 * cast turns into Integer.MAX_VALUE or 0.
	 */
	public static int getDps(int gun) {
		return (int) (10.0F * ((float) (1000 * (getPower(gun) + getBaseCost(gun))) / getFireInterval(gun) + (float) (getAmmoCapacity(gun) * getFireRate(gun) * getFireInterval(gun)) / 10000000.0F + getSplashRate(gun)
				+ getBonusRate(gun) + getCritChance(gun) + 1000.0F / getReloadTime(gun)));
	}

	private static int getBaseCost(int gun) {
		int displayGunLevel = GameConfig.spawnRules[gun][0] < 0 ? 0 : GameConfig.spawnRules[gun][0];
		return GameConfig.unitStats[gun][displayGunLevel][2];
	}

	private static int getFireInterval(int gun) {
		int displayGunLevel = GameConfig.spawnRules[gun][0] < 0 ? 0 : GameConfig.spawnRules[gun][0];
		return GameConfig.unitStats[gun][displayGunLevel][4];
	}

	/**
	 * Counts the guns whose level is 0 or higher, that is, unlocked.
	 */
	public static int getUnlockedCount() {
		int ct = 0;
		for (int i = 0; i < GameConfig.spawnRules.length; i++) {
			if (GameConfig.spawnRules[i][0] >= 0) ct++;
		}
		return ct;
	}

	private static int getReloadTime(int gun) {
		int displayGunLevel = GameConfig.spawnRules[gun][0] < 0 ? 0 : GameConfig.spawnRules[gun][0];
		return GameConfig.unitStats[gun][displayGunLevel][7];
	}

	/**
	 * Scans from the last gun down to index 1 and returns the first unlocked one, or 0 if none is
	 * found, so gun 0 itself is never tested. The loop bound comes from unitStats but the test
	 * reads spawnRules, so both need the same row count.
	 */
	public static int getMaxUnlockedIndex() {
		int i = -1;
		for (i = GameConfig.unitStats.length - 1; i > 0; i--) {
			boolean b;
			if (GameConfig.spawnRules[i][0] >= 0) b = true;
			else b = false;
			if (b) return i;
		}
		return i - i;
	}

	private static int getSplashRate(int gun) {
		int displayGunLevel = GameConfig.spawnRules[gun][0] < 0 ? 0 : GameConfig.spawnRules[gun][0];
		return GameConfig.unitStats[gun][displayGunLevel][9];
	}

	public final String getGunName() {
		return GameConfig.gunNames[context.gunIndex];
	}

	/**
	 * Ignores levels outside 0 to the last index, so it cannot relock a gun. All levels are then
	 * saved as one string under key "0", joined by '#', for example "2#0#-1".
	 */
	public final void setLevel(int gun, int level) {
		if (level < 0 || level >= GameConfig.unitStats[0].length) return;
		GameConfig.spawnRules[gun][0] = level;
		String result = GameConfig.spawnRules[0][0] + "";
		for (int i = 1; i < GameConfig.spawnRules.length; i++) {
			result += "#" + GameConfig.spawnRules[i][0];
		}
		EmptyHolder holder = context.dataStore;
		Prefs.putString("0", result);
	}

	/**
	 * false records the current gun as selectedGun; true upgrades that stored gun by one level, so
	 * selection has to come first.
	 */
	public final void upgradeOrSelect(boolean upgrade) {
		if (upgrade) {
			tryUpgradeOne(selectedGun);
		} else {
			selectedGun = context.getCurrentGun();
		}
	}

	/**
	 * rand lies in [0, 1000), so the crit chance is per mille: column 3 plus the context's crit
	 * rate. For example, 50 + 30 gives about an 8% chance of double power.
	 */
	public final int rollDamage() {
		double rand = Math.random() * 1000.0D;
		int i = context.gunIndex;
		int j = GameConfig.spawnRules[i][0] >= 0 ? GameConfig.spawnRules[i][0] : 0;
		if (rand <= GameConfig.unitStats[i][j][3] + context.getCritRate()) return getPower(context.gunIndex) * 2;
		return getPower(context.gunIndex);
	}

	public final void buyMaxOrSelect(boolean buy) {
		if (buy) {
			tryUpgradeToMax(selectedGun);
		} else {
			selectedGun = context.getCurrentGun();
		}
	}

	/**
	 * Uses the same per-mille crit roll as rollDamage, but doubles column 2 instead of the power
	 * column.
	 */
	public final int rollKillValue() {
		double rand = Math.random() * 1000.0D;
		int i = context.gunIndex;
		int j = GameConfig.spawnRules[i][0] >= 0 ? GameConfig.spawnRules[i][0] : 0;
		if (rand <= GameConfig.unitStats[i][j][3] + context.getCritRate()) return getBaseCost(context.gunIndex) * 2;
		return getBaseCost(context.gunIndex);
	}

	public final int getPower() {
		return getPower(context.gunIndex);
	}

	public final int getFireIntervalNow() {
		return getFireInterval(context.gunIndex);
	}

	public final int getAmmoCapacityNow() {
		return getAmmoCapacity(context.gunIndex);
	}

	public final int getFireRateNow() {
		// The reload rate takes a per-mille share off the base rate: 600 with a rate of 250 gives
		// 600 * 0.75 = 450.
		return (int) (getFireRate(context.gunIndex) * (1.0F - (float) context.getReloadRate() / 1000.0F));
	}

	public final int getReloadTimeNow() {
		return getReloadTime(context.gunIndex);
	}

	public final int getSplashRateNow() {
		return getSplashRate(context.gunIndex);
	}

	public final int getBonusRateNow() {
		return getBonusRate(context.gunIndex);
	}

	/**
	 * Only guns at levels 0 to 3 qualify, so a locked gun cannot be bought here. The level is set
	 * only after spendCoins accepts the negated cost.
	 */
	public final boolean tryUpgradeOne(int gun) {
		boolean ret = false;
		if (GameConfig.spawnRules[gun][0] >= 0 && GameConfig.spawnRules[gun][0] < 4) {
			selectedGun = gun;
			int cost = GameConfig.unitStats[gun][GameConfig.spawnRules[gun][0] + 1][0];
			if (context.spendCoins(-cost, 3)) {
				ret = true;
				int gunNum = gun;
				// Read before setLevel, so analytics receives the level the gun had before the
				// upgrade.
				int gunLevel = GameConfig.spawnRules[gun][0] >= 0 ? GameConfig.spawnRules[gun][0] : 0;
				setLevel(gunNum, gunLevel + 1);
				Scene current = SceneManager.getInstance().getCurrentScene();
				if (current != null) {
					current.onEvent(2, null);
				}
				AnalyticsTracker.reportEvent("Event_Buy", "Buy_GunUp", "", "0", gunNum + "|" + gunLevel);
				DailyQuestManager.getInstance().updateProgress(2816, 255, gunNum, 1);
				// weaponUpgrades is incremented before reportStats, so the report includes this
				// purchase.
				context.stats.weaponUpgrades++;
				context.stats.reportStats();
				QuestScreen.getInstance().sortQuests();
			}
		}
		return ret;
	}

	public final int getDpsNow() {
		return getDps(context.gunIndex);
	}

	/**
	 * Pays the sum from getTotalUpgradeCost in one spendCoins call and jumps straight to level 4.
	 */
	public final boolean tryUpgradeToMax(int gun) {
		boolean ret = false;
		int targetLevel = 4;
		int lv = GameConfig.spawnRules[gun][0];
		if (lv >= 0 && lv < GameConfig.unitStats[0].length - 1) {
			selectedGun = gun;
			context.getLevelHelper();
			int cost = getTotalUpgradeCost(gun);
			if (context.spendCoins(-cost, 5)) {
				ret = true;
				int targetTyp = gun;
				int currentLevel = lv;
				setLevel(targetTyp, targetLevel);
				Scene current = SceneManager.getInstance().getCurrentScene();
				if (current != null) {
					current.onEvent(2, null);
				}
				AnalyticsTracker.reportEvent("Event_Buy", "Buy_GunUpMax", "", "0", targetTyp + "|" + currentLevel);
				// Counts the levels gained, for example 3 from level 1 when there are five levels,
				// and adds that many to the quest progress and the upgrade statistic.
				int delta = GameConfig.unitStats[0].length - 1 - currentLevel;
				DailyQuestManager.getInstance().updateProgress(2816, 255, targetTyp, delta);
				context.stats.weaponUpgrades += delta;
				context.stats.reportStats();
				QuestScreen.getInstance().sortQuests();
			}
		}
		return ret;
	}

	/**
	 * Column 1 of the current gun's spawnRules row: its fire sound id (Fire0..Fire5 are 6..11).
	 */
	public final int getFireSound() {
		return GameConfig.spawnRules[context.gunIndex][1];
	}

	// The current gun's level, -1 while locked.
	public final int getLevel() {
		return GameConfig.spawnRules[context.gunIndex][0];
	}

	// Column 7 of the current level's unitStats row, falling as the gun is upgraded (100 down to 25).
	public final int getRecoil() {
		// Reads the same column 7 as getReloadTimeNow.
		return getReloadTime(context.gunIndex);
	}

	// Reload duration in ms: column 8 of the current level's unitStats row (1500 for every gun).
	public final int getReloadDuration() {
		// A locked gun reads its level-0 row.
		int displayGunLevel = GameConfig.spawnRules[context.gunIndex][0] < 0 ? 0 : GameConfig.spawnRules[context.gunIndex][0];
		return GameConfig.unitStats[context.gunIndex][displayGunLevel][8];
	}

	// The scope's zoom range: 1x up to column 9 of the current level's unitStats row.
	public final float getMinScale() {
		return 1.0F;
	}

	/**
	 * Returns the same column 9 as getSplashRateNow, widened to float.
	 */
	public final float getMaxScale() {
		return getSplashRate(context.gunIndex);
	}

	public final int getSelectedGun() {
		return selectedGun;
	}
}
