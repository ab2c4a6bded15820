/*
 * Confirm button of the revive dialog. A click plays sound 50 and reports a button-click event
 * with the dialog's layer and the button image name, with SP appended in SP mode. It then passes
 * control to the dialog's onCloseRequested.
 */
package com.jallatro.ui.dialog;

import com.jallatro.audio.MusicManager;
import com.jallatro.analytics.AnalyticsTracker;

import app.scene.Button2;

final class ReliveButton extends Button2 {
    final ReliveDialog owner;

    @Override
    public final boolean onClick() {
        MusicManager.playSoundThrottled(50);
        AnalyticsTracker.reportEvent("Event_Btn_Click", "" + this.owner.getLayer(), "", "0", this.getNormalText() + "_" + (this.owner.spMode ? "SP" : ""));
        this.owner.onCloseRequested();
        return true;
    }

    ReliveButton(ReliveDialog owner, String image, float x, float y) {
        super(image, 226.0F, -20.0F);
        this.owner = owner;
    }

    @Override
    public final void onPress() {
        super.onPress();
        // The button drops from y -20 to y -9 while pressed; onCancel restores -20.
        this.setY(-9.0F);
    }

    @Override
    public final void onCancel() {
        super.onCancel();
        this.setY(-20.0F);
    }
}
