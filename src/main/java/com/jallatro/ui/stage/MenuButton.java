/*
 * Top main-menu button drawn at the fixed position (725, 5). A click plays a throttled sound and
 * opens the operator website through GameManager.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;

import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;

/**
 * 主界面顶部按钮，打开运营商网站
 */
final class MenuButton extends Button2 {

    private final MainMenuScene host;

    MenuButton(final MainMenuScene host,final String sText, final float pX, final float pY) {
        super(sText, 725.0F, 5.0F);
        this.host = host;
    }

    @Override
    public final boolean onClick() {
        MusicManager.playSoundThrottled(50);
        GameManager.openOperatorWebsite();
        // Returning true reports the click as handled.
        return true;
    }
}
