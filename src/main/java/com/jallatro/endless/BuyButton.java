/*
 * Buy button on the unlock panel. A click plays sound 50, reports the click with the owner's
 * layer, and then asks the owner to try the unlock.
 */
package com.jallatro.endless;

import app.scene.Button2;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;

final class BuyButton extends Button2 {
    final EndlessUnlockPanel owner;

    BuyButton(EndlessUnlockPanel owner, String name, float x, float y) {
        super(name, 226.0f, -20.0f);
        this.owner = owner;
    }

    @Override
    public final boolean onClick() {
        MusicManager.playSoundThrottled(50);
        AnalyticsTracker.reportButtonClick(this, this.owner.getLayer());
        this.owner.tryUnlock();
        return true;
    }

    @Override
    public final void onPress() {
        super.onPress();
        // Pressing drops the button from y -20 to -9, an 11 unit shift, and onCancel puts it back
        // at -20.
        setY(-9.0f);
    }

    @Override
    public final void onCancel() {
        super.onCancel();
        setY(-20.0f);
    }
}
