package app.action;

/**
 * Hides (true) or shows (false) its target on its first update, then finishes.
 */
public class CallAction extends Action {

	private final boolean hide;

	public CallAction(boolean hide) {
		this.hide = hide;
	}

	@Override
	public void update(long ms, ActionEvent target) {
		// The guard keeps a later update from setting visibility again.
		if (!isDone()) {
			target.setVisible(!this.hide);
			finish();
		}
	}
}
