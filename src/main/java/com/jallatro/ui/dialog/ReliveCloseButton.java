/*
 * Close button of the revive dialog. A click plays sound 50, reports the same button-click event
 * as the confirm button, then runs playEntryAnimation, which ends by pausing the dialog and hiding
 * the player state.
 */
package com.jallatro.ui.dialog;

import com.jallatro.audio.MusicManager;
import com.jallatro.analytics.AnalyticsTracker;

import app.scene.Button2;

final class ReliveCloseButton extends Button2 {
    final ReliveDialog owner;

    @Override
    public final boolean onClick() {
        MusicManager.playSoundThrottled(50);
        AnalyticsTracker.reportEvent("Event_Btn_Click", "" + this.owner.getLayer(), "", "0", this.getNormalText() + "_" + (this.owner.spMode ? "SP" : ""));
        this.owner.playEntryAnimation();
        return true;
    }

    ReliveCloseButton(ReliveDialog owner, String image, float x, float y) {
        super(image, 16.0F, 55.0F);
        this.owner = owner;
    }

    @Override
    public final void onPress() {
        super.onPress();
        // A press shifts the button 2 units right and down; onCancel restores the fixed 16,55 set
        // by the constructor.
        this.setPosition(this.getX() + 2.0F, this.getY() + 2.0F);
    }

    @Override
    public final void onCancel() {
        super.onCancel();
        this.setPosition(16.0F, 55.0F);
    }
}
