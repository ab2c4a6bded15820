package com.jallatro.ui.stage;

import app.action.Action;
import app.action.ActionEvent;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

/**
 * Ties the bar to the time since the last hit; index picks the combo window from GameConfig.
 */
final class ComboDrainAction extends Action {
    final ComboPanel owner;
    final int index;

    ComboDrainAction(ComboPanel owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void update(long deltaMs, ActionEvent event) {
        // The bar is 100 minus the remaining ratio as a percent of the reload duration, so it
        // falls to empty as the reload ends.
        owner.setComboProgress(100.0F - GameManager.getPlayerState().clock.getTimeSinceLastHit() * 100.0F / GameConfig.getReloadDuration(this.index));
        // Matches the 0.01 floor that setComboProgress applies on empty.
        if (owner.combo <= 0.01) {
            finish();
        }
    }
}
