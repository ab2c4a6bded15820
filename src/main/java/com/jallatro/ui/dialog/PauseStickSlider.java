/*
 * Draggable knob that sets the look speed. onTouchMove clamps the finger's x to the pause screen's
 * slider bounds and moves the knob. On release, onCancel converts the knob's x back into
 * GameConfig.lookSpeedSetting and saves it to preferences.
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;
import app.scene.Point;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

/**
 * Look speed stick
 */
final class PauseStickSlider extends Button2 {

	final PauseScreen pauseScreen;
	private Point lastTouch = new Point();

	PauseStickSlider(final PauseScreen screen, final String id, final float x,
			final float y) {
		super(id, x, 219);
		this.pauseScreen = screen;
	}

	@Override
	public final boolean onTouchMove(final Point touchPoint) {
		// Moves only while pressed inside the hit area. The clamp writes into the caller's touch
		// point, keeping x within 205..595 for the 70 px knob, so the knob's x stays within
		// 63..453.
		if ((this.isEnabled()) && (this.pressed)
				&& (this.getHitArea().contains(touchPoint.x, touchPoint.y))) {
			// position check
			if (touchPoint.x < this.pauseScreen.sliderMin + this.getSize().width / 2) {
				touchPoint.x = this.pauseScreen.sliderMin + this.getSize().width / 2;
			} else if (touchPoint.x > this.pauseScreen.sliderMax + this.getSize().width / 2) {
				touchPoint.x = this.pauseScreen.sliderMax + this.getSize().width / 2;
			}

			// lastTouch.x is 0 after each release, so the first move of a drag only records the
			// position.
			if (this.lastTouch.x != 0) {
				this.setX(touchPoint.x - this.getSize().width / 2 - 107);
			}
			this.lastTouch.x = touchPoint.x;
		}

		return false;
	}

	@Override
	public final void onCancel() {
		// Inverse of the placement in PauseScreen: x 258 gives speed 1, x 63 about 0.06, and x 453
		// about 1.94. The result is stored as a float under key "41".
		if ((this.isEnabled()) && (this.pressed)) {
			// calculate look speed
			GameConfig.lookSpeedSetting = 1
					+ (this.getX()
							- (this.pauseScreen.sliderMin + this.pauseScreen.sliderMax)
							/ 2 + 107)
					/ (166 / this.pauseScreen.sliderScale);

			// save to settings
			GameManager.getInstance().prefs.putFloat(
					"41",
					GameConfig.lookSpeedSetting);

			this.lastTouch.x = 0;
		}

		super.onCancel();
	}

}
