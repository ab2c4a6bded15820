package com.jallatro.ui.stage;

import app.action.Callback;

// Callback fired after the stage small go button finished animating
final class ShowLockedStageAction extends Callback {
    final StageEnterAction owner;

    ShowLockedStageAction(StageEnterAction stageenteraction) { super(); owner = stageenteraction; }

    @Override
    public final void run() {
        // Re-enables the go button and its children once the slide-off sequence has finished.
        owner.screen.goButton.setEnabledRecursive(true);
    }
}
