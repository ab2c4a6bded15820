package com.jallatro.weapon;

/**
 * Normal explodes on landing, Default lands silently and Sky explodes with an Rpg effect.
 */
public enum GrenadeMode{
	Normal,
	Sky,
	Default
}
