/*
 * Re-enables the scene that QuitButton's click disabled, when the aim toggle runs it.
 */
package com.jallatro.ui.stage;

import app.action.Callback;

final class ResumeCallback extends Callback {
    final QuitButton owner;

    ResumeCallback(QuitButton owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.owner.setEnabledRecursive(true);
    }
}
