/*
 * Button at 470, 380 whatever x and y are passed; a click calls the player state's checkRetry and
 * reports the touch handled.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.main.GameManager;

final class GameStartButton extends Button2 {
    final BattleScene owner;

    GameStartButton(BattleScene owner, String text, float x, float y) {
        super(text, 470.0F, 380.0F);
        this.owner = owner;
    }

    @Override
    public final boolean onClick() {
        // The reload button: an empty clip starts the reload.
        GameManager.getPlayerState().checkRetry();
        return true;
    }
}
