/*
 * Button whose click first calls the imported helper's EnterComfirmActvity with GameManager's main
 * activity. It then returns whatever the default Button2 click handling returns.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.autothink.comfirm.AUTOTHINK;
import com.jallatro.main.GameManager;

final class ComfirmEnterButton extends Button2 {
    final MainMenuScene baseScreen;

    ComfirmEnterButton(MainMenuScene scene, String x, float posX, float posY) {
		// posX and posY are ignored; the button is placed at (0, 0).
		super(x, 0.0F, 0.0F);
        this.baseScreen = scene;
    }

    @Override
    public final boolean onClick() {
        AUTOTHINK.EnterComfirmActvity(GameManager.getMainActivity());
        return super.onClick();
    }
}
