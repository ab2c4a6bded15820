package app.action;

/**
 * Waits the given number of seconds. The timed actions (MoveBy, Translation, ScaleTo) extend it
 * and use step for their progress.
 */
public class DelayAction extends Action {

	private final float seconds;
	private float elapsed;
	/** False until the first update after a reset; the timed actions read their start values then. */
	boolean started;

	public DelayAction(float seconds) {
		this.seconds = seconds;
	}

	@Override
	public void update(long ms, ActionEvent target) {
		step(ms);
	}

	/**
	 * Adds ms to the elapsed time and returns the part of the duration passed, from 0 to 1;
	 * finishes once it reaches 1.
	 */
	final float step(long ms) {
		this.started = true;
		// Milliseconds become seconds; 250 ms on a 0.5 s delay gives a fraction of 0.5.
		this.elapsed += ms / 1000.0f;
		// A zero-second delay finishes on its first update, before any division by zero.
		if (this.elapsed >= this.seconds) {
			finish();
			return 1.0f;
		}
		return this.elapsed / this.seconds;
	}

	@Override
	public void reset() {
		super.reset();
		this.elapsed = 0.0f;
		this.started = false;
	}
}
