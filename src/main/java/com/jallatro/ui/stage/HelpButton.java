/*
 * Button fixed at (5, 285). A click plays sound 50, shows AboutDialog and returns true. Pressing
 * shifts it by (-12, -5), and onCancel puts it back at its resting spot.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.jallatro.audio.MusicManager;
import com.jallatro.ui.dialog.AboutDialog;

/**
 * 按钮：打开关于面板，按下时位移
 */
final class HelpButton extends Button2 {
    final MainMenuScene baseScreen;

    HelpButton(MainMenuScene scene, String x, float posX, float posY) {
        // posX and posY are ignored; the resting position is always (5, 285), the same spot
        // onCancel restores.
        super(x, 5.0F, 285.0F);
        this.baseScreen = scene;
    }

    @Override
    public final boolean onClick() {
        MusicManager.playSoundThrottled(50);
        AboutDialog.getInstance().show();
        return true;
    }

    @Override
    public final void onPress() {
        super.onPress();
        this.setPosition(-7.0F, 280.0F);
    }

    @Override
    public final void onCancel() {
        super.onCancel();
        this.setPosition(5.0F, 285.0F);
    }
}
