/*
 * Steps a highlight around the 16 boxes of LuckyDrawDialog, stopping on each index in values in
 * turn, then hands values to showResults. The highlight speeds up, slows near the end, and locks
 * each box it stops on.
 */
package com.jallatro.ui.dialog;

import app.action.Action;
import app.action.ActionEvent;
import com.jallatro.audio.MusicManager;

final class PrizeBoxRoll extends Action {
	final LuckyDrawDialog owner;
	private int stepLimit = 1;
    private int totalSteps = 1;
    private int stepIndex = 0;
    private long interval = 200L;
    private long elapsed = 0L;
    private int lightIndex = 0;
    private int turnCount = 0;
    private int[] values = null;

    public PrizeBoxRoll(LuckyDrawDialog owner, int[] values) {
		super();
		this.owner = owner;
		this.values = new int[values.length];
		this.values = values;
		// The (int) cast applies before *16, giving 2 to 4 full laps plus values[0]; each later
		// stop adds 16 plus the gap. For {3, 7} with 2 laps, the stops fall at steps 35 and 55 and
		// totalSteps is 56.
		this.stepLimit = (int)(2.0D + Math.random() * 3.0D) * 16 + this.values[0];
		this.totalSteps += this.stepLimit + (this.values.length - 1) * 16 + this.values[this.values.length - 1] - this.values[0];
	}
	
	@Override
	public final void update(long delta, ActionEvent event) {
		if (!this.isDone()) {
			this.elapsed += delta;
			if (this.elapsed >= this.interval) {
				if (this.turnCount == this.values.length) {
					super.finish();
					this.owner.showResults(this.values);
				} else {
					this.elapsed -= this.interval;
					// The interval falls by 10 down to a floor of 30 ms, then in the last ten
					// steps grows by 20 while it is under 250.
					if (this.totalSteps - this.stepIndex < 10) {
						if (this.interval < 250L) {
							this.interval += 20L;
						}
					} else if (this.interval > 30L) {
						this.interval -= 10L;
					}

					this.owner.slots[this.lightIndex].setSelected(false);
					this.lightIndex = (this.lightIndex + 1) % 16;
					this.owner.slots[this.lightIndex].setSelected(true);
					++this.stepIndex;
					if (this.stepLimit == this.stepIndex) {
						this.owner.slots[this.lightIndex].setSelectable(false);
						// Subtracting 500 adds a half-second pause at each stop.
						this.elapsed -= 500L;
						if (this.turnCount == this.values.length) {
							return;
						} else {
							++this.turnCount;
							if (this.turnCount >= this.values.length) {
								return;
							} else {
								this.stepLimit += this.values[this.turnCount] - this.values[this.turnCount - 1] + 16;
							}
						}
					}

					MusicManager.playSoundThrottled(60);
				}
			}
		}
	}
	
	@Override
	public final void finish() {
		super.finish();
		this.owner.showResults(this.values);
	}
}
