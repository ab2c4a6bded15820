package com.jallatro.ui.stage;

import com.jallatro.tools.GameConfig;

/**
 * Advances progress about 66 times a second while currentSceneId is 6, never past
 * loadingProgressTarget.
 */
final class ProgressThread2 extends Thread {
	final ProgressScene scene;
	private float progress = 0.0F;

	ProgressThread2(ProgressScene scene) {
		this.scene = scene;
	}

	@Override
	public final void run() {
		float speed = this.scene.progressSpeed;

		while (GameConfig.currentSceneId == 6) {
			try {
				if (this.progress < 100.0F && this.progress < GameConfig.loadingProgressTarget) {
					// Once loading is complete, speed grows by 2 each tick, so the bar catches up
					// quickly.
					if (GameConfig.loadingProgressTarget == 100) {
						speed = 2.0F + speed;
					}

					this.progress += speed / 60.0F;
					if (this.progress > GameConfig.loadingProgressTarget) {
						this.progress = GameConfig.loadingProgressTarget;
					}

					this.scene.setProgress(this.progress);
					// Exits only on exactly 100, which the clamp to loadingProgressTarget makes
					// reachable.
					if (this.progress == 100.0F) {
						return;
					}
				}

				Thread.sleep(15L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
