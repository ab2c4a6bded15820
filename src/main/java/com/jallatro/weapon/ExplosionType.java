/*
 * Selects which explosion sprite and fade timing ExplosionEffect uses.
 */
package com.jallatro.weapon;

public enum ExplosionType{
	ShouLei,
	Rpg,
}
