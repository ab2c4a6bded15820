/*
 * Holds four per-unit tallies (born, TaoTuo, head and body deaths) that BattleStats and
 * LevelLoader read; each add method raises its own tally by one.
 */
package com.jallatro.gameplay;

public final class KillCounter {
	private int headDeadCount = 0;
	private int bodyDeadCount = 0;
	private int taoTuoCount = 0;
	private int bornCount = 0;

	public final int getHeadDead() {
		return headDeadCount;
	}

	public final void addHeadDead(int count) {
		headDeadCount++;
	}

	public final int getBodyDead() {
		return bodyDeadCount;
	}

	public final void addBodyDead(int count) {
		bodyDeadCount++;
	}

	/**
	 * Dead is not stored but derived, so 2 head and 3 body deaths give 5.
	 */
	public final int getDead() {
		return bodyDeadCount + headDeadCount;
	}

	public final void addTaoTuo(int i) {
		taoTuoCount++;
	}

	public final int getTaoTuo() {
		return taoTuoCount;
	}

	public final void addBorn(int i) {
		bornCount++;
	}

	public final int getBorn() {
		return bornCount;
	}
}
