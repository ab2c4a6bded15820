/*
 * Button inside a DayCell that plays sound 50 and calls the panel's claimToday through the cell;
 * it is always placed at (2, 26), and the x and y arguments are not used.
 */
package com.jallatro.ui.dialog;

import com.jallatro.audio.MusicManager;

final class DayCellButton extends app.scene.Button2 {
    final DayCell cell;
    final DailyLoginPanel panel;

    DayCellButton(DayCell cell, String resourceId, float x, float y, DailyLoginPanel panel) {
        super(resourceId, 2.0f, 26.0f);
        this.cell = cell;
        this.panel = panel;
    }

    @Override
    public final boolean onClick() {
        MusicManager.playSoundThrottled(50);
        cell.panel.claimToday();
        return true;
    }
}
