/*
 * Per-frame fill of the owner's ammo bar over the level's reload duration, with a seconds
 * countdown in hintLabel.
 */
package com.jallatro.ui.stage;

import app.action.ActionEvent;
import app.action.Callback;
import com.jallatro.main.GameManager;

final class ProgressUpdateAction extends Callback {
    final BattleScene owner;
    private float progress = 0.0F;

    ProgressUpdateAction(BattleScene owner) {
        this.owner = owner;
    }

    @Override
    public final void update(long deltaMs, ActionEvent event) {
        // Adds deltaMs as a percent of the duration: a 16 ms frame of a 3000 ms reload adds about
        // 0.53.
        this.progress += (float) (deltaMs * 100L) / GameManager.getInstance().gameState.getLevelHelper().getReloadDuration();
        // Clamping at 100 makes the last frame draw a full bar and a countdown of 0.0.
        if (this.progress >= 100.0F) {
            this.progress = 100.0F;
            owner.ammoGroup.setVisible(false);
            owner.hintLabel.setVisible(false);
            owner.aim.setVisible(true);
            finish();
            GameManager.getPlayerState().resetSpawn();
            owner.refreshHud();
            owner.fireButton.setEnabledRecursive(true);
        }
        owner.updateAmmoBar(this.progress);
        // Seconds left with one decimal: progress 50 of a 3000 ms reload shows 1.5.
        owner.hintLabel.setText(String.format("%.1f", Float.valueOf((1.0F - this.progress / 100.0F) * GameManager.getInstance().gameState.getLevelHelper().getReloadDuration() / 1000.0F)));
    }
}
