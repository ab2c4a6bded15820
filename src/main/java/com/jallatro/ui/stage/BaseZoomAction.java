/*
 * Second step of BaseEnterAction's sequence. It shows bottomBackPanel, calls startShineAnim, and
 * replaces any actions on shineSprite with an endless pulse: ScaleTo 20 over 2, then back to 0
 * over 2. Finally it calls playTitleIntro.
 */
package com.jallatro.ui.stage;

import app.action.ActionRunner;
import app.action.Callback;
import app.action.ScaleTo;
import app.action.Sequence;
import app.scene.TextNode;

/**
 * 基地面板展开后放大动画
 */
final class BaseZoomAction extends Callback {
    final BaseEnterAction enterAction;

    BaseZoomAction(BaseEnterAction action) {
        this.enterAction = action;
    }

    @Override
    public final void run() {
        this.enterAction.baseScreen.bottomBackPanel.setVisible(true);
        this.enterAction.baseScreen.startShineAnim();
        TextNode glow = this.enterAction.baseScreen.shineSprite;
        // Actions already on shineSprite are stopped first, so the new pulse does not run on top
        // of an earlier one.
        ActionRunner.getInstance().stopActions(glow);
        ScaleTo fadeIn = new ScaleTo(2.0F, 20.0F);
        ScaleTo fadeOut = new ScaleTo(2.0F, 0.0F);
        Sequence sequence = new Sequence(fadeIn, fadeOut);
        // A repeat count of -1 keeps the two-step pulse looping with no end.
        sequence.setRepeat(-1);
        TextNode target = this.enterAction.baseScreen.shineSprite;
        ActionRunner.getInstance().runAction(target, sequence);
        this.enterAction.baseScreen.playTitleIntro();
    }
}
