package app.action;

/**
 * Base of all actions. update receives the frame time in milliseconds and the target the action
 * runs on; a plain Action does nothing and finishes on its first update.
 */
public class Action {

	public boolean realTime;
	/**
	 * ActionRunner.update reads this field directly and skips the action while it is true.
	 */
	boolean paused;
	private boolean done;

	public void update(long ms, ActionEvent target) {
		finish();
	}

	/**
	 * Marks the action done; subclasses that override it must call super.finish().
	 */
	public void finish() {
		this.done = true;
	}

	public boolean isDone() {
		return this.done;
	}

	/**
	 * Called each time the action (re)starts: by ActionRunner.runAction, by a Sequence before each
	 * child and at each of its own runs.
	 */
	public void reset() {
		// A subclass that overrides this must call super.reset(), or the action stays done.
		this.done = false;
	}

	/**
	 * A paused action stays with ActionRunner but gets no updates.
	 */
	public void setPaused(boolean paused) {
		this.paused = paused;
	}
}
