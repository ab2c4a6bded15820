package com.jallatro.ui.stage;

import app.scene.Button2;

import com.jallatro.audio.MusicManager;
import com.jallatro.ui.dialog.AboutDialog2;

/**
 * 返回按钮，关于游戏界面返回主界面
 */
final class ReturnButton extends Button2 {

    private final MainMenuScene host;

    ReturnButton(final MainMenuScene host,final String sText, final float pX, final float pY) {
        super(sText, 8.0F, 375.0F);
        this.host = host;
    }

    @Override
    public final boolean onClick() {
        // Plays the click sound with a throttle argument of 50, then opens the shared about
        // dialog.
        MusicManager.playSoundThrottled(50);
        AboutDialog2.getInstance().show();
        // Returns true without calling super.onClick(), so the base class's click handling is
        // skipped.
        return true;
    }
}
