package app.action;

/**
 * Calls run() once, on its first update, then finishes.
 */
public class Callback extends Action {

	public void run() {
	}

	@Override
	public void update(long ms, ActionEvent target) {
		// Guarded so run() is called once per reset, even if updated again.
		if (!isDone()) {
			run();
			finish();
		}
	}
}
