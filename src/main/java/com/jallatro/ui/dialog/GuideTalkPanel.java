/*
 * Full-screen guide dialog node made of a black backdrop, a speech background holding the talk
 * text and a hint line, and a character picture whose image and side depend on style. Style 1
 * places the box at (131, 188) with the picture at (565, 47); any other style puts the box at
 * (194, 198) and the picture at (100, 49). showTalk reuses the same nodes for the next line of
 * dialog instead of building new ones.
 */
package com.jallatro.ui.dialog;

import app.action.ActionRunner;
import app.action.ScaleTo;
import app.action.Sequence;
import app.scene.Point;
import app.scene.SceneNode;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;

public final class GuideTalkPanel extends SceneNode {
    final GuideController owner;
    public TextNode background = null;
    public TextNode talkBackground = null;
    public TextNode girl = null;
    public TextBlock hintText = null;
    public TextBlock talkText = null;

    public GuideTalkPanel(GuideController owner, int style, String content) {
        super();
        this.owner = owner;
        setSize(800.0F, 480.0F);
        this.background = new TextNode("black", 0.0F, 0.0F);
        this.background.setScale(405.0F, 250.0F);
        this.background.setSize(800.0F, 480.0F);
        this.background.setZOrder(10);
        addChild(this.background);
        if (1 == style) {
            this.talkBackground = new TextNode("guide_talk_bg", 131.0F, 188.0F);
            this.girl = new TextNode("guide_girl", 565.0F, 47.0F);
            // Text positions are relative to talkBackground, so subtracting its position keeps the
            // text at (160, 205) on screen, which is (29, 17) inside the box for style 1.
            this.talkText = new TextBlock(content, new Point(160.0F - this.talkBackground.getX(),
                    205.0F - this.talkBackground.getY()), new Size(393.0F, 16.0F), 53);
        } else {
            this.talkBackground = new TextNode("guide_talk_bg", 194.0F, 198.0F);
            this.girl = new TextNode("guide_girl", 100.0F, 49.0F);
            this.talkText = new TextBlock(content, new Point(93.0F, 25.0F),
                    new Size(393.0F, 16.0F), 53);
        }
        addChild(this.talkBackground);
        addChild(this.girl);
        this.talkBackground.addChild(this.talkText);
        // The hint uses the same subtraction to land at (430, 340) on screen: (299, 152) inside
        // the box for style 1 and (236, 142) otherwise.
        this.hintText = new TextBlock("点击屏幕任意位置继续",
                new Point(430.0F - this.talkBackground.getX(),
                        340.0F - this.talkBackground.getY()), new Size(190.0F, 14.0F), 53);
        this.talkBackground.addChild(this.hintText);
        Sequence localSequence = new Sequence();
        ScaleTo localScaleTo1 = new ScaleTo(1.0F, 1.0F);
        localSequence.add(localScaleTo1);
        ScaleTo localScaleTo2 = new ScaleTo(1.0F, 25.0F);
        localSequence.add(localScaleTo2);
        // The two-step ScaleTo sequence on the hint repeats until its actions are stopped.
        localSequence.setRepeat(-1);
        TextBlock localTextBox = this.hintText;
        ActionRunner.getInstance().runAction(localTextBox, localSequence);
    }

    public final void showTalk(int style, String content) {
        // The picture is hidden at the start of every call and stays hidden after it returns.
        this.girl.setVisible(false);
        if (1 == style) {
            this.talkBackground.setPosition(131.0F, 188.0F);
            this.girl.setText("base_sniper");
            this.girl.setPosition(565.0F, 47.0F);
            this.talkText.setText(content);
            this.talkText.setPosition(160.0F - this.talkBackground.getX(),
                    205.0F - this.talkBackground.getY());
        } else {
            this.girl.setText("guide_girl");
            this.girl.setPosition(100.0F, 49.0F);
            this.talkText.setText(content);
            // Only style 1 moves talkBackground; here it keeps its last position, so from the
            // non-1 layout at (194, 198) the text goes to (-34, 25) inside it. The hint is not
            // moved in either case.
            this.talkText.setPosition(160.0F - this.talkBackground.getX(),
                    223.0F - this.talkBackground.getY());
        }
    }
}
