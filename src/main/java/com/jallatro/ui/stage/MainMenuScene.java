/*
 * Builds and animates the game's main menu. onHide creates the whole node tree (background, title
 * pieces, start group, side buttons, spark emitter) and has to run before the other methods, since
 * they all use the nodes it creates. Depending on GameConfig.currentSceneId, onHide either hides
 * everything for an animated entrance or puts the menu straight into its static looping state.
 * onEnter, playTitleIntro and showMenuButtons play the entrance stages, with callback actions
 * scheduled at their ends. A start click or event 18 calls updateIndices, which slides the menu
 * away and then changes to scene 3 through SoundCueAction.
 */
package com.jallatro.ui.stage;

import app.action.ActionRunner;
import app.action.DelayAction;
import app.action.MoveBy;
import app.action.ScaleTo;
import app.action.Sequence;
import app.action.Spawn;
import app.scene.Button2;
import app.scene.ParticleEmitter;
import app.scene.Rect2;
import app.scene.Scene;
import app.scene.SceneNode;
import app.scene.TextNode;
import cn.egame.terminal.paysdk.EgamePay;
import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;
import com.jallatro.tools.AppSignature;
import com.jallatro.tools.GameConfig;
import com.jallatro.ui.dialog.PvpNameScene;

public final class MainMenuScene extends Scene {
    private TextNode backgroundSprite;
    private TextNode spareSpriteB;
    /**
     * Holds the background panels and their effects, so the entrance drop and the exit slide move
     * them as one unit.
     */
    private SceneNode mainGroup;
    TextNode bottomBackPanel;
    TextNode bottomEffect;
    private TextNode backPanel;
    TextNode shineSprite;
    SceneNode nameGroup;
    /**
     * Holds the four title letter pieces, so the shakes in playTitleIntro move them together
     * without touching the arms or gun.
     */
    SceneNode nameInnerGroup;
    TextNode nameBack;
    TextNode nameShine;
    TextNode nameLeft;
    TextNode nameRight;
    TextNode nameUp;
    TextNode nameDown;
    TextNode name1Sprite;
    TextNode name2Sprite;
    TextNode nameFlash;
    TextNode aimSprite;
    private SceneNode realnameSprite;
    private SceneNode spareGroupE;
    private SceneNode spareGroupF;
    TextNode gunSprite;
    TextNode armLeft;
    TextNode armRight;
    TextNode armDown;
    Button2 aboutButton;
    Button2 helpButton;
    /**
     * Created only when the app id is 8414 and otherwise stays null, which is why every use below
     * checks it first.
     */
    Button2 moreButton;
    Button2 activityButton;
    Button2 exchangeButton;
    SceneNode startGroup;
    TextNode startBackSprite;
    Button2 startButton;
    TextNode startLineLeft;
    TextNode startLineRight;
    private ParticleEmitter sparkEmitter;
    /**
     * Millisecond time of the last accepted refreshIfStale call. Starting at 0 means the first
     * call always passes its 2000 ms check.
     */
    private long lastExitTime;

    /**
     * Every node field starts null and is filled in only by onHide.
     */
    public MainMenuScene() {
        super();
        this.backgroundSprite = null;
        this.spareSpriteB = null;
        this.mainGroup = null;
        this.bottomBackPanel = null;
        this.bottomEffect = null;
        this.backPanel = null;
        this.shineSprite = null;
        this.nameGroup = null;
        this.nameInnerGroup = null;
        this.nameBack = null;
        this.nameShine = null;
        this.nameLeft = null;
        this.nameRight = null;
        this.nameUp = null;
        this.nameDown = null;
        this.name1Sprite = null;
        this.name2Sprite = null;
        this.nameFlash = null;
        this.aimSprite = null;
        this.realnameSprite = null;
        this.spareGroupE = null;
        this.spareGroupF = null;
        this.gunSprite = null;
        this.armLeft = null;
        this.armRight = null;
        this.armDown = null;
        this.aboutButton = null;
        this.helpButton = null;
        this.moreButton = null;
        this.activityButton = null;
        this.exchangeButton = null;
        this.startGroup = null;
        this.startBackSprite = null;
        this.startButton = null;
        this.startLineLeft = null;
        this.startLineRight = null;
        this.sparkEmitter = null;
        this.lastExitTime = 0;
        // Registers this scene under id 11.
        this.setSceneId(11);
    }

    // Animated entrance of the title: name parts slide in, then the arms, gun and flash effects follow.
    final void playTitleIntro() {
        // The group is shown, but the back, shine and flash stay hidden until their own actions or
        // callbacks bring them in.
        this.nameGroup.setVisible(true);
        this.nameBack.setVisible(false);
        this.nameShine.setVisible(false);
        this.nameFlash.setVisible(false);
        this.nameFlash.setAlpha(0);
        // A 0.01 s ScaleTo snaps the flash to 1.3x before the intro starts, so the later
        // ScaleTo(1.0) shrinks it back while it fades in.
        ActionRunner.getInstance().runAction(this.nameFlash, new ScaleTo(0.01f, 1.3f, 1.3f));
        this.aimSprite.setVisible(false);
        this.aimSprite.setAlpha(0);
        // As with nameFlash, this 0.01 s snap to 2x scale is what the later ScaleTo(1.0) in
        // flashIn shrinks back from.
        ActionRunner.getInstance().runAction(this.aimSprite, new ScaleTo(0.01f, 2.0f, 2.0f));
        // Each piece is pushed off by exactly the distance its MoveBy later travels back, so every
        // piece ends at its onHide position. For example, nameLeft at x 41 starts at -459 and
        // returns to 41 over 0.2 s.
        this.nameLeft.setX(this.nameLeft.getX() - 500.0f);
        this.nameRight.setX(this.nameRight.getX() + 500.0f);
        this.nameUp.setY(this.nameUp.getY() - 200.0f);
        this.nameDown.setY(this.nameDown.getY() + 300.0f);
        this.name1Sprite.setX(this.name1Sprite.getX() - 500.0f);
        // The left arm and name1Sprite get the same offset, so the arm carries the name piece in
        // with it, and likewise on the right and below.
        this.armLeft.setX(this.armLeft.getX() - 500.0f);
        this.name2Sprite.setX(this.name2Sprite.getX() + 500.0f);
        this.armRight.setX(this.armRight.getX() + 500.0f);
        this.gunSprite.setY(this.gunSprite.getY() + 350.0f);
        this.armDown.setY(this.armDown.getY() + 350.0f);
        ActionRunner.getInstance().runAction(this.nameLeft, new MoveBy(0.2f, 500.0f, 0.0f));
        ActionRunner.getInstance().runAction(this.nameRight, new MoveBy(0.2f, -500.0f, 0.0f));
        ActionRunner.getInstance().runAction(this.nameUp, new MoveBy(0.2f, 0.0f, 200.0f));
        ActionRunner.getInstance().runAction(this.nameDown, new MoveBy(0.2f, 0.0f, -300.0f));
        MusicManager.playSoundThrottled(51);
        // A zero-second delay is used here, while the later chains wait 0.5, 0.7 and 0.9 s. This
        // staggers the three arm hits so they land 0.2 s apart.
        final DelayAction flashDelay = new DelayAction(0.0f);
        final Spawn flashIn = new Spawn();
        flashIn.add(new ScaleTo(0.3f, 20.0f), this.nameFlash);
        flashIn.add(new ScaleTo(0.3f, 1.0f, 1.0f), this.nameFlash);
        flashIn.add(new ScaleTo(0.3f, 20.0f), this.aimSprite);
        flashIn.add(new ScaleTo(0.3f, 1.0f, 1.0f), this.aimSprite);
        // Because ShowBaseButtonsAction sits inside the Spawn, it runs alongside the 0.3 s flash
        // fade instead of after it.
        flashIn.add(new ShowBaseButtonsAction(this), this.nameFlash);
        final Spawn flashOut = new Spawn();
        // The single-value ScaleTo to 0 is the reverse of the ScaleTo to 20 in flashIn, so the
        // flash and aim fade out together over 0.3 s.
        flashOut.add(new ScaleTo(0.3f, 0.0f), this.nameFlash);
        flashOut.add(new ScaleTo(0.3f, 0.0f), this.aimSprite);
        final PlayEffect43Action introStartCallback = new PlayEffect43Action(this);
        final HideBaseButtonsAction flashEndCallback = new HideBaseButtonsAction(this);
        // The zero delay makes PlayEffect43Action run on the first frame of the flash chain,
        // before the flash fades in.
        final Sequence flashSequence = new Sequence(flashDelay, introStartCallback);
        flashSequence.add(flashIn);
        flashSequence.add(flashOut);
        // HideBaseButtonsAction runs only after both 0.3 s spawns finish, so it comes about 0.6 s
        // after the flash chain starts.
        flashSequence.add(flashEndCallback);
        ActionRunner.getInstance().runAction(this.nameFlash, flashSequence);
        // This starting value on name1Sprite is set before its chain starts, and the blink then
        // moves it between 10 and 20.
        this.name1Sprite.setAlpha(20);
        final DelayAction leftDelay = new DelayAction(0.5f);
        final Spawn leftIn = new Spawn();
        leftIn.add(new MoveBy(0.2f, 500.0f, 0.0f), this.armLeft);
        leftIn.add(new MoveBy(0.2f, 500.0f, 0.0f), this.name1Sprite);
        leftIn.add(new PlayEffect44Action(this), this.armLeft);
        final ScaleTo blinkLow = new ScaleTo(0.05f, 10.0f);
        final ScaleTo blinkHigh = new ScaleTo(0.05f, 20.0f);
        final Sequence blink = new Sequence(blinkLow, blinkHigh);
        // The 0.05 s low / 0.05 s high pair repeats three times, which gives a short flicker on
        // impact.
        blink.setRepeat(3);
        final Sequence shakeX = new Sequence(new MoveBy(0.05f, 5.0f, 0.0f), new MoveBy(0.05f, -5.0f, 0.0f));
        // This Spawn pairs each action with its own target, so nameInnerGroup shakes 5 px sideways
        // while name1Sprite blinks.
        final Spawn leftImpact = new Spawn(shakeX, this.nameInnerGroup, blink, this.name1Sprite);
        final Spawn leftOut = new Spawn();
        final MoveBy leftArmBack = new MoveBy(1.0f, -500.0f, 0.0f);
        // The arm's 1 s retreat runs without easing, unlike the quick 0.2 s entries.
        leftArmBack.setEasing(false);
        leftOut.add(leftArmBack, this.armLeft);
        // RefreshBaseAction is started in the same Spawn as the arm retreat, so it runs as the arm
        // begins to leave. name1Sprite itself stays in place.
        leftOut.add(new RefreshBaseAction(this), this.name1Sprite);
        final Sequence leftSequence = new Sequence(leftDelay, leftIn);
        leftSequence.add(leftImpact);
        leftSequence.add(leftOut);
        // The chain is registered on name1Sprite, but each Spawn entry moves its own node, so
        // armLeft is animated from here too.
        ActionRunner.getInstance().runAction(this.name1Sprite, leftSequence);
        this.name2Sprite.setAlpha(20);
        final DelayAction rightDelay = new DelayAction(0.7f);
        final Spawn rightIn = new Spawn();
        rightIn.add(new MoveBy(0.2f, -500.0f, 0.0f), this.armRight);
        rightIn.add(new MoveBy(0.2f, -500.0f, 0.0f), this.name2Sprite);
        rightIn.add(new PlayEffect45Action(this), this.armRight);
        final Spawn rightOut = new Spawn();
        final MoveBy rightArmBack = new MoveBy(1.0f, 500.0f, 0.0f);
        rightArmBack.setEasing(false);
        rightOut.add(rightArmBack, this.armRight);
        final Sequence rightSequence = new Sequence(rightDelay, rightIn);
        // The right chain has no shake; instead it holds for 0.2 s before the arm withdraws and
        // leaves name2Sprite in place.
        rightSequence.add(new DelayAction(0.2f));
        rightSequence.add(rightOut);
        ActionRunner.getInstance().runAction(this.name2Sprite, rightSequence);
        // The lower chain reaches the gun at 0.9 + 0.2 = 1.1 s, shakes vertically for 0.2 s, and
        // then withdraws the arm over 1 s. ResetBaseButtonsAction therefore runs about 2.3 s in,
        // the last step of the whole intro.
        final DelayAction lowerDelay = new DelayAction(0.9f);
        final Spawn lowerIn = new Spawn();
        lowerIn.add(new MoveBy(0.2f, 0.0f, -350.0f), this.armDown);
        lowerIn.add(new MoveBy(0.2f, 0.0f, -350.0f), this.gunSprite);
        lowerIn.add(new PlayEffect46Action(this), this.armDown);
        final Sequence shakeY = new Sequence(new MoveBy(0.05f, 0.0f, -5.0f), new MoveBy(0.05f, 0.0f, 5.0f));
        // The DelayAction on armDown pads the impact step to 0.2 s while nameInnerGroup shakes.
        final Spawn lowerImpact = new Spawn(shakeY, this.nameInnerGroup, new DelayAction(0.2f), this.armDown);
        final MoveBy lowerArmBack = new MoveBy(1.0f, 0.0f, 350.0f);
        lowerArmBack.setEasing(false);
        final Sequence lowerSequence = new Sequence(lowerDelay, lowerIn);
        lowerSequence.add(lowerImpact);
        lowerSequence.add(lowerArmBack);
        lowerSequence.add(new ResetBaseButtonsAction(this));
        ActionRunner.getInstance().runAction(this.armDown, lowerSequence);
    }

    final void startShineAnim() {
        // Stopping the existing shine actions first means a repeated call, or the faster loop that
        // onEnter starts, never keeps running next to this one.
        ActionRunner.getInstance().stopActions(this.shineSprite);
        final ScaleTo scaleTo = new ScaleTo(2.0f, 20.0f);
        final ScaleTo scaleTo2 = new ScaleTo(2.0f, 0.0f);
        final Sequence a = new Sequence(scaleTo, scaleTo2);
        // A repeat of -1 loops forever: a 2 s rise and a 2 s fall, one 4 s cycle after another.
        a.setRepeat(-1);
        ActionRunner.getInstance().runAction(this.shineSprite, a);
    }

    final void startNameShine() {
        final Sequence a = new Sequence(new ScaleTo(1.0f, 10.0f), new ScaleTo(1.0f, 0.0f));
        a.setRepeat(-1);
        // Alpha is reset to 0 before the node is shown, so the endless 1 s up / 1 s down loop
        // begins from nothing.
        this.nameShine.setAlpha(0);
        this.nameShine.setVisible(true);
        ActionRunner.getInstance().runAction(this.nameShine, a);
    }

    final void startStartLines() {
        // In the first stage the two start lines move 140 px toward each other over 3 s while they
        // fade in. The second stage moves them another 30 px as they fade out.
        final Spawn a = new Spawn();
        a.add(new MoveBy(3.0f, 140.0f, 0.0f), this.startLineLeft);
        a.add(new MoveBy(3.0f, -140.0f, 0.0f), this.startLineRight);
        a.add(new ScaleTo(0.64285713f, 20.0f), this.startLineLeft);
        a.add(new ScaleTo(0.64285713f, 20.0f), this.startLineRight);
        final Spawn a2 = new Spawn();
        a2.add(new MoveBy(0.64285713f, 30.0f, 0.0f), this.startLineLeft);
        a2.add(new MoveBy(0.64285713f, -30.0f, 0.0f), this.startLineRight);
        a2.add(new ScaleTo(0.64285713f, 0.0f), this.startLineLeft);
        a2.add(new ScaleTo(0.64285713f, 0.0f), this.startLineRight);
        // Each loop ends with a 1 s pause and then ShowGradeBarAction, and because the repeat is
        // -1 this happens again on every cycle.
        final ShowGradeBarAction showGradeBarAction = new ShowGradeBarAction(this);
        final Sequence a3 = new Sequence(a, a2);
        a3.add(new DelayAction(1.0f));
        a3.add(showGradeBarAction);
        a3.setRepeat(-1);
        // The whole loop is registered on startLineLeft, but its Spawn entries drive both lines.
        ActionRunner.getInstance().runAction(this.startLineLeft, a3);
    }

    // Brings in the start button and the side buttons once the title intro is done.
    final void showMenuButtons() {
        this.startGroup.setVisible(true);
        // The activity button stays hidden here, even though its slide-in below still runs.
        this.activityButton.setVisible(false);
        this.exchangeButton.setVisible(true);
        this.aboutButton.setVisible(true);
        this.helpButton.setVisible(true);
        if (this.moreButton != null) {
            this.moreButton.setVisible(true);
        }
        // The start button starts at alpha 0 and fades in over 0.5 s. OnEnterBaseAction fires only
        // after that fade completes.
        this.startButton.setAlpha(0);
        // The start back snaps to 1.8x almost at once and then settles to 1.0x over 0.2 s, which
        // gives a pop.
        final ScaleTo popScale = new ScaleTo(0.01f, 1.8f, 1.8f);
        final ScaleTo settleScale = new ScaleTo(0.2f, 1.0f, 1.0f);
        ActionRunner.getInstance().runAction(this.startBackSprite, new Sequence(popScale, settleScale));
        MusicManager.playSoundThrottled(47);
        this.startButton.setVisible(true);
        final OnEnterBaseAction shownCallback = new OnEnterBaseAction(this);
        ActionRunner.getInstance().runAction(this.startButton, new Sequence(new ScaleTo(0.5f, 20.0f), shownCallback));
        this.startStartLines();
        // The side buttons start 400 px off their layout spots and slide back in 0.2 s, so they
        // end where onHide placed them.
        this.activityButton.setX(this.activityButton.getX() - 400.0f);
        ActionRunner.getInstance().runAction(this.activityButton, new MoveBy(0.2f, 400.0f, 0.0f));
        this.exchangeButton.setX(this.exchangeButton.getX() + 400.0f);
        ActionRunner.getInstance().runAction(this.exchangeButton, new MoveBy(0.2f, -400.0f, 0.0f));
        // Snapping to 0.01 scale first lets each corner button grow in from almost nothing over
        // 0.2 s.
        ActionRunner.getInstance().runAction(this.aboutButton, new Sequence(new ScaleTo(0.01f, 0.01f, 0.01f), new ScaleTo(0.2f, 1.0f, 1.0f)));
        ActionRunner.getInstance().runAction(this.helpButton, new Sequence(new ScaleTo(0.01f, 0.01f, 0.01f), new ScaleTo(0.2f, 1.0f, 1.0f)));
        if (this.moreButton != null) {
            ActionRunner.getInstance().runAction(this.moreButton, new Sequence(new ScaleTo(0.01f, 0.01f, 0.01f), new ScaleTo(0.2f, 1.0f, 1.0f)));
        }
        GameManager.getInstance().textureCache.startResume();
    }

    @Override
    public final void onEvent(final int n, final Object o) {
        // Only event 18 is handled; any other event id is ignored.
        if (n == 18) {
            this.updateIndices();
        }
    }

    protected final void updateIndices() {
        // This callback is built first but used only at the end of the startGroup sequence, so the
        // scene change waits for the 0.5 s slide.
        final SoundCueAction soundCueAction = new SoundCueAction(this);
        // The side buttons are disabled before anything moves, so they cannot be clicked while the
        // menu slides away.
        this.aboutButton.setEnabledRecursive(false);
        this.helpButton.setEnabledRecursive(false);
        this.activityButton.setEnabledRecursive(false);
        this.exchangeButton.setEnabledRecursive(false);
        if (this.moreButton != null) {
            this.moreButton.setEnabledRecursive(false);
        }
        // The endless shine loop has to be stopped explicitly, because hiding the sprite alone
        // would leave its actions running.
        ActionRunner.getInstance().stopActions(this.shineSprite);
        this.shineSprite.setVisible(false);
        this.bottomBackPanel.setVisible(false);
        this.sparkEmitter.stop();
        // Every exit move takes the same 0.5 s. The title and back panels move by -400 in y while
        // the corner and side buttons slide sideways.
        ActionRunner.getInstance().runAction(this.mainGroup, new MoveBy(0.5f, 0.0f, -400.0f));
        ActionRunner.getInstance().runAction(this.nameGroup, new MoveBy(0.5f, 0.0f, -400.0f));
        ActionRunner.getInstance().runAction(this.aboutButton, new MoveBy(0.5f, -100.0f, 0.0f));
        ActionRunner.getInstance().runAction(this.helpButton, new MoveBy(0.5f, -100.0f, 0.0f));
        if (this.moreButton != null) {
            ActionRunner.getInstance().runAction(this.moreButton, new MoveBy(0.5f, 100.0f, 0.0f));
        }
        ActionRunner.getInstance().runAction(this.exchangeButton, new MoveBy(0.5f, 400.0f, 0.0f));
        ActionRunner.getInstance().runAction(this.activityButton, new MoveBy(0.5f, -400.0f, 0.0f));
        final Sequence a = new Sequence();
        a.add(new MoveBy(0.5f, 0.0f, 200.0f));
        a.add(soundCueAction);
        // startGroup moves 200 in y and only then runs SoundCueAction, which switches to scene 3.
        ActionRunner.getInstance().runAction(this.startGroup, a);
        MusicManager.playSoundThrottled(51);
    }

    @Override
    public final void onEnter() {
        // The entrance animation runs only when previousSceneId is 1. Otherwise the static
        // layout set up in onHide stays as it is.
        if (GameConfig.previousSceneId == 1) {
            // The signature check runs only when GameConfig.invincible is true.
            if (GameConfig.invincible) {
                new AppSignature();
                // Compare the app signature hash against the accepted values
                final String signatureHash = AppSignature.computeSignatureHash("iisnglepqsdgetttl", GameManager.getMainActivity().context);
                // If the computed hash matches none of the five accepted values, HackedExitAction
                // shows GameConfig.pirateWarningText with mode 1. The entrance animation still
                // continues after that.
                if (!signatureHash.equals("eb4fc35d5ed4fc9c9c97423d1b97ff10") && !signatureHash.equals("9cabaae9717dbfa7051b5a8e46e013de") && !signatureHash.equals("0128d977bfa17d953762bfda4fb1dc81") && !signatureHash.equals("ad1c4d842adf18f7b87d365a6f51a51f") && !signatureHash.equals("4b56c32b7ff724ba381d85f9adfb5d32")) {
                    new HackedExitAction(this).show(GameConfig.pirateWarningText, 1);
                }
            }
            this.mainGroup.setVisible(true);
            // Both bottom parts start hidden, and bottomEffect is snapped to 0.05 scale so that
            // later code can grow it from near nothing.
            this.bottomBackPanel.setVisible(false);
            this.bottomEffect.setVisible(false);
            ActionRunner.getInstance().runAction(this.bottomEffect, new ScaleTo(0.01f, 0.05f, 0.05f));
            // This 0.3 s up / 0.3 s down loop is faster than the 4 s one in startShineAnim, which
            // stops it before replacing it.
            this.shineSprite.setAlpha(0);
            final ScaleTo scaleTo = new ScaleTo(0.3f, 20.0f);
            final ScaleTo scaleTo2 = new ScaleTo(0.3f, 0.0f);
            final Sequence a = new Sequence(scaleTo, scaleTo2);
            a.setRepeat(-1);
            ActionRunner.getInstance().runAction(this.shineSprite, a);
            // mainGroup is raised 400 and then dropped back over 0.3 s, so it lands at its layout
            // position.
            this.mainGroup.setY(this.mainGroup.getY() - 400.0f);
            final MoveBy moveBy = new MoveBy(0.3f, 0.0f, 400.0f);
            moveBy.setEasing(false);
            // BaseEnterAction runs the moment the drop lands, before the bounce.
            final BaseEnterAction baseEnterAction = new BaseEnterAction(this);
            // The landing bounce moves the background and mainGroup 5 px, then -5 px, 0.05 s each,
            // so both end exactly where they started.
            final Spawn spawn = new Spawn(new MoveBy(0.05f, 0.0f, 5.0f), this.backgroundSprite, new MoveBy(0.05f, 0.0f, 5.0f), this.mainGroup);
            final Spawn spawn2 = new Spawn(new MoveBy(0.05f, 0.0f, -5.0f), this.backgroundSprite, new MoveBy(0.05f, 0.0f, -5.0f), this.mainGroup);
            final Sequence a2 = new Sequence(moveBy, baseEnterAction);
            a2.add(spawn);
            a2.add(spawn2);
            ActionRunner.getInstance().runAction(this.mainGroup, a2);
        }
    }

    @Override
    public final void onShow() {
        // For app id 8414 the exit prompt comes from the payment SDK, and any exception it throws
        // is swallowed, so a failing call simply leaves the menu open.
        if (GameManager.getAppId() == 8414) {
            try {
                EgamePay.exit(GameManager.getMainActivity(), new ExitDialogListener(this));
            }
            catch (Exception e) {
            }
        }
        else {
            // Every other app id gets ExitConfirmDialog with mode 2, and the scene is re-enabled
            // right after the dialog is shown.
            new ExitConfirmDialog(this).show("\u4f60\u786e\u5b9a\u8981\u9000\u51fa\u4e48\uff1f", 2);
            this.setEnabledRecursive(true);
        }
    }

    protected final void refreshIfStale() {
        // This is a 2000 ms throttle, and the timestamp updates only when a call gets through. For
        // example, with lastExitTime 9000, a call at 10000 is ignored (1000 ms), while one at
        // 11500 passes (2500 ms).
        if (System.currentTimeMillis() - this.lastExitTime > 2000L) {
            this.lastExitTime = System.currentTimeMillis();
            PvpNameScene.getInstance().show();
        }
    }

    protected final void initNameSprite() {
        // This gives the same final title state that the static branch of onHide sets.
        this.name1Sprite.setPosition(17.0f, 132.0f);
        this.name1Sprite.setText("Main_Name_0");
    }

    @Override
    public final void onHide() {
        // Every call builds a fresh node tree and assigns it to the fields.
        super.onHide();
        this.setSize(805.0f, 485.0f);
        // The scene starts disabled; the static branch below enables it, and on the intro path it
        // stays disabled here.
        this.setEnabledRecursive(false);
        this.backgroundSprite = new TextNode("common_bg", 0.0f, 0.0f);
        this.backgroundSprite.setScaleX(1.5722656f, false);
        super.addChild(this.backgroundSprite);
        this.mainGroup = new SceneNode();
        this.mainGroup.setSize(800.0f, 480.0f);
        this.mainGroup.setPosition(0.0f, 0.0f);
        super.addChild(this.mainGroup);
        this.bottomBackPanel = new TextNode("Main_Back_Bottom", 281.0f, 337.0f);
        this.backPanel = new TextNode("Main_Back", 203.0f, 0.0f);
        this.bottomEffect = new TextNode("Main_Back_Bottom_Effect", 263.0f, 285.0f);
        this.shineSprite = new TextNode("Main_Back_Shine", 44.0f, 192.0f);
        this.mainGroup.addChild(this.bottomBackPanel);
        this.mainGroup.addChild(this.backPanel);
        this.mainGroup.addChild(this.bottomEffect);
        // shineSprite is a child of backPanel, so its position (44, 192) is relative to the panel
        // and it moves with it.
        this.backPanel.addChild(this.shineSprite);
        (this.nameGroup = new SceneNode()).setSize(1.0f, 1.0f);
        this.nameGroup.setPosition(127.0f, 31.0f);
        (this.nameInnerGroup = new SceneNode()).setSize(1.0f, 1.0f);
        (this.nameBack = new TextNode("Main_Name_Back", 0.0f, 0.0f)).setScale(2.0f, 2.0f);
        this.nameFlash = new TextNode("Main_Name_Flash", 181.0f, -20.0f);
        this.nameLeft = new TextNode("Main_NameL", 41.0f, 58.0f);
        this.nameRight = new TextNode("Main_NameR", 242.0f, 57.0f);
        this.nameUp = new TextNode("Main_Name_Up", 423.0f, 75.0f);
        this.nameDown = new TextNode("Main_Name_Down", 408.0f, 111.0f);
        this.name1Sprite = new TextNode("Main_Name_1", 30.0f, 130.0f);
        this.name2Sprite = new TextNode("Main_Name_2", 324.0f, 38.0f);
        this.aimSprite = new TextNode("Main_Aim", 395.0f, 71.0f);
        this.gunSprite = new TextNode("Main_Gun", 54.0f, 163.0f);
        this.armLeft = new TextNode("Main_Arm_Left", -251.0f, 105.0f);
        (this.armRight = new TextNode("Main_Arm_Left", 696.0f, 21.0f)).setScaleX(-1.0f, false);
        this.armDown = new TextNode("Main_Arm_Down", 222.0f, 173.0f);
        this.nameShine = new TextNode("Main_Name_Shine", -32.0f, -19.0f);
        super.addChild(this.nameGroup);
        this.nameGroup.addChild(this.nameBack);
        this.nameGroup.addChild(this.nameFlash);
        this.nameGroup.addChild(this.nameInnerGroup);
        this.nameInnerGroup.addChild(this.nameLeft);
        this.nameInnerGroup.addChild(this.nameRight);
        this.nameInnerGroup.addChild(this.nameDown);
        this.nameInnerGroup.addChild(this.nameUp);
        this.nameGroup.addChild(this.aimSprite);
        this.nameGroup.addChild(this.armLeft);
        this.nameGroup.addChild(this.armRight);
        this.nameGroup.addChild(this.name1Sprite);
        this.nameGroup.addChild(this.name2Sprite);
        this.nameGroup.addChild(this.gunSprite);
        this.nameGroup.addChild(this.armDown);
        this.nameGroup.addChild(this.nameShine);
        (this.startGroup = new SceneNode()).setSize(1.0f, 1.0f);
        this.startGroup.setPosition(255.0f, 359.0f);
        super.addChild(this.startGroup);
        this.startBackSprite = new TextNode("Main_Start_Back", 0.0f, 0.0f);
        this.startGroup.addChild(this.startBackSprite);
        (this.startButton = new StartButton2(this, "Main_Btn_Start", -10.0f, 8.0f)).setPressedText("Main_Btn_Start_pre");
        // The hit area covers 250x75 starting 30 px in, rather than the image bounds.
        this.startButton.setHitArea(new Rect2(30.0f, 0.0f, 250.0f, 75.0f));
        this.startGroup.addChild(this.startButton);
        this.startLineLeft = new TextNode("Main_Start_LineL", 20.0f, -6.0f);
        this.startButton.addChild(this.startLineLeft);
        this.startLineRight = new TextNode("Main_Start_LineR", 194.0f, 66.0f);
        this.startButton.addChild(this.startLineRight);
        (this.activityButton = new BackButton2(this, "Main_Btn_huodong", 110.0f, 402.0f)).setPressedText("Main_Btn_huodong_pre");
        this.activityButton.setHitArea(new Rect2(0.0f, 0.0f, 140.0f, 60.0f));
        // The activity button is disabled from the start, and updateIndices disables it again.
        this.activityButton.setEnabledRecursive(false);
        (this.exchangeButton = new StartButton3(this, "Main_Btn_duihuan", 500.0f, 402.0f)).setPressedText("Main_Btn_duihuan_pre");
        this.exchangeButton.setHitArea(new Rect2(50.0f, 0.0f, 140.0f, 60.0f));
        super.addChild(this.exchangeButton);
        (this.aboutButton = new HelpButton(this, "Main_Btn_About", 5.0f, 285.0f)).setPressedText("Main_Btn_About_pre");
        super.addChild(this.aboutButton);
        this.realnameSprite = new TextNode("Main_Realname", 555.0f, 20.0f);
        super.addChild(this.realnameSprite);
        // Three buttons with empty image names serve as tap areas side by side along y 20: x 555
        // to 619, 619 to 683 and 683 to 811, starting where Main_Realname is drawn at (555, 20).
        final ComfirmEnterButton child = new ComfirmEnterButton(this, "", 0.0f, 0.0f);
        child.setHitArea(new Rect2(555.0f, 20.0f, 64.0f, 50.0f));
        super.addChild(child);
        final DisclaimerButton child2 = new DisclaimerButton(this, "", 0.0f, 0.0f);
        child2.setHitArea(new Rect2(619.0f, 20.0f, 64.0f, 50.0f));
        super.addChild(child2);
        final ParentGuideButton child3 = new ParentGuideButton(this, "", 0.0f, 0.0f);
        child3.setHitArea(new Rect2(683.0f, 20.0f, 128.0f, 50.0f));
        super.addChild(child3);
        (this.helpButton = new ReturnButton(this, "Main_Btn_Help", 8.0f, 375.0f)).setPressedText("Main_Btn_Help_pre");
        super.addChild(this.helpButton);
        // The more button exists only for app id 8414, which is why the other methods check
        // moreButton for null.
        if (GameManager.getAppId() == 8414) {
            (this.moreButton = new MenuButton(this, "Main_Btn_More", 725.0f, 5.0f)).setPressedText("Main_Btn_More_pre");
            super.addChild(this.moreButton);
        }
        (this.sparkEmitter = new ParticleEmitter("Common_Spark", 10)).setRadius(20.0f, 50.0f);
        this.sparkEmitter.setEmitDelay(0.3f, 0.3f);
        this.sparkEmitter.setScaleRange(6.0f, 10.0f);
        this.sparkEmitter.setVelocityAndAngle(100.0f, 200.0f, -1.0471976f, -0.1f);
        this.sparkEmitter.setAlphaRange(20, 20, 0, 0);
        // The emitter is placed at (-50, 480), just off the bottom-left of the 800x480 layout, and
        // starts at once whichever branch is taken below.
        this.sparkEmitter.setPosition(-50.0f, 480.0f);
        super.addChild(this.sparkEmitter);
        this.sparkEmitter.start();
        // When currentSceneId is 1, everything starts hidden so the animated intro can reveal
        // it. Otherwise the menu is shown right away in its final, static state.
        if (GameConfig.currentSceneId == 1) {
            this.mainGroup.setVisible(false);
            this.nameGroup.setVisible(false);
            this.startGroup.setVisible(false);
            this.activityButton.setVisible(false);
            this.exchangeButton.setVisible(false);
            this.aboutButton.setVisible(false);
            this.helpButton.setVisible(false);
            if (this.moreButton != null) {
                this.moreButton.setVisible(false);
            }
        }
        else {
            // In the static branch, the intro-only effects stay hidden and the three looping
            // animations start right away.
            this.nameFlash.setVisible(false);
            this.aimSprite.setVisible(false);
            this.armLeft.setVisible(false);
            this.armRight.setVisible(false);
            this.armDown.setVisible(false);
            this.bottomEffect.setVisible(false);
            this.startShineAnim();
            this.startStartLines();
            this.startNameShine();
            // name1Sprite gets the position and image that initNameSprite also sets, which is its
            // look once the intro is over.
            this.name1Sprite.setPosition(17.0f, 132.0f);
            this.name1Sprite.setText("Main_Name_0");
            this.setEnabledRecursive(true);
        }
    }
}
