/*
 * Draws the combo HUD: a badge (comboBack) holding six arrows, a middle image and a head-shot
 * marker, and a progress panel (progressBack) holding a fill bar, a label, a tier text and a
 * number sprite. The constructor builds both hidden. showCombo is the per-hit entry point: it
 * restarts every animation on them and plays a sound. The bar's fill lives in combo, written only
 * through setComboProgress. ComboFillAction raises it to 100, and ComboDrainAction then lowers it
 * as the time since the last hit grows.
 */
package com.jallatro.ui.stage;

import app.action.ActionRunner;
import app.action.DelayAction;
import app.action.MoveBy;
import app.action.ScaleTo;
import app.action.Sequence;
import app.action.Translation;
import app.scene.NumberSprite;
import app.scene.SceneNode;
import app.scene.Size;
import app.scene.TextNode;
import com.jallatro.audio.MusicManager;
import com.jallatro.audio.SoundLoader;

final class ComboPanel extends SceneNode {
    final BattleScene owner;
    /**
     * Package-visible so ComboHideAction can hide it at the end of the badge sequence.
     */
    TextNode comboBack = null;
    private TextNode comboMid = null;
    /**
     * Arrow slots around the badge; negative scales mirror the two arrow images, and the array
     * order is the order in which showCombo reveals them.
     */
    private TextNode[] comboArrows = new TextNode[6];
    private TextNode headShot = null;
    private TextNode progressBack = null;
    private SceneNode progressBar = null;
    private TextNode progressFill = null;
    private TextNode comboTextLabel = null;
    private TextNode comboText0 = null;
    NumberSprite comboNum = null;
    /**
     * Bar fill in percent; after any setComboProgress call it lies between 0.01 and 100.
     */
    float combo = 0.0F;

    public ComboPanel(BattleScene owner) {
        this.owner = owner;
        setSize(1.0F, 1.0F);
        this.comboBack = new TextNode("Game_Combo_Back", 328.0F, 193.0F);
        addChild(this.comboBack);

        this.comboArrows[0] = new TextNode("Game_Combo_Up", 58.0F, -4.0F);
        this.comboArrows[1] = new TextNode("Game_Combo_Right", 73.0F, 19.0F);
        this.comboArrows[2] = new TextNode("Game_Combo_Right", 73.0F, 78.0F);
        this.comboArrows[2].setScaleY(-1.0F, false);
        this.comboArrows[3] = new TextNode("Game_Combo_Up", 58.0F, 98.0F);
        this.comboArrows[3].setScaleY(-1.0F, false);
        this.comboArrows[4] = new TextNode("Game_Combo_Right", 72.0F, 78.0F);
        this.comboArrows[4].setScale(-1.0F, -1.0F, false);
        this.comboArrows[5] = new TextNode("Game_Combo_Right", 72.0F, 19.0F);
        this.comboArrows[5].setScaleX(-1.0F, false);
        for (int i = 0; i < 6; i++) {
            this.comboBack.addChild(this.comboArrows[i]);
        }

        this.comboMid = new TextNode("Game_Combo_Mid", 56.0F, 32.0F);
        this.comboBack.addChild(this.comboMid);
        this.headShot = new TextNode("Game_HeadShot", 60.0F, 10.0F);
        this.headShot.setScale(1.2F, 1.2F);
        this.comboBack.addChild(this.headShot);
        this.comboBack.setZOrder(0);
        this.comboBack.setVisible(false);

        this.progressBack = new TextNode("Game_Combo_Progress_Back", 0.0F, 74.0F);
        addChild(this.progressBack);

        // Holds the fill image at the size of progressBack; scaling this node on X by combo / 100
        // shortens the fill, so 50 draws half of it.
        this.progressBar = new SceneNode();
        Size backSize = this.progressBack.getSize();
        this.progressBar.setSize(backSize.width, backSize.height);
        this.progressBar.setPosition(0.0F, 0.0F);
        this.progressBar.disableClipping(false);
        this.progressBack.addChild(this.progressBar);

        this.progressFill = new TextNode("Game_Combo_Progress", 0.0F, 0.0F);
        this.progressBar.addChild(this.progressFill);
        this.comboTextLabel = new TextNode("Game_Text_Combo", 0.0F, 40.0F);
        this.progressBack.addChild(this.comboTextLabel);
        this.comboText0 = new TextNode("Game_Combo_Text0", 0.0F, 0.0F);
        // Centres the tier text on x = 85: a width of 40 puts it at x = 65. showCombo repeats this
        // after each text change.
        this.comboText0.setPosition(85.0F - this.comboText0.getSize().width / 2.0F, 0.0F);
        this.progressBack.addChild(this.comboText0);

        this.comboNum = new NumberSprite("Combo_Num_", 0, 0.0F, 0.0F, 64.0F);
        this.comboNum.setValue(2);
        this.comboNum.setPosition(140.0F, 17.0F);
        this.progressBack.addChild(this.comboNum);
        this.progressBack.setVisible(false);
    }

    protected final void resetNumberPosition() {
        this.comboNum.setPosition(140.0F, 17.0F);
    }

    /**
     * Clamps and stores the fill; 120 becomes 100, a scale of 1.0. At zero or below, combo becomes
     * 0.01, which meets ComboDrainAction's finish test of combo <= 0.01.
     */
    protected final void setComboProgress(float value) {
        if (value <= 0.0F) {
            // an empty bar hides the progress panel and keeps a tiny scale
            value = 0.01F;
            this.comboNum.setValue(2);
            this.progressBack.setVisible(false);
        } else if (value > 100.0F) {
            value = 100.0F;
        }
        this.combo = value;
        this.progressBar.setScaleX(value / 100.0F, false);
    }

    public final void showCombo(int comboCount, boolean headShot) {
        // Only a first hit writes 0 here; the pulse sequence below later sets the number to
        // comboCount through ComboResetAction.
        if (comboCount == 1) {
            this.comboNum.setValue(0);
        }
        // One arrow per hit after the first, at most six: comboCount 3 shows two arrows, 10 shows
        // all six, 1 shows none.
        int arrowCount;
        if (comboCount > 7) {
            arrowCount = 6;
        } else {
            arrowCount = comboCount - 1;
        }
        for (int i = 0; i < arrowCount; ++i) {
            this.comboArrows[i].setVisible(true);
        }
        for (int i = arrowCount; i < 6; ++i) {
            this.comboArrows[i].setVisible(false);
        }
        this.headShot.setVisible(headShot);

        TextNode comboNode = this.comboBack;
        // Stopping the old badge sequence first keeps its pending ComboHideAction from hiding the
        // badge during the new display.
        ActionRunner.getInstance().stopActions(comboNode);
        this.comboBack.setVisible(true);
        ScaleTo scaleUp = new ScaleTo(0.1F, 20.0F);
        DelayAction hold = new DelayAction(0.2F);
        ScaleTo scaleDown = new ScaleTo(0.5F, 0.0F);
        ComboHideAction hide = new ComboHideAction(this);
        // Badge timeline: a scale-up, a delay, a scale-down, then ComboHideAction hides the badge.
        Sequence flyInSeq = new Sequence(scaleUp, hold);
        flyInSeq.add(scaleDown);
        flyInSeq.add(hide);
        comboNode = this.comboBack;
        ActionRunner.getInstance().runAction(comboNode, flyInSeq);

        TextNode progressNode = this.progressBack;
        // Stopping here also cancels any earlier fill and drain, since they run on this node. A
        // hidden panel starts at x = -100 so the Translation slides it in to x = 0; a visible one
        // moves from where it is.
        ActionRunner.getInstance().stopActions(progressNode);
        if (!progressNode.isVisible()) {
            progressNode.setX(-100.0F);
            progressNode.setVisible(true);
        }
        progressNode = this.progressBack;
        Translation moveTo = new Translation(0.2F, 0.0F, this.progressBack.getY());
        ActionRunner.getInstance().runAction(progressNode, moveTo);

        ComboFillAction fill = new ComboFillAction(this);
        ComboDrainAction drain = new ComboDrainAction(this, comboCount);
        progressNode = this.progressBack;
        // The fill raises combo to 100 in three steps, then the drain lowers it from the time
        // since the last hit, with comboCount as its GameConfig index.
        Sequence fillSeq = new Sequence(fill, drain);
        ActionRunner.getInstance().runAction(progressNode, fillSeq);

        ScaleTo pulseUp = new ScaleTo(0.5F, 0.01F, 1.0F);
        ComboResetAction resetAction = new ComboResetAction(this, comboCount);
        ScaleTo pulseDown = new ScaleTo(0.5F, 1.0F, 1.0F);
        ComboRefreshAction refreshAction = new ComboRefreshAction(this);
        // Number pulse: squeeze on X, ComboResetAction swaps in the new value and offsets it, grow
        // back, then ComboRefreshAction restores the position.
        Sequence pulseSeq = new Sequence(pulseUp, resetAction);
        pulseSeq.add(pulseDown);
        pulseSeq.add(refreshAction);
        NumberSprite numNode = this.comboNum;
        ActionRunner.getInstance().runAction(numNode, pulseSeq);

        // The tier text needs at least two arrows; arrowCount - 2 picks Game_Combo_Text0 to Text4,
        // so comboCount 4, with three arrows, shows Text1. It is re-centred, lowered by 20 and
        // raised 20 again.
        if (arrowCount > 1) {
            this.comboText0.setVisible(true);
            TextNode comboTextNode = this.comboText0;
            arrowCount -= 2;
            comboTextNode.setText("Game_Combo_Text" + arrowCount);
            this.comboText0.setPosition(85.0F - this.comboText0.getSize().width / 2.0F, 0.0F);
            this.comboText0.setY(this.comboText0.getY() - 20.0F);
            comboTextNode = this.comboText0;
            MoveBy raise = new MoveBy(0.5F, 0.0F, 20.0F);
            ActionRunner.getInstance().runAction(comboTextNode, raise);
        } else {
            this.comboText0.setVisible(false);
        }

        // A single hit plays sound 31 only for a head shot and is otherwise silent.
        if (comboCount < 2) {
            if (headShot) {
                MusicManager.playSoundThrottled(31);
            }
        } else if (comboCount < 8) {
            // COMBO_SOUND_IDS index runs 0..5 for combos 2..7; combos of 8 or more reuse index 6,
            // so the array needs at least seven entries.
            MusicManager.playSoundThrottled(SoundLoader.COMBO_SOUND_IDS[comboCount - 2]);
        } else {
            MusicManager.playSoundThrottled(SoundLoader.COMBO_SOUND_IDS[6]);
        }
    }
}
