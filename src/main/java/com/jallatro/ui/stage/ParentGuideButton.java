/*
 * Button at (0, 0) that opens a fixed web page in a view through AUTOTHINK.OpenUrlInView, then
 * defers to Button2's own click handling.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;

import com.autothink.comfirm.AUTOTHINK;
import com.jallatro.main.GameManager;

/**
 * 家长说明按钮
 */
final class ParentGuideButton extends Button2 {
    private final MainMenuScene host;

    ParentGuideButton(final MainMenuScene host,final String sText, final float pX, final float pY) {
        super(sText, 0.0F, 0.0F);
        this.host = host;
    }

    @Override
    public final boolean onClick() {
        String str = "http://cs.game.example/jiazhang.jsp";
        AUTOTHINK.OpenUrlInView(GameManager.getMainActivity(), str);
        // The return value comes from Button2.onClick, not a fixed true.
        return super.onClick();
    }
}
