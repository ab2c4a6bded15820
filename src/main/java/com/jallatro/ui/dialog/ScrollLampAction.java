/*
 * Callback that resets the daily panel's claim light at the start of each loop of its slide
 * animation.
 */
package com.jallatro.ui.dialog;

final class ScrollLampAction extends app.action.Callback {
    final DailyLoginPanel panel;
    final float targetY;

    ScrollLampAction(DailyLoginPanel panel, float targetY) {
        super();
        this.panel = panel;
        this.targetY = targetY;
    }

    @Override
    public final void run() {
        // targetY is applied as the X coordinate.
        panel.claimLight.setX(targetY);
    }
}
