/*
 * Callback run when QuestScreen's slide-in ends. It makes the dimmed background visible and starts
 * a 0.5 second ScaleTo with argument 25 on it.
 */
package com.jallatro.ui.dialog;

import app.action.ActionRunner;
import app.action.Callback;
import app.action.ScaleTo;

/**
 * Show quest screen action
 */
final class QuestShowAction extends Callback {

    final QuestScreen screen;

    QuestShowAction(final QuestScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final void run() {
        this.screen.background.setVisible(true);
        ActionRunner.getInstance().runAction(this.screen.background,
                new ScaleTo(0.5f, 25));
    }
}
