package com.jallatro.pvp;

import app.scene.Button2;
import com.jallatro.main.GameManager;

/**
 * Button that switches the PVP screen to tab 3 through
 * {@link PvpScreen#switchTab(int)} when the network is available,
 * and otherwise runs the internet check.
 */
final class ConfirmButton extends Button2 {

    final PvpScreen menu;

    /**
     * @param menu  the parent PVP screen
     * @param label button image name
     * @param x     ignored, always 136
     * @param y     ignored, always 3
     */
    ConfirmButton(PvpScreen menu, String label, float x, float y) {
        super(label, 136.0f, 3.0f);
        this.menu = menu;
    }

    @Override
    public final boolean onClick() {
        // Tab 3 is reached only when the network is up; otherwise only the internet check runs.
        if (GameManager.isNetworkAvailable()) {
            menu.switchTab(3);
        } else {
            GameManager.checkInternet();
        }
        // super.onClick runs in both branches.
        return super.onClick();
    }
}
