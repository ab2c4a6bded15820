/*
 * Action that on its first update hides the node passed in as the event, which must be a
 * SceneNode, then finishes.
 */
package com.jallatro.ui.stage;

import app.action.Action;
import app.action.ActionEvent;
import app.scene.SceneNode;

final class CheckAction extends Action {
    final BattleScene owner;

    CheckAction(BattleScene owner) {
        this.owner = owner;
    }

    @Override
    public final void update(long deltaMs, ActionEvent event) {
        if (!isDone()) {
            ((SceneNode)event).setVisible(false);
            finish();
        }
    }
}
