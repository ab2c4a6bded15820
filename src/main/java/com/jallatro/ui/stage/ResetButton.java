/*
 * Button at 0, 0 whatever x and y are passed; a click plays sound 50 and calls the owner scene's
 * updateIndices.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;

final class ResetButton extends Button2 {
    final BattleScene owner;

    ResetButton(BattleScene owner, String text, float x, float y) {
        super(text, 0.0F, 0.0F);
        this.owner = owner;
    }

    @Override
    public final boolean onClick() {
        MusicManager.playSoundThrottled(50);
        BattleScene battle = owner;
        battle.updateIndices();
        return true;
    }
}
