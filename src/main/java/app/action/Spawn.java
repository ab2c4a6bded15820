/*
 * Keeps actions and targets in two lists matched by index, and each update steps every unfinished
 * child once, in the order added, with the same frame time.
 */
package app.action;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs its actions together, each on its own target, and finishes when the last of them does.
 */
public class Spawn extends Action {

	private final List actions = new ArrayList();
	private final List targets = new ArrayList();

	public Spawn() {
	}

	public Spawn(Action first, ActionEvent firstTarget, Action second, ActionEvent secondTarget) {
		add(first, firstTarget);
		add(second, secondTarget);
	}

	public final void add(Action action, ActionEvent target) {
		this.actions.add(action);
		this.targets.add(target);
	}

	@Override
	public void update(long ms, ActionEvent target) {
		if (isDone()) {
			return;
		}
		boolean allDone = true;
		for (int i = 0; i < this.actions.size(); i++) {
			Action action = (Action) this.actions.get(i);
			if (!action.isDone()) {
				action.update(ms, (ActionEvent) this.targets.get(i));
				// Children that were already done count as done, so an empty Spawn finishes on its
				// first update.
				allDone &= action.isDone();
			}
		}
		if (allDone) {
			finish();
		}
	}

	@Override
	public void reset() {
		// Resetting every child lets a restart replay all of them.
		super.reset();
		for (int i = 0; i < this.actions.size(); i++) {
			((Action) this.actions.get(i)).reset();
		}
	}
}
