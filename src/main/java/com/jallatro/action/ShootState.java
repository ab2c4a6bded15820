/*
 * Shooting and aiming states for ActionFactory2.createAction; SquatBy, declared first, has no case
 * there and reads 0 in the switch maps.
 */
package com.jallatro.action;

public enum ShootState
{
	SquatBy,
	SquatTaiQiang,
	SquatShouQiang,
	SniperSquatAim,
	AimLeft,
	AimLeftEnd,
	AimRight,
	AimRightEnd , AimTuJiStand    , Standing        ,
	AimStand,
	Squating,
	SwitchBullet,
	SniperStandAim,
	SniperAimEnd,
	AimSquatDirect, AimSquatLeft, AimSquatRight, AimStandDirect,
	AimTuJiStandDirect
	
	

}
