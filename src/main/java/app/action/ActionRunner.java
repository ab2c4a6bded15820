package app.action;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs actions on their targets; SceneManager.update drives it once a frame with the frame time
 * in milliseconds, on the GL thread. runAction and stopActions may be called from inside an
 * action's update: an action added then starts on the next frame, and a stopped one gets no
 * more updates.
 */
public final class ActionRunner {

	/**
	 * Created on first use, without locking.
	 */
	private static ActionRunner instance;

	// Each entry is {target, action}; a stopped entry has its action cleared.
	private List entries = new ArrayList();

	public static ActionRunner getInstance() {
		if (instance == null) {
			instance = new ActionRunner();
		}
		return instance;
	}

	public void runAction(ActionEvent target, Action action) {
		// Resetting here lets an action that has already finished be run again.
		action.reset();
		this.entries.add(new Object[] { target, action });
	}

	public void stopActions(ActionEvent target) {
		for (int i = this.entries.size() - 1; i >= 0; i--) {
			Object[] entry = (Object[]) this.entries.get(i);
			if (entry[0] == target) {
				// Clearing the action also reaches the snapshot update may be walking, so a stop
				// made during an update takes effect in the same frame.
				entry[1] = null;
				this.entries.remove(i);
			}
		}
	}

	public void removeAllActions() {
		for (int i = 0; i < this.entries.size(); i++) {
			((Object[]) this.entries.get(i))[1] = null;
		}
		this.entries = new ArrayList();
	}

	public void update(long ms) {
		// Walks a snapshot: entries added during this loop wait for the next frame, and stopped
		// ones are skipped through their cleared action.
		Object[] running = this.entries.toArray();
		for (int i = 0; i < running.length; i++) {
			Object[] entry = (Object[]) running[i];
			Action action = (Action) entry[1];
			if (action == null || action.paused) {
				continue;
			}
			if (!action.isDone()) {
				action.update(ms, (ActionEvent) entry[0]);
			}
			// Checked again after the update, so an action that finishes this frame is dropped at
			// once.
			if (action.isDone()) {
				entry[1] = null;
				this.entries.remove(entry);
			}
		}
	}
}
