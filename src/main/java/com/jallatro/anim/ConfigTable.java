/*
 * Holds named animation settings as public static constants, along with tuning floats and three
 * lookup arrays that a static block fills when the class loads. Each ConfigTable is five final
 * values fixed by its constructor, so one constant can be shared by many animations. Every entry
 * here runs from 0 to 1 on sub-sequence index 1. The entries differ only in duration and, for
 * routeConfig alone, in count. Code that reads the arrays gets them already filled, since class
 * initialization runs the static block before any use.
 */
package com.jallatro.anim;

/**
 * The animation settings: each entry runs a value from startValue to endValue (a fraction of the
 * model's keyframe range) in duration ms, count times (-1 forever), on jPCT sub-sequence index.
 * Speeds are distances per ms.
 */
public final class ConfigTable {
	public final float startValue;
	public final float endValue;
	public final long duration;
	public final int count;
	public final int index;

	/**
	 * The constants pass int literals that widen here: new ConfigTable(0, 1, 300, 1, 1) gives
	 * startValue 0.0f, endValue 1.0f and duration 300L.
	 */
	public ConfigTable(float startValue, float endValue, long duration, int count, int index) {
		this.startValue = startValue;
		this.endValue = endValue;
		this.duration = duration;
		this.count = count;
		this.index = index;
	}

	// Player and unit motions
	public static final ConfigTable PLAYER_FIRE = new ConfigTable(0, 1, 300, 1, 1);
	/**
	 * Each unit motion below lasts 1000 ms, more than three times PLAYER_FIRE's 300 ms.
	 */
	public static final ConfigTable UNIT_SPAWN = new ConfigTable(0, 1, 1000, 1, 1);
	public static final ConfigTable UNIT_MOVE = new ConfigTable(0, 1, 1000, 1, 1);
	public static final ConfigTable RUSH = new ConfigTable(0, 1, 1000, 1, 1);
	public static final ConfigTable MACHINE_GUN = new ConfigTable(0, 1, 1000, 1, 1);
	/**
	 * It has the same values as MACHINE_GUN but is a separate object, so an identity check tells
	 * the two apart.
	 */
	public static final ConfigTable machineGun = new ConfigTable(0, 1, 1000, 1, 1);
	public static final ConfigTable SHIELD = new ConfigTable(0, 1, 1000, 1, 1);
	public static final ConfigTable HEAL = new ConfigTable(0, 1, 1000, 1, 1);
	public static final ConfigTable SUPPORT = new ConfigTable(0, 1, 1000, 1, 1);
	public static final ConfigTable SKILL_NORMAL = new ConfigTable(0, 1, 1000, 1, 1);
	public static final ConfigTable SKILL_UPGRADED = new ConfigTable(0, 1, 1000, 1, 1);
	public static final ConfigTable strongMotion = new ConfigTable(0, 1, 1000, 1, 1);
	public static final ConfigTable weakMotion = new ConfigTable(0, 1, 1000, 1, 1);
	public static final ConfigTable moveMotion = new ConfigTable(0, 1, 1000, 1, 1);
	/**
	 * This is the only entry with count -1, so by the table's rule it repeats without end rather
	 * than stopping after one 1000 ms pass.
	 */
	public static final ConfigTable routeConfig = new ConfigTable(0, 1, 1000, -1, 1);

	// Shooting, aiming and reloading
	public static final ConfigTable aimFire = new ConfigTable(0, 1, 300, 1, 1);
	/**
	 * Durations in this group are 100 ms for the two shots, 300 ms for fire, recoil and bullet
	 * reload, 500 ms for holds, aims such as standAim, clip reload and poses, 700 ms for squat and
	 * stand, and 1500 ms for their shot forms.
	 */
	public static final ConfigTable aimRecoilFire = new ConfigTable(0, 1, 300, 1, 1);
	public static final ConfigTable aimHold = new ConfigTable(0, 1, 500, 1, 1);
	public static final ConfigTable aimRecoil = new ConfigTable(0, 1, 300, 1, 1);
	public static final ConfigTable normalShot = new ConfigTable(0, 1, 100, 1, 1);
	public static final ConfigTable tuJiShot = new ConfigTable(0, 1, 100, 1, 1);
	public static final ConfigTable bulletReload = new ConfigTable(0, 1, 300, 1, 1);
	public static final ConfigTable clipReload = new ConfigTable(0, 1, 500, 1, 1);
	public static final ConfigTable squatDirect = new ConfigTable(0, 1, 700, 1, 1);
	public static final ConfigTable squatLeft = new ConfigTable(0, 1, 700, 1, 1);
	public static final ConfigTable squatRight = new ConfigTable(0, 1, 700, 1, 1);
	public static final ConfigTable standDirect = new ConfigTable(0, 1, 700, 1, 1);
	public static final ConfigTable tuJiStand = new ConfigTable(0, 1, 700, 1, 1);
	public static final ConfigTable squatDirectShot = new ConfigTable(0, 1, 1500, 1, 1);
	public static final ConfigTable squatLeftShot = new ConfigTable(0, 1, 1500, 1, 1);
	public static final ConfigTable squatRightShot = new ConfigTable(0, 1, 1500, 1, 1);
	public static final ConfigTable standDirectShot = new ConfigTable(0, 1, 1500, 1, 1);
	public static final ConfigTable tuJiStandShot = new ConfigTable(0, 1, 1500, 1, 1);
	public static final ConfigTable standAim = new ConfigTable(0, 1, 500, 1, 1);
	public static final ConfigTable tuJiAim = new ConfigTable(0, 1, 500, 1, 1);
	public static final ConfigTable aimStandPrimary = new ConfigTable(0, 1, 500, 1, 1);
	public static final ConfigTable aimStandSecondary = new ConfigTable(0, 1, 500, 1, 1);
	public static final ConfigTable aimTuJiAlt = new ConfigTable(0, 1, 500, 1, 1);
	public static final ConfigTable poseCrouch = new ConfigTable(0, 1, 500, 1, 1);
	public static final ConfigTable poseHold = new ConfigTable(0, 1, 500, 1, 1);
	public static final ConfigTable poseRecoil = new ConfigTable(0, 1, 300, 1, 1);
	public static final ConfigTable poseReload = new ConfigTable(0, 1, 500, 1, 1);
	public static final ConfigTable poseSwitch = new ConfigTable(0, 1, 500, 1, 1);
	public static final ConfigTable highlightLarge = new ConfigTable(0, 1, 500, 1, 1);

	// Transitions
	public static final ConfigTable BounceConfig = new ConfigTable(0, 1, 500, 1, 1);
	/**
	 * Like BounceConfig, every transition here lasts 500 ms and plays once.
	 */
	public static final ConfigTable CurtainConfig = new ConfigTable(0, 1, 500, 1, 1);
	public static final ConfigTable DissolveConfig = new ConfigTable(0, 1, 500, 1, 1);
	public static final ConfigTable FlipConfig = new ConfigTable(0, 1, 500, 1, 1);
	public static final ConfigTable PulseConfig = new ConfigTable(0, 1, 500, 1, 1);
	public static final ConfigTable RotateInConfig = new ConfigTable(0, 1, 500, 1, 1);
	public static final ConfigTable RotateOutConfig = new ConfigTable(0, 1, 500, 1, 1);
	public static final ConfigTable ScaleInConfig = new ConfigTable(0, 1, 500, 1, 1);
	public static final ConfigTable ScaleInTrackConfig = new ConfigTable(0, 1, 500, 1, 1);
	public static final ConfigTable ScaleOutConfig = new ConfigTable(0, 1, 500, 1, 1);
	public static final ConfigTable ShakeConfig = new ConfigTable(0, 1, 500, 1, 1);
	public static final ConfigTable SlideLeftConfig = new ConfigTable(0, 1, 500, 1, 1);
	public static final ConfigTable SlideRightConfig = new ConfigTable(0, 1, 500, 1, 1);
	public static final ConfigTable SpinConfig = new ConfigTable(0, 1, 500, 1, 1);
	public static final ConfigTable WipeConfig = new ConfigTable(0, 1, 500, 1, 1);
	public static final ConfigTable ZoomConfig = new ConfigTable(0, 1, 500, 1, 1);

	/**
	 * Of the floats down to routeSpeed, all are 0.05 except strongSpeed.
	 */
	public static final float PLAYER_FIRE_SPEED = 0.05F;
	public static final float MACHINE_GUN_SPEED = 0.05F;
	public static final float UNIT_SPAWN_SPEED = 0.05F;
	public static final float UNIT_MOVE_SPEED = 0.05F;
	public static final float SKILL_NORMAL_REPEAT = 0.05F;
	public static final float SKILL_UPGRADED_REPEAT = 0.05F;
	/**
	 * strongSpeed is 0.1, double weakSpeed, so at a rate per ms it covers twice the distance in
	 * the same time: 100 against 50 over 1000 ms.
	 */
	public static final float strongSpeed = 0.1F;
	public static final float weakSpeed = 0.05F;
	public static final float shotDelay = 0.05F;
	public static final float routeSpeed = 0.05F;
	/**
	 * Both factors are 1.0, so multiplying by them leaves a size or position unchanged.
	 */
	public static final float scale = 1.0F;
	public static final float worldScale = 1.0F;

	/** [chapter][point][0 = Y, 1 = X] */
	public static final int[][][] SPAWN_POINTS = new int[10][1][2];
	/** [endless level][wave][k]: the Normal path key of a spawn is 10 + the value. */
	public static final int[][][] unitIds = new int[8][64][];
	/** [last action][next action]: weights of PatrolEnemy's next action. */
	public static final int[][] actionWeights = new int[8][8];

	static {
		// SPAWN_POINTS keeps Java's zero fill, so each of its 10 chapters holds one point at Y 0,
		// X 0. unitIds was created with no third size, so its 8 by 64 rows start null and this
		// loop fills them.
		for (int i = 0; i < unitIds.length; i++) {
			for (int j = 0; j < unitIds[i].length; j++) {
				// Each wave gets a new array, so writing one wave's ids leaves the other 511
				// alone; by the rule above, each wave gives path keys 11 and 12.
				unitIds[i][j] = new int[] { 1, 2 };
			}
		}
		for (int i = 0; i < actionWeights.length; i++) {
			// Every pair of last and next action gets weight 1, so no next action weighs more than
			// another.
			java.util.Arrays.fill(actionWeights[i], 1);
		}
	}
}
