/*
 * Mode-select scene with id 16, whose children are all created in onHide: a background, four mode
 * buttons, a title bar and a spark emitter. onHide then flattens and restores the title's
 * horizontal scale and slides the buttons in from 480 units away in a 0.04-second stagger.
 * playTransition runs the opposite: the buttons slide back out, and a ChannelAction appended after
 * the last button's move receives the transition code. Button clicks and onEvent codes reach
 * onEndlessSelected, onPvpSelected and updateIndices, which either call playTransition or show a
 * ConfirmDialog when GuideController step 2 is not enabled.
 */
package com.jallatro.ui.stage;

import app.action.ActionRunner;
import app.action.DelayAction;
import app.action.MoveBy;
import app.action.Translation;
import app.action.ScaleTo;
import app.action.Sequence;
import app.scene.Button2;
import app.scene.ParticleEmitter;
import app.scene.Rect2;
import app.scene.Scene;
import app.scene.TextNode;
import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;
import com.jallatro.ui.dialog.ConfirmDialog;
import com.jallatro.ui.dialog.GuideController;

/**
 * Mode select — page with four large mode buttons (Mission / Endless /
 * PvP / Range) under a title bar.
 */
public final class ModeSelectPage extends Scene
{
	private TextNode background = null;

    /**
     * Title bar; its title node is the target of the scale flips, and it also handles the coin,
     * quest and index events.
     */
    TopBar backButton = null;
    /**
     * Duration shared by every slide and title scale here; the two-leg title flip in
     * playTransition spends half of it on each leg.
     */
    private float offsetX = 0.2F;
    private Button2 missionButton = null;
    private Button2 endlessButton = null;
    private Button2 pvpButton = null;
    private Button2 rangeButton = null;
    private ParticleEmitter sparkEffect = null;

    public ModeSelectPage()
    {
        // UnlockFeatureAction switches to scene 16, which is this id.
        setSceneId(16);
    }

    void playTransition(int i)
    {
        Sequence sequence = new Sequence();

        // Codes 3 and 4 flip the title: it scales to 0.01 wide over 0.1, TitleSwitchAction runs
        // with the code, and then it scales back over 0.1, so the flip takes as long as one button
        // slide.
        if(i == 3 || i == 4)
        {
            ScaleTo scaleout = new ScaleTo(offsetX / 2.0F, 0.01F, 1.0F);
            ScaleTo scalein = new ScaleTo(offsetX / 2.0F, 1.0F, 1.0F);
            TitleSwitchAction callback = new TitleSwitchAction(this, i);

            sequence.add(scaleout);
            sequence.add(callback);
            sequence.add(scalein);

            ActionRunner.getInstance().runAction(backButton.getTitle(), sequence);
        } else
            if(i != 17)
            {
                sequence.add(new Translation(offsetX, 0.0F, -85F));
                ActionRunner.getInstance().runAction(backButton, sequence);
            }

        // Reverses the entrance: mission and PvP move up 480 while endless and range move down
        // 480, with delays of 0, 0.04, 0.08 and 0.12.
        ActionRunner.getInstance().runAction(missionButton, new MoveBy(offsetX, 0.0F, -480F));
        ActionRunner.getInstance().runAction(endlessButton, new Sequence(new DelayAction(0.04F), new MoveBy(offsetX, 0.0F, 480F)));
        ActionRunner.getInstance().runAction(pvpButton,     new Sequence(new DelayAction(0.08F), new MoveBy(offsetX, 0.0F, -480F)));

        Sequence sequence1 = new Sequence(new DelayAction(0.12F), new MoveBy(offsetX, 0.0F, 480F));
        // Appended after the range button's move, so it runs only after the last slide ends, 0.12
        // + 0.2 after the start, and it receives the transition code.
        sequence1.add(new ChannelAction(this, i));
        ActionRunner.getInstance().runAction(rangeButton, sequence1);

        // The same sound 51 plays for the entrance in onHide.
        MusicManager.playSoundThrottled(51);
    }

    @Override
    public final void onEvent(int i, Object obj)
    {
        switch(i)
        {
        // Same gate as onPvpSelected: the unlock dialog until guide step 2 is enabled, and
        // transition 12 after that.
        case 19: // '\023'
            if(!GuideController.getInstance().isStepEnabled(2))
                ConfirmDialog.getInstance().show(GameConfig.unlockPvpText, 1);
            else
                playTransition(12);
            break;

        // Codes not listed here are ignored.
        case 0: // '\0'
            backButton.startCoinAnimation();
            break;

        case 11: // '\013'
            backButton.refreshQuestRedPoint();
            break;

        case 12: // '\f'
            backButton.updateIndices();
            break;

        case 23: // '\027'
            onEndlessSelected();
            break;
        }
    }

    /**
     * Runs transition 4; MissionModeButton's click arrives here.
     */
    public final void updateIndices()
    {
        playTransition(4);
    }

    @Override
    public final void onEnter()
    {
        setEnabledRecursive(true);
    }

    @Override
    public final void onShow()
    {
        // Starts transition 3, the title flip followed by the buttons sliding out.
        playTransition(3);
    }

    /**
     * Reached from EndlessModeButton and event 23. After the guide check passes, requestState(128)
     * must return true for transition 17 to run; when it returns false, nothing happens.
     */
    public final void onEndlessSelected()
    {
        if(!GuideController.getInstance().isStepEnabled(2))
            ConfirmDialog.getInstance().show(GameConfig.unlockEndlessText, 1);
        else if(GameManager.getInstance().textureCache.requestState(128))
            playTransition(17);
    }

    /**
     * Reached from PvpModeButton; transition 12 also moves the title bar away.
     */
    public final void onPvpSelected()
    {
        if(!GuideController.getInstance().isStepEnabled(2))
            ConfirmDialog.getInstance().show(GameConfig.unlockPvpText, 1);
        else
            playTransition(12);
    }

    @Override
    public final void onHide()
    {
        // Runs the base hide first, then builds the whole scene tree.
        super.onHide();

        setSize(802F, 482F);

        background = new TextNode("common_bg", 0.0F, 0.0F);
        background.setScaleX(1.5722656F, false);
        addChild(background);

        missionButton = new MissionModeButton(this, "PlayMode_Btn_Mission", 63F, 57F);
        // All four mode buttons share the hit area Rect2(40, 0, 140, 400).
        missionButton.setHitArea(new Rect2(40F, 0.0F, 140F, 400F));
        addChild(missionButton);

        endlessButton = new EndlessModeButton(this, "PlayMode_Btn_Endless", 224F, 89F);
        endlessButton.setHitArea(new Rect2(40F, 0.0F, 140F, 400F));
        addChild(endlessButton);

        pvpButton = new PvpModeButton(this, "PlayMode_Btn_PVP", 395F, 56F);
        pvpButton.setHitArea(new Rect2(40F, 0.0F, 140F, 400F));
        addChild(pvpButton);

        rangeButton = new WideButton(this, "PlayMode_Btn_Range", 555F, 89F);
        rangeButton.setHitArea(new Rect2(40F, 0.0F, 140F, 400F));
        addChild(rangeButton);

        // Built with (371, 13) and then moved to (0, 0).
        backButton = new BackButton3(this, "base_title", 371F, 13F);
        backButton.setPosition(0f, 0f);
        addChild(backButton);

        sparkEffect = new ParticleEmitter("Common_Spark", 10);
        sparkEffect.setRadius(20F, 50F);
        sparkEffect.setEmitDelay(0.3F, 0.3F);
        sparkEffect.setScaleRange(6F, 10F);
        sparkEffect.setVelocityAndAngle(100F, 200F, -1.0471976F, -0.1F);
        sparkEffect.setAlphaRange(20, 20, 0, 0);
        sparkEffect.setPosition(-50F, 480F);
        addChild(sparkEffect);

        sparkEffect.start();

        // Scene id 3 keeps the title text as built, 4 shows "MS_Title", and any other id shows
        // "PlayMode_Title" moved to (338, 13).
        if(GameConfig.currentSceneId != 3)
        {
            if(GameConfig.currentSceneId == 4)
            {
                backButton.getTitle().setText("MS_Title");
            } else
            {
                backButton.getTitle().setText("PlayMode_Title");
                backButton.getTitle().setPosition(338F, 13F);
            }
        }

        // The title flattens to 0.01 wide over 0.2, PlayModeAction runs, and the title returns to
        // full width over 0.2; the same local is reused for the second ScaleTo.
        ScaleTo scaleto = new ScaleTo(offsetX, 0.01F, 1.0F);
        Sequence onstageenterseq = new Sequence(scaleto, new PlayModeAction(this));
        scaleto = new ScaleTo(offsetX, 1.0F, 1.0F);
        onstageenterseq.add(scaleto);
        ActionRunner.getInstance().runAction(backButton.getTitle(), onstageenterseq);

        // Offsets each button by 480 so the MoveBy calls below return it to its built place, e.g.
        // the mission button at y 57 starts at -423 and ends at 57.
        missionButton.setY(missionButton.getY() - 480F);
        endlessButton.setY(endlessButton.getY() + 480F);
        pvpButton.setY(pvpButton.getY() - 480F);
        rangeButton.setY(rangeButton.getY() + 480F);
        ActionRunner.getInstance().runAction(missionButton, new MoveBy(offsetX, 0.0F, 480F));
        ActionRunner.getInstance().runAction(endlessButton, new Sequence(new DelayAction(0.04F), new MoveBy(offsetX, 0.0F, -480F)));
        ActionRunner.getInstance().runAction(pvpButton,     new Sequence(new DelayAction(0.08F), new MoveBy(offsetX, 0.0F, 480F)));
        ActionRunner.getInstance().runAction(rangeButton,   new Sequence(new DelayAction(0.12F), new MoveBy(offsetX, 0.0F, -480F)));

        MusicManager.playSoundThrottled(51);
    }

}
