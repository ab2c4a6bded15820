/*
 * Callback that StageEnterAction queues after the go button's slide to x = 609 in the same
 * Sequence; when run, it re-enables the button and its children.
 */
package com.jallatro.ui.stage;

import app.action.Callback;

final class ShowOpenStageAction extends Callback {
    final StageEnterAction owner;

    ShowOpenStageAction(StageEnterAction stageenteraction) { super(); owner = stageenteraction; }

    @Override
    public final void run() {
        owner.screen.goButton.setEnabledRecursive(true);
    }
}
