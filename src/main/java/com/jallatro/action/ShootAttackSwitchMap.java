/*
 * Holds two lookup tables from enum ordinals to small case codes: shootStateMap for ShootState and
 * attackTypeMap for AttitudeType. Both are filled once in the static initializer and read as plain
 * arrays, and a constant with no entry reads 0.
 */
package com.jallatro.action;

import com.jallatro.scene.AttitudeType;

final class ShootAttackSwitchMap
{

	/**
	 * Codes 1 to 19 follow the case order in ActionFactory2.createAction, not declaration order:
	 * AimTuJiStand sits at ordinal 8 but maps to 4, and AimLeft at ordinal 4 maps to 5. SquatBy,
	 * at ordinal 0, keeps 0.
	 */
	static final int shootStateMap[];
	/**
	 * AttStand, AttSquat, AttSquatLeft and AttSquatRight map to 1 through 4; any other attitude
	 * reads 0.
	 */
	static final int attackTypeMap[];

	static 
	{
		shootStateMap = new int[ShootState.values().length];
		// Each store has its own catch, so a constant missing from the enum at run time leaves
		// only that entry at 0 and class loading still succeeds.
		try
		{
			shootStateMap[ShootState.SquatTaiQiang.ordinal()] = 1;
		}
		catch(NoSuchFieldError ignored) { }
		try
		{
			shootStateMap[ShootState.SquatShouQiang.ordinal()] = 2;
		}
		catch(NoSuchFieldError ignored) { }
		try
		{
			shootStateMap[ShootState.SniperSquatAim.ordinal()] = 3;
		}
		catch(NoSuchFieldError ignored) { }
		try
		{
			shootStateMap[ShootState.AimTuJiStand.ordinal()] = 4;
		}
		catch(NoSuchFieldError ignored) { }
		try
		{
			shootStateMap[ShootState.AimLeft.ordinal()] = 5;
		}
		catch(NoSuchFieldError ignored) { }
		try
		{
			shootStateMap[ShootState.AimLeftEnd.ordinal()] = 6;
		}
		catch(NoSuchFieldError ignored) { }
		try
		{
			shootStateMap[ShootState.AimRight.ordinal()] = 7;
		}
		catch(NoSuchFieldError ignored) { }
		try
		{
			shootStateMap[ShootState.AimRightEnd.ordinal()] = 8;
		}
		catch(NoSuchFieldError ignored) { }
		try
		{
			shootStateMap[ShootState.Standing.ordinal()] = 9;
		}
		catch(NoSuchFieldError ignored) { }
		try
		{
			shootStateMap[ShootState.AimStand.ordinal()] = 10;
		}
		catch(NoSuchFieldError ignored) { }
		try
		{
			shootStateMap[ShootState.Squating.ordinal()] = 11;
		}
		catch(NoSuchFieldError ignored) { }
		try
		{
			shootStateMap[ShootState.SwitchBullet.ordinal()] = 12;
		}
		catch(NoSuchFieldError ignored) { }
		try
		{
			shootStateMap[ShootState.SniperStandAim.ordinal()] = 13;
		}
		catch(NoSuchFieldError ignored) { }
		try
		{
			shootStateMap[ShootState.SniperAimEnd.ordinal()] = 14;
		}
		catch(NoSuchFieldError ignored) { }
		try
		{
			shootStateMap[ShootState.AimSquatDirect.ordinal()] = 15;
		}
		catch(NoSuchFieldError ignored) { }
		try
		{
			shootStateMap[ShootState.AimStandDirect.ordinal()] = 16;
		}
		catch(NoSuchFieldError ignored) { }
		try
		{
			shootStateMap[ShootState.AimSquatLeft.ordinal()] = 17;
		}
		catch(NoSuchFieldError ignored) { }
		try
		{
			shootStateMap[ShootState.AimSquatRight.ordinal()] = 18;
		}
		catch(NoSuchFieldError ignored) { }
		try
		{
			shootStateMap[ShootState.AimTuJiStandDirect.ordinal()] = 19;
		}
		catch(NoSuchFieldError ignored) { }
		// Sized from AttitudeType so any of its ordinals is a valid index.
		attackTypeMap = new int[AttitudeType.values().length];
		try
		{
			attackTypeMap[AttitudeType.AttStand.ordinal()] = 1;
		}
		catch(NoSuchFieldError ignored) { }
		try
		{
			attackTypeMap[AttitudeType.AttSquat.ordinal()] = 2;
		}
		catch(NoSuchFieldError ignored) { }
		try
		{
			attackTypeMap[AttitudeType.AttSquatLeft.ordinal()] = 3;
		}
		catch(NoSuchFieldError ignored) { }
		try
		{
			attackTypeMap[AttitudeType.AttSquatRight.ordinal()] = 4;
		}
		catch(NoSuchFieldError ignored) { }
	}
}
