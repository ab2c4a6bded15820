/*
 * Last step of BaseEnterAction's sequence: it hides bottomEffect after its fade to 0 has finished.
 */
package com.jallatro.ui.stage;

import app.action.Callback;

/**
 * 隐藏瞄准
 */
final class HideSniperAction extends Callback {
    final BaseEnterAction enterAction;

    HideSniperAction(BaseEnterAction action) {
        this.enterAction = action;
    }

    @Override
    public final void run() {
        this.enterAction.baseScreen.bottomEffect.setVisible(false);
    }
}
