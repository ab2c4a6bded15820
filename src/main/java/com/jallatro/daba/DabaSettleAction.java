/*
 * Callback run after settleRound's two-second delay: it re-enables the touch input that
 * settleRound turned off, then shows the result scene.
 */
package com.jallatro.daba;

import app.action.Callback;
import app.touch.TouchDispatcher;

final class DabaSettleAction extends Callback {
	final DabaManager owner;

	DabaSettleAction(DabaManager manager) {
		this.owner = manager;
	}

	@Override
	public final void run() {
		TouchDispatcher dispatcher = TouchDispatcher.getInstance();
		dispatcher.setEnabled(true);
		DabaResultScene resultScene = DabaResultScene.getInstance();
		resultScene.show();
	}
}
