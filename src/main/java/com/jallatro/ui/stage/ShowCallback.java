/*
 * Callback ending each item box's pop-in; it re-enables the whole ProgressScene.
 */
package com.jallatro.ui.stage;

import app.action.Callback;

final class ShowCallback extends Callback {
	final ProgressScene scene;

	ShowCallback(ProgressScene scene) {
		this.scene = scene;
	}

	@Override
	public final void run() {
		this.scene.setEnabledRecursive(true);
	}
}
