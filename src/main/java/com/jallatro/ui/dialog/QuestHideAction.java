/*
 * Callback run at the end of QuestScreen's hide animation. It closes the layer through closeLayer,
 * bypassing the animated pause override, and dispatches scene event 36.
 */
package com.jallatro.ui.dialog;

import app.action.Callback;
import app.scene.SceneManager;

/**
 * Hide quest screen action
 */
final class QuestHideAction extends Callback {

    final QuestScreen screen;

    QuestHideAction(final QuestScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final void run() {
        this.screen.closeLayer();
        SceneManager.getInstance().dispatchEvent(36, null);
    }
}
