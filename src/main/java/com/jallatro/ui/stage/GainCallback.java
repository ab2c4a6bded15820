/*
 * One-shot action: on its first update it removes the event node from its parent and finishes, so
 * later updates do nothing.
 */
package com.jallatro.ui.stage;

import app.action.Action;
import app.action.ActionEvent;
import app.scene.SceneNode;

final class GainCallback extends Action {
	final ItemBox itemBox;

	GainCallback(ItemBox itemBox) {
		this.itemBox = itemBox;
	}

	@Override
	public final void update(long elapsed, ActionEvent event) {
		if (!super.isDone()) {
			((SceneNode) event).removeFromParent();
			super.finish();
		}
	}
}
