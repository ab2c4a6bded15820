/*
 * Action placed after a particle's move in a sequence: on its first update it detaches the
 * particle node and finishes.
 */
package app.scene;

import app.action.Action;
import app.action.ActionEvent;

final class ParticleExpiry extends Action {
	 final ParticleEmitter particle;

	 ParticleExpiry(ParticleEmitter particle) {
		this.particle = particle;
	}

	@Override
	public final void update(long diff, ActionEvent sprite) {
		if (isDone()) {
			return;
		}
		((SceneNode) sprite).removeFromParent();
		finish();
	}
}
