/*
 * Button at 350, 390 whatever x and y are passed; a click toggles the player state's pause.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.main.GameManager;

final class OptionsButton extends Button2 {
    final BattleScene owner;

    OptionsButton(BattleScene owner, String text, float x, float y) {
        super(text, 350.0F, 390.0F);
        this.owner = owner;
    }

    @Override
    public final boolean onClick() {
        GameManager.getPlayerState().togglePause();
        return true;
    }
}
