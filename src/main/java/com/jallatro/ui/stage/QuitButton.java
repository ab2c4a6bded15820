/*
 * Button at 570, 380 whatever x and y are passed. A click disables the owner scene and turns
 * aiming off with a ResumeCallback that re-enables the scene. It also calls prepareMove when the
 * player stage is 1.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.main.GameManager;

final class QuitButton extends Button2 {
    final BattleScene owner;

    QuitButton(BattleScene owner, String text, float x, float y) {
        super(text, 570.0F, 380.0F);
        this.owner = owner;
    }

    @Override
    public final boolean onClick() {
        owner.setEnabledRecursive(false);
        ResumeCallback callback = new ResumeCallback(this);
        GameManager.getPlayerState().toggleAim(false, callback);
        if (1 == GameManager.getPlayerState().getStage()) {
            GameManager.getPlayerState().prepareMove();
        }
        return true;
    }
}
