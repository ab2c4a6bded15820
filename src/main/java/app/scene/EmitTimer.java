/*
 * Per-tick action that advances a particle emitter and finishes once emission has stopped and no
 * particles remain.
 */
package app.scene;

import app.action.Action;
import app.action.ActionEvent;

final class EmitTimer extends Action {
	 final ParticleEmitter emitter;

	 EmitTimer(ParticleEmitter emitter) {
		this.emitter = emitter;
	}

	@Override
	public final void update(long diff, ActionEvent sprite) {
		if (isDone()) {
			return;
		}
		if (!this.emitter.updateEmission(diff)) {
			finish();
		}
	}
}
