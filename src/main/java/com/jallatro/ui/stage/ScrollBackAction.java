/*
 * Callback that, when run, puts MissionSelectScreen's goLight node at x = -42 and leaves its y
 * unchanged.
 */
package com.jallatro.ui.stage;

import app.action.Callback;

final class ScrollBackAction extends Callback {
    final MissionSelectScreen screen;

    ScrollBackAction(MissionSelectScreen missionselectscreen) { super(); screen = missionselectscreen; }

    @Override
    public final void run() {
        screen.goLight.setX(-42F);
    }
}
