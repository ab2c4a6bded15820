/*
 * Face-down lottery box button that opens its box on click. The click marks the box as the
 * screen's selected slot and redraws the selection. It then takes the box's prize from the
 * screen's results, applies that reward, plays the open animation ending in AfterOpen, and
 * disables the screen's slots.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

final class LotteryBackButton extends Button2 {
    final LotteryBox owner;
    final LotteryScreen screen;

    LotteryBackButton(LotteryBox owner, String text, float x, float y,
            LotteryScreen screen) {
        // The fixed offset 6.5,10 is used in place of the x and y arguments.
        super(text, 6.5f, 10f);
        this.owner = owner;
        this.screen = screen;
    }

    @Override
    public final boolean onClick() {
        MusicManager.playSoundThrottled(50);
        this.owner.screen.selectedSlot = this.owner.index;
        LotteryScreen.redrawSelected(this.owner.screen);
        // selectedSlot was just set to this box's index, so that index must be valid in results.
        this.owner.currentPrize = this.owner.screen.results[this.owner.screen.selectedSlot];
        com.jallatro.main.GameManager
                .getGameState()
                .applyReward(this.owner.currentPrize.type,
                        this.owner.currentPrize.id,
                        this.owner.currentPrize.count);
        this.owner.playOpenAnimation(new AfterOpen(this.owner));
        LotteryScreen.disableSlots(this.owner.screen,
                false);
        super.onClick();
        // Returns false after running the superclass click handling.
        return false;
    }
}
