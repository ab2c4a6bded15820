package app.action;

import java.util.ArrayList;
import java.util.List;

/**
 * A queue of actions for the 3D side, run one after another with the target it is given (often
 * null). running is true from its first update or start() until its last action finishes; actions
 * added later are run too.
 */
public class ActionSequence extends Action {

	public boolean running;
	private final List actions = new ArrayList();
	/**
	 * Position of the action now running; only clear() moves it back.
	 */
	private int index;

	public void add(Action action) {
		this.actions.add(action);
	}

	/**
	 * Drops the actions not yet run; the sequence then ends on its next update.
	 */
	public void clear() {
		this.actions.clear();
		this.index = 0;
	}

	/**
	 * Makes a finished sequence run again from the actions added since.
	 */
	public void start() {
		super.reset();
		this.running = true;
	}

	@Override
	public void update(long ms, ActionEvent target) {
		this.running = true;
		while (this.index < this.actions.size()) {
			// Unlike Sequence, children are not reset before they run.
			Action action = (Action) this.actions.get(this.index);
			action.update(ms, target);
			if (!action.isDone()) {
				return;
			}
			// The next action starts in this frame with no time, so the frame's ms is not counted
			// twice.
			ms = 0;
			this.index++;
		}
		this.running = false;
		finish();
	}
}
