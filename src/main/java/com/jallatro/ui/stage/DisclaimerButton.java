/*
 * Button whose click opens a fixed disclaimer page in a view through the imported helper with the
 * main activity. It then returns the result of the default Button2 click handling.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import com.autothink.comfirm.AUTOTHINK;
import com.jallatro.main.GameManager;

final class DisclaimerButton extends Button2 {
    final MainMenuScene baseScreen;

    DisclaimerButton(MainMenuScene scene, String x, float posX, float posY) {
		// posX and posY are ignored; the button is placed at (0, 0).
		super(x, 0.0F, 0.0F);
        this.baseScreen = scene;
    }

    @Override
    public final boolean onClick() {
        AUTOTHINK.OpenUrlInView(GameManager.getMainActivity(), "http://www.gamestudio.example/disclaimer.jsp");
        return super.onClick();
    }



}
