/*
 * Lists the kill-counter kinds countUnits sums; Dead means head plus body deaths.
 */
package com.jallatro.gameplay;

public enum DeathType {
	Born, HeadDead, BodyDead, Dead, TaoTuo;
}
