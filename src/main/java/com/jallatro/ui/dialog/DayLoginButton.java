/*
 * Bonus button on the daily login panel; a click plays sound 50, reports itself with the panel's
 * layer, and pays bonus table index through claimReward.
 */
package com.jallatro.ui.dialog;

import com.jallatro.audio.MusicManager;
import com.jallatro.analytics.AnalyticsTracker;

final class DayLoginButton extends app.scene.Button2 {
    final DailyLoginPanel panel;
    final int index;

    DayLoginButton(DailyLoginPanel panel, String resourceId, float x, float y, int index) {
        super(resourceId, x, 36.0f);
        this.panel = panel;
        this.index = index;
    }

    @Override
    public final boolean onClick() {
        MusicManager.playSoundThrottled(50);
        AnalyticsTracker.reportButtonClick(this, panel.getLayer());

        // It disables itself before claimReward runs, because refreshButtons reads isEnabled to
        // re-layer the buttons and place the light.
        setText("Login_Btn_dis");
        setEnabledRecursive(false);
        panel.claimReward(index);

        return true;
    }
}
