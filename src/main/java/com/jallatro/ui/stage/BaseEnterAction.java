/*
 * Callback that starts the opening effect on MainMenuScene's bottomEffect. It plays sound 41 and
 * makes bottomEffect and shineSprite visible at alpha 0. It then runs one Sequence on
 * bottomEffect: a two-part Spawn, then BaseZoomAction, then a single-value ScaleTo to 0 over 0.5,
 * then HideSniperAction, which hides bottomEffect again. The two follow-up callbacks receive this
 * object and reach the scene through its baseScreen field.
 */
package com.jallatro.ui.stage;

import app.action.ActionRunner;
import app.action.Callback;
import app.action.ScaleTo;
import app.action.Sequence;
import app.action.Spawn;
import app.scene.TextNode;
import com.jallatro.audio.MusicManager;

/**
 * 进入基地时瞄准镜动画
 */
final class BaseEnterAction extends Callback {
    /**
     * Scene whose bottomEffect and shineSprite this animation drives. BaseZoomAction and
     * HideSniperAction reach the scene through this field.
     */
    final MainMenuScene baseScreen;

    BaseEnterAction(MainMenuScene scene) {
        baseScreen = scene;
    }

    @Override
    public final void run() {
        MusicManager.playSoundThrottled(41);
        this.baseScreen.bottomEffect.setVisible(true);
        this.baseScreen.bottomEffect.setAlpha(0);
        this.baseScreen.shineSprite.setVisible(true);
        this.baseScreen.shineSprite.setAlpha(0);
        Spawn spawn = new Spawn();
        // Both ScaleTo steps go into one Spawn, so they run together over the same 0.1 duration
        // rather than one after the other.
        spawn.add(new ScaleTo(0.1F, 1.0F, 1.0F), this.baseScreen.bottomEffect);
        spawn.add(new ScaleTo(0.1F, 20.0F), this.baseScreen.bottomEffect);
        BaseZoomAction zoomAction = new BaseZoomAction(this);
        ScaleTo fadeOut = new ScaleTo(0.5F, 0.0F);
        HideSniperAction hideAction = new HideSniperAction(this);
        // The order is fixed: BaseZoomAction starts the shine only after the Spawn ends, and
        // HideSniperAction runs only after the 0.5 fade has finished.
        Sequence sequence = new Sequence(spawn, zoomAction);
        sequence.add(fadeOut);
        sequence.add(hideAction);
        TextNode target = this.baseScreen.bottomEffect;
        ActionRunner.getInstance().runAction(target, sequence);
    }
}
