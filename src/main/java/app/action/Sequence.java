package app.action;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs its actions one after another on its own target. setRepeat gives the number of runs
 * (1 by default, -1 for ever); reset() is called at the start of every run.
 */
public class Sequence extends Action {

	private final List actions = new ArrayList();
	private int index, runs, repeat = 1;

	public Sequence() {
	}

	public Sequence(Action first, Action second) {
		add(first);
		add(second);
	}

	public final void add(Action action) {
		this.actions.add(action);
	}

	public final void setRepeat(int repeat) {
		this.repeat = repeat;
	}

	/**
	 * Actions that finish start the next one in the same frame; a new run starts on the next
	 * frame.
	 */
	@Override
	public void update(long ms, ActionEvent target) {
		while (!isDone() && this.index < this.actions.size()) {
			Action action = (Action) this.actions.get(this.index);
			action.update(ms, target);
			if (!action.isDone()) {
				return;
			}
			// Later actions in this frame get no time, so the frame is not counted twice.
			ms = 0;
			if (++this.index < this.actions.size()) {
				((Action) this.actions.get(this.index)).reset();
			} else {
				int runs = this.runs + 1;
				// runs starts at 1 here, so a repeat of -1, or of 0, never matches and the
				// sequence runs for ever.
				if (runs == this.repeat) {
					finish();
				} else {
					// reset() sets runs to 0, so the count is put back after it.
					reset();
					this.runs = runs;
				}
				return;
			}
		}
		// An empty sequence finishes on its first update.
		if (this.actions.isEmpty()) {
			finish();
		}
	}

	@Override
	public void reset() {
		super.reset();
		this.index = 0;
		this.runs = 0;
		if (!this.actions.isEmpty()) {
			((Action) this.actions.get(0)).reset();
		}
	}
}
