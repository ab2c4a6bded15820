/*
 * Lookup from ShootState ordinal to the same codes ShootAttackSwitchMap uses, filled once at class
 * load. It covers 14 states, while SquatBy, AimSquatDirect, AimSquatLeft, AimSquatRight,
 * AimStandDirect and AimTuJiStandDirect read 0.
 */
package com.jallatro.action;

final class ShootStateSwitchMap
{
	static final int shootStateMap[];
	static
	{
		// One slot per ShootState constant, so every ordinal indexes within bounds.
		shootStateMap = new int[ShootState.values().length];
		// The order of the stores does not matter, since each writes only its own ordinal's slot;
		// each catch skips only a constant missing at run time.
		try
		{
			shootStateMap[ShootState.SniperStandAim.ordinal()] = 13;
		}
		catch (NoSuchFieldError ignored)
		{
		}
		try
		{
			shootStateMap[ShootState.AimStand.ordinal()] = 10;
		}
		catch (NoSuchFieldError ignored)
		{
		}
		try
		{
			shootStateMap[ShootState.SniperAimEnd.ordinal()] = 14;
		}
		catch (NoSuchFieldError ignored)
		{
		}
		try
		{
			shootStateMap[ShootState.Standing.ordinal()] = 9;
		}
		catch (NoSuchFieldError ignored)
		{
		}
		try
		{
			shootStateMap[ShootState.SquatTaiQiang.ordinal()] = 1;
		}
		catch (NoSuchFieldError ignored)
		{
		}
		try
		{
			shootStateMap[ShootState.SquatShouQiang.ordinal()] = 2;
		}
		catch (NoSuchFieldError ignored)
		{
		}
		try
		{
			shootStateMap[ShootState.SniperSquatAim.ordinal()] = 3;
		}
		catch (NoSuchFieldError ignored)
		{
		}
		try
		{
			shootStateMap[ShootState.Squating.ordinal()] = 11;
		}
		catch (NoSuchFieldError ignored)
		{
		}
		try
		{
			shootStateMap[ShootState.SwitchBullet.ordinal()] = 12;
		}
		catch (NoSuchFieldError ignored)
		{
		}
		try
		{
			shootStateMap[ShootState.AimTuJiStand.ordinal()] = 4;
		}
		catch (NoSuchFieldError ignored)
		{
		}
		try
		{
			shootStateMap[ShootState.AimLeft.ordinal()] = 5;
		}
		catch (NoSuchFieldError ignored)
		{
		}
		try
		{
			shootStateMap[ShootState.AimLeftEnd.ordinal()] = 6;
		}
		catch (NoSuchFieldError ignored)
		{
		}
		try
		{
			shootStateMap[ShootState.AimRight.ordinal()] = 7;
		}
		catch (NoSuchFieldError ignored)
		{
		}
		try
		{
			shootStateMap[ShootState.AimRightEnd.ordinal()] = 8;
		}
		catch (NoSuchFieldError ignored)
		{
		}
	}
}
