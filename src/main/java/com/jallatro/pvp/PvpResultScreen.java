/*
 * Scene 13 shown after a PvP match: onEnter plays one of two sounds depending on PvpHonorManager's
 * settleReady flag, and onHide builds the whole layout and starts its entry animation. The left
 * side holds the local player's ResultPanel and the right side the opponent's, with the title,
 * heart images and prize strip chosen by settleReady. Most nodes start offset or squashed, and one
 * action sequence, a 0.2 s delay followed by three Spawn groups in turn, brings them into place;
 * ResultTweenAction in the first group makes both panels run animateIn.
 */
package com.jallatro.pvp;

import app.action.ActionRunner;
import app.action.CallAction;
import app.action.DelayAction;
import app.action.MoveBy;
import app.action.ScaleTo;
import app.action.Sequence;
import app.action.Spawn;
import app.scene.Button2;
import app.scene.SceneNode;
import app.scene.NumberSprite;
import app.scene.Scene;
import app.scene.TextNode;
import com.jallatro.ai.PatrolEnemy;
import com.jallatro.audio.MusicManager;
import com.jallatro.gameplay.GameProgress;
import com.jallatro.main.GameManager;

public final class PvpResultScreen extends Scene
{
    private TextNode backLeft;
    private TextNode backRight;
    private TextNode titleImage;
    private SceneNode bloodEffect;
    private TextNode flashImage;
    private TextNode bloodImage;
    private TextNode victoryText;
    private TextNode defeatText;
    ResultPanel winPanel;
    ResultPanel losePanel;
    private SceneNode[] hearts;
    private TextNode heartWin;
    private TextNode heartLose;
    private TextNode prizeBack;
    private Button2 okButton;
    
    public PvpResultScreen()
    {
        this.backLeft = null;
        this.backRight = null;
        this.titleImage = null;
        this.bloodEffect = null;
        this.flashImage = null;
        this.bloodImage = null;
        this.victoryText = null;
        this.defeatText = null;
        this.winPanel = null;
        this.losePanel = null;
        this.hearts = new SceneNode[2];
        this.heartWin = null;
        this.heartLose = null;
        this.prizeBack = null;
        this.okButton = null;
        // Every child field stays null until onHide builds it, and ResultTweenAction relies on
        // winPanel and losePanel existing by the time the action sequence runs.
        this.setSceneId(13);
    }
    
    @Override
    public final void onEnter()
    {
        if (PvpHonorManager.getInstance().settleReady)
        {
            MusicManager.playSoundThrottled(59);
        }
        else
        {
            MusicManager.playSoundThrottled(5);
        }
    }
    
    @Override
    public final void onHide() {
        super.onHide();

        this.setSize(805.0f, 485.0f);
        boolean settleReady = PvpHonorManager.getInstance().settleReady;
        TextNode greyTexture1 = new TextNode("grey", 0.0f, 0.0f);
        greyTexture1.setScale(402.0f, 242.0f);
        TextNode greyTexture2 = new TextNode("grey", 0.0f, 0.0f);
        greyTexture2.setScale(402.0f, 242.0f);

        this.addChild(greyTexture1);
        greyTexture1.addChild(greyTexture2);
        this.backLeft = new TextNode("PvpSuc_BackL", 75.0f, 24.0f);
        this.addChild(this.backLeft);
        this.backRight = new TextNode("PvpSuc_BackR", 324.0f, 29.0f);
        this.addChild(this.backRight);
        // On a loss the heart image names are swapped, so heartWin and heartLose name the left and
        // right slots rather than the outcome shown.
        if (settleReady) {
            this.titleImage = new TextNode("Suc_Title", 190.0f, 5.0f);
            this.heartWin = new TextNode("PvpSuc_Heart_WIn", 0.0f, 10.0f);
            this.heartLose = new TextNode("PvpSuc_Heart_Lose", 0.0f, 13.0f);
        }
        else {
            this.titleImage = new TextNode("Failed_Title", 190.0f, 5.0f);
            this.heartWin = new TextNode("PvpSuc_Heart_Lose", 15.0f, 0.0f);
            this.heartLose = new TextNode("PvpSuc_Heart_WIn", -10.0f, 25.0f);
        }
        // The heart images are children of these holders, so scaling a holder in the entry
        // animation scales its heart.
        for (int i = 0; i < 2; ++i) {
            this.hearts[i] = new SceneNode();
            this.hearts[i].setSize(100.0f, 400.0f);
            this.hearts[i].disableClipping(false);
        }
        this.hearts[0].setPosition(-17.0f, 60.0f);
        this.hearts[1].setPosition(378.0f, 60.0f);
        this.backLeft.addChild(this.hearts[0]);
        this.hearts[0].addChild(this.heartWin);
        this.backRight.addChild(this.hearts[1]);
        this.hearts[1].addChild(this.heartLose);
        int gunIndex = GameManager.getGameState().getCurrentGun();
        GameManager.getGameState();
        String myName = GameProgress.getDeviceKey();
        // The left panel always belongs to the local player and passes true as its last argument,
        // which lets ResultPanel show the score breakdown when the network is available; its won
        // value is settleReady.
        this.winPanel = new ResultPanel(this, myName, settleReady, gunIndex, true);
        this.winPanel.setPosition(50.0f, 90.0f);
        this.backLeft.addChild(this.winPanel);
        String opponentName = PvpHonorManager.getInstance().getDeviceKey();
        boolean opponentWon = !settleReady;
        gunIndex = PatrolEnemy.levelIndex;
        // The right panel shows the opponent, takes the inverse outcome and PatrolEnemy.levelIndex
        // as its gun index, and passes false so no scores appear.
        this.losePanel = new ResultPanel(this, opponentName, opponentWon, gunIndex, false);
        this.losePanel.setPosition(165.0f, 85.0f);
        this.backRight.addChild(this.losePanel);
        this.bloodImage = new TextNode("PvpSuc_Img_Blood", 299.0f, 151.0f);
        this.addChild(this.bloodImage);
        this.bloodEffect = new SceneNode();
        this.bloodEffect.setPosition(317.0f, 40.0f);
        this.bloodEffect.setSize(176.0f, 400.0f);
        this.bloodEffect.disableClipping(false);
        this.addChild(this.bloodEffect);
        this.flashImage = new TextNode("PvpSuc_Img_Flash", 0.0f, 0.0f);
        this.bloodEffect.addChild(this.flashImage);
        this.victoryText = new TextNode("PvpSuc_Text_V", 320.0f, 200.0f);
        this.addChild(this.victoryText);
        this.defeatText = new TextNode("PvpSuc_Text_S", 390.0f, 200.0f);
        this.addChild(this.defeatText);
        this.addChild(this.titleImage);
        this.okButton = new OkButton(this, "Commons_Btn_OK", 310.0f, 400.0f);
        this.okButton.setPressedText("Commons_Btn_OK_pre");
        this.addChild(this.okButton);
        // The prize strip exists only when settleReady is true, shows lastGain as a number and
        // starts hidden; otherwise prizeBack stays null, which the check before spawn2 relies on.
        if (settleReady) {
            this.prizeBack = new TextNode("PvpSuc_Prize_Back", 240.0f, 365.0f);
            this.addChild(this.prizeBack);
            this.prizeBack.addChild(new TextNode("PvpSuc_Text_Prize", 60.0f, 3.0f));
            this.prizeBack.addChild(new TextNode("PVP_Img_Honor", 200.0f, -3.0f));
            int lastGain = PvpHonorManager.getInstance().lastGain;
            final NumberSprite numberSprite = new NumberSprite("base_num_", lastGain, 170.0f, 6.0f, 13.0f);
            numberSprite.setAlignment(1);
            this.prizeBack.addChild(numberSprite);
            this.prizeBack.setVisible(false);
        }

        // Starting state for the animation: title 150 units up, blood effect and hearts squashed
        // to 2% height, OK button hidden.
        this.titleImage.setY(this.titleImage.getY() - 150.0f);
        this.bloodImage.setX(0);
        this.bloodEffect.setScaleY(0.02f, false);
        this.okButton.setVisible(false);
        for (int j = 0; j < 2; ++j) {
            this.hearts[j].setScaleY(0.02f, false);
        }

        // First group, run in parallel: the blood effect grows back to full height, the side backs
        // and panels slide apart by 10 units, the two texts jump outward, and ResultTweenAction
        // starts both panels' animateIn.
        final Spawn spawn = new Spawn();
        spawn.add(new ScaleTo(0.05f, 1.0f, 1.0f, false), this.bloodEffect);
        spawn.add(new MoveBy(0.3f, -10.0f, -10.0f, true), this.backLeft);
        spawn.add(new MoveBy(0.3f, 10.0f, 10.0f, true), this.backRight);
        spawn.add(new MoveBy(0.3f, 0.0f, -10.0f, true), this.winPanel);
        spawn.add(new MoveBy(0.3f, 0.0f, 10.0f, true), this.losePanel);
        spawn.add(new MoveBy(0.05f, -10.0f, -5.0f, true), this.victoryText);
        spawn.add(new MoveBy(0.05f, 10.0f, 5.0f, true), this.defeatText);
        spawn.add(new ResultTweenAction(this), this);
        // Second group: the texts move back by exactly their first-group offsets, and the title
        // moves +155 then -5, which with the earlier -150 sums to zero.
        final Spawn spawn2 = new Spawn();
        spawn2.add(new MoveBy(0.05f, 10.0f, 5.0f, false), this.victoryText);
        spawn2.add(new MoveBy(0.05f, -10.0f, -5.0f, false), this.defeatText);
        spawn2.add(new ScaleTo(0.3f, 20.0f), this.bloodImage);
        final MoveBy titleDrop = new MoveBy(0.3f, 0.0f, 155.0f, false);
        final MoveBy moveBy = new MoveBy(0.02f, 0.0f, -5.0f, true);
        spawn2.add(new Sequence(titleDrop, moveBy), this.titleImage);
        final CallAction okCall = new CallAction(false);
        final ScaleTo scaleTo = new ScaleTo(0.3f, 20.0f);
        spawn2.add(new Sequence(okCall, scaleTo), this.okButton);
        if (this.prizeBack != null) {
            spawn2.add(new CallAction(false), this.prizeBack);
        }
        // Third group: both heart holders scale back to full size, the right one starting 0.15 s
        // after the left.
        final Spawn spawn3 = new Spawn();
        spawn3.add(new ScaleTo(0.3f, 1.0f, 1.0f, false), this.hearts[0]);
        final DelayAction heartDelay = new DelayAction(0.15f);
        final ScaleTo scale = new ScaleTo(0.3f, 1.0f, 1.0f, false);
        spawn3.add(new Sequence(heartDelay, scale), this.hearts[1]);
        // The groups run one after another after a 0.2 s delay; the Sequence is seeded with the
        // delay and the first group, then the other two are appended in order.
        final DelayAction startDelay = new DelayAction(0.2f);
        final Sequence sequence = new Sequence(startDelay, spawn);
        sequence.add(spawn2);
        sequence.add(spawn3);
        ActionRunner.getInstance().runAction(this, sequence);
    }
}
