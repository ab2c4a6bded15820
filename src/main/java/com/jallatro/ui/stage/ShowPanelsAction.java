/*
 * Callback on the loading scene that calls updateIndices and starts the texture cache init. It
 * then makes the tip text, progress bar, progress head and toMainTextOne visible.
 */
package com.jallatro.ui.stage;

import app.action.Callback;
import com.jallatro.main.GameManager;

final class ShowPanelsAction extends Callback {
    final LoadingScene owner;

    ShowPanelsAction(LoadingScene owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.updateIndices();
        GameManager.getInstance().textureCache.startInit();
        owner.tipText.setVisible(true);
        owner.progressBar.setVisible(true);
        owner.progressHead.setVisible(true);
        owner.toMainTextOne.setVisible(true);
    }
}
