/*
 * Panel for one side of the PvP result screen: the constructor lays out a title chosen by the won
 * flag, both the win and lose backgrounds and name backs, the gun image and the name, and
 * animateIn later reveals the title and shrinks away the backgrounds that don't match the outcome.
 * PvpResultScreen builds two of these, and ResultTweenAction calls animateIn on both.
 */
package com.jallatro.pvp;

import app.action.ActionRunner;
import app.action.ScaleTo;
import app.action.Spawn;
import app.scene.Point;
import app.scene.SceneNode;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;
import com.jallatro.main.GameManager;

final class ResultPanel extends SceneNode
{
	final PvpResultScreen owner;
    private TextNode titleText;
    private TextNode winBackImage;
    private TextNode loseBackImage;
    private TextNode weaponImage;
    private TextNode winNameBack;
    private TextNode loseNameBack;
    private TextBlock nameText;
    private boolean won;
    
    public ResultPanel(final PvpResultScreen owner, final String s, final boolean won, final int gunIndex, final boolean flag) {
        this.titleText = null;
        this.winBackImage = null;
        this.loseBackImage = null;
        this.weaponImage = null;
        this.winNameBack = null;
        this.loseNameBack = null;
        this.nameText = null;
        this.won = false;
        this.owner = owner;
        this.setSize(1.0f, 1.0f);
        this.won = won;
        if (won) {
            this.titleText = new TextNode("PvpSuc_Text_Win", -33.0f, 0.0f);
        }
        else {
            this.titleText = new TextNode("PvpSuc_Text_Lose", -53.0f, 0.0f);
        }
        this.addChild(this.titleText);
        // setX here and on the backgrounds below replaces the x passed to the TextNode
        // constructor; the title stays hidden until animateIn.
        this.titleText.setX(0);
        this.titleText.setVisible(false);
        this.winBackImage = new TextNode("PvpSuc_Back_Win", 0.0f, 60.0f);
        this.loseBackImage = new TextNode("PvpSuc_Back_Lose", 0.0f, 60.0f);
        this.winNameBack = new TextNode("PvpSuc_NameBack_Win", 20.0f, 200.0f);
        this.loseNameBack = new TextNode("PvpSuc_NameBack_Lose", 20.0f, 200.0f);
        this.winBackImage.setX(20);
        this.loseBackImage.setX(20);
        this.winNameBack.setX(20);
        this.loseNameBack.setX(20);
        this.addChild(this.winBackImage);
        this.addChild(this.loseBackImage);
        (this.weaponImage = new TextNode("weapon_gun_" + gunIndex, 5.0f, 85.0f)).setScale(0.4f, 0.4f);
        this.addChild(this.weaponImage);
        this.addChild(this.winNameBack);
        this.addChild(this.loseNameBack);
        // Scores are shown only on the panel created with flag true and only while the network is
        // available; the name then gets their sum appended, so scores 30, 20 and 10 turn "name"
        // into "name +60".
        if (GameManager.isNetworkAvailable() && flag) {
            int killScore = PvpHonorManager.getInstance().getCurrentScore();
            int winScore = PvpHonorManager.getInstance().getScoreDiff();
            int taskScore = PvpHonorManager.getInstance().getBonusScore();
            int totalScore = killScore + winScore + taskScore; 
            String diffText = " +" + totalScore;
            this.addChild(new TextBlock("\u6d88\u706d\u79ef\u5206" + killScore, new Point(20.0f, 240.0f), new Size(151.0f, 12.0f), 4, 1));
            this.addChild(new TextBlock("\u80dc\u5229\u79ef\u5206" + winScore, new Point(20.0f, 255.0f), new Size(151.0f, 12.0f), 4, 1));
            this.addChild(new TextBlock("\u4efb\u52a1\u79ef\u5206" + taskScore, new Point(20.0f, 270.0f), new Size(151.0f, 12.0f), 4, 1));
            this.nameText = new TextBlock(s + diffText, new Point(20.0f, 200.0f), new Size(151.0f, 34.0f), 4, 12, 1, 1);
        }
        else {
            this.nameText = new TextBlock(s, new Point(20.0f, 200.0f), new Size(151.0f, 34.0f), 4, 12, 1, 1);
        }
        this.addChild(this.nameText);
    }
    
    /**
     * Both background pairs stay on screen until this runs; scaling the unmatched pair to 0 over
     * 0.3 s leaves only the pair for the outcome.
     */
    public final void animateIn(final float n) {
        this.titleText.setVisible(true);
        final Spawn spawn = new Spawn();
        if (this.won) {
            spawn.add(new ScaleTo(0.3f, 20.0f), this.titleText);
            spawn.add(new ScaleTo(0.3f, 0.0f), this.loseBackImage);
            spawn.add(new ScaleTo(0.3f, 0.0f), this.loseNameBack);
        }
        else {
            spawn.add(new ScaleTo(0.3f, 20.0f), this.titleText);
            spawn.add(new ScaleTo(0.3f, 0.0f), this.winBackImage);
            spawn.add(new ScaleTo(0.3f, 0.0f), this.winNameBack);
        }
        ActionRunner.getInstance().runAction(this, spawn);
    }
}
