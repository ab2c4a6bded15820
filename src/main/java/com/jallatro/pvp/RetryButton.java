/*
 * Button on an ItemCell that reports an analytics click and plays a sound, then calls onRemove on
 * the cell only when the player's remaining honor for the cell's itemIndex is above zero.
 */
package com.jallatro.pvp;

import app.scene.Button2;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;

final class RetryButton extends Button2
{
	final ItemCell logScreen;
	final PvpScreen owner;
	RetryButton(final ItemCell logScreen, final String param, final float n, final float n2, final PvpScreen owner) {
        super(param, 11.0f, 229.0f);
        this.logScreen = logScreen;
        this.owner = owner;
    }
	
	@Override
    public final boolean onClick() {
        AnalyticsTracker.reportButtonClick(this, this.logScreen.menu.getSceneId());
        MusicManager.playSoundThrottled(50);
        if (this.logScreen.menu.player.getRemainingHonor(this.logScreen.itemIndex) > 0) {
            this.logScreen.onRemove();
        }
        return true;
    }
	
	/**
	 * Pressing shifts the button to (0, 226) as its pressed look, and cancelling puts it at (13,
	 * 229).
	 */
	@Override
    public final void onPress() {
        super.onPress();
        this.setPosition(0.0f, 226.0f);
    }
	
	@Override
    public final void onCancel() {
        super.onCancel();
        this.setPosition(13.0f, 229.0f);
    }
}
