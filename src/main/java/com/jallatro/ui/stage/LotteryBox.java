/*
 * Builds one lottery box: a top frame and a mirrored bottom frame with three lamps each, and a
 * back panel holding the button, a hidden prize name and a hidden icon. Opening swings the back
 * panel by animating its x scale. TiltLeft and FinishSwing act at the midpoints, while ShowSlot
 * relights the lamps. showPrize fills in the name and icon for a PrizeItem. setPrize does the same
 * and, for boxes other than the selected slot, also plays the open animation followed by the
 * handler given to setHandler.
 */
package com.jallatro.ui.stage;

import app.action.Action;
import app.action.ActionRunner;
import app.action.DelayAction;
import app.action.Sequence;
import app.action.ScaleTo;
import app.scene.Button2;
import app.scene.Point;
import app.scene.SceneNode;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;
import com.jallatro.tools.GameConfig;

final class LotteryBox extends SceneNode {
    final LotteryScreen screen;
    private TextNode boxTop;
    TextNode[] topLamps;
    private TextNode boxBottom;
    TextNode[] bottomLamps;
    TextNode boxBack;
    Button2 lotteryButton;
    public int index;
    public TextBlock itemName;
    public TextNode itemIcon;
    /**
     * Full x scale of the back panel; a swing takes it from this value through -0.01 and its
     * negative back to itself.
     */
    private float swingAmount;
    /**
     * Passed as the second scale value to every setScale and ScaleTo on the back panel, so only
     * the first value changes during a swing.
     */
    float swingSpeed;
    public PrizeItem currentPrize;
    /**
     * Action run after the open animation started by setPrize; if null, the animation plays alone.
     */
    Action handler;

    public LotteryBox(LotteryScreen screen, int index) {
        this.boxTop = null;
        this.topLamps = null;
        this.boxBottom = null;
        this.bottomLamps = null;
        this.boxBack = null;
        this.lotteryButton = null;
        this.itemName = null;
        this.itemIcon = null;
        this.swingAmount = 0.585f;
        this.swingSpeed = 1.2344f;
        this.currentPrize = null;
        this.screen = screen;
        setSize(800f, 480f);
        this.index = index;
        this.boxTop = new TextNode("Event_Box_Top", 43f, -1f);
        this.boxTop.setScale(0.6641f, 1.0f);
        addChild(boxTop);
        this.boxBottom = new TextNode("Event_Box_Top", 43f, 321f);
        this.boxBottom.setScale(0.6641f, -1f);
        addChild(boxBottom);

        this.topLamps = new TextNode[3];
        this.bottomLamps = new TextNode[3];

        for (int i = 0; i < 3; i++) {
            // Lamps sit 13 apart starting at 6, giving x = 6, 19 and 32.
            this.topLamps[i] = new TextNode("Event_Box_Lamp", 6f + i * 13f, 1f);
            this.boxTop.addChild(topLamps[i]);
            this.bottomLamps[i] = new TextNode("Event_Box_Lamp", 6f + i * 13f,
                    -12f);
            this.boxBottom.addChild(bottomLamps[i]);
        }

        this.boxBack = new TextNode("Event_Box_Back", 0f, 27f);
        this.boxBack.setScale(this.swingAmount, this.swingSpeed);
        addChild(boxBack);
        this.lotteryButton = new LotteryBackButton(this, "lottery_back", 6.5f,
                10f, screen);
        this.lotteryButton.setSize(126f, 213f);
        this.lotteryButton.disableAutoSize(false);
        this.boxBack.addChild(lotteryButton);
        this.itemName = new TextBlock("", new Point(0f, 183f), new Size(
                140f, 13f), 41, 1);
        this.itemName.setVisible(false);
        boxBack.addChild(itemName);
        this.itemIcon = new TextNode("lottery_money", 10f, 64f);
        this.itemIcon.setScale(1.64F, 1.64F);
        this.itemIcon.setVisible(false);
        this.boxBack.addChild(itemIcon);
    }

    void playOpenAnimation(Action action) {
        // Four 0.3 steps, 1.2 in total. The panel narrows to 0.01 (edge-on), TiltLeft flips it to
        // -0.01, it widens to -swingAmount and narrows to -0.01. FinishSwing then shows the front
        // face at 0.01, and the panel widens back to swingAmount.
        Sequence sequence = new Sequence();
        ScaleTo action1 = new ScaleTo(0.3f, 0.01f, this.swingSpeed);
        TiltLeft callback = new TiltLeft(this);
        ScaleTo action2 = new ScaleTo(0.3f, -this.swingAmount,
                this.swingSpeed);
        ScaleTo action3 = new ScaleTo(0.3f, -0.01f, this.swingSpeed);
        FinishSwing callback2 = new FinishSwing(this);
        ScaleTo action4 = new ScaleTo(0.3f, this.swingAmount, this.swingSpeed);

        sequence.add(action1);
        sequence.add(callback);
        sequence.add(action2);
        sequence.add(action3);
        sequence.add(callback2);
        sequence.add(action4);
        sequence.setRepeat(1);

        if (action == null) {
            ActionRunner.getInstance().runAction(this.boxBack, sequence);
        } else {
            // Wrapping both in a new Sequence makes the caller's action start only after the whole
            // swing finishes.
            sequence = new Sequence(sequence, action);
            ActionRunner.getInstance().runAction(this.boxBack, sequence);
        }

        // All six lamps go dark at once. Then one top and bottom pair relights every 0.4, so the
        // third pair is lit 1.2 after the sequence starts.
        Sequence sequence2 = new Sequence();
        for (int i = 0; i < 3; i++) {
            this.topLamps[i].setVisible(false);
            this.bottomLamps[i].setVisible(false);
            sequence2.add(new DelayAction(0.4f));
            sequence2.add(new ShowSlot(this, i));
        }
        ActionRunner.getInstance().runAction(this.boxBack, sequence2);
    }

    public final void showPrize(PrizeItem currentPrize) {
        this.currentPrize = currentPrize;
        String s = GameConfig.getItemName(currentPrize.type,
                currentPrize.id);
        // An empty name becomes four spaces before the count is appended.
        if (s.equals("")) {
            s = "    ";
        }
        s = s + " " + (char) 0xd7 + currentPrize.count;
        this.itemName.setText(s);

        // icon depends on the prize type: money, item or gun
        String iconName = "";
        // Type 1 indexes itemTypeNames by the prize id, so the id must be valid there. Any other
        // unlisted type leaves the icon name empty.
        switch (currentPrize.type) {
            case 0:
                iconName = "lottery_money";
                break;
            case 1:
                iconName = "TG_Item_" + GameConfig.itemTypeNames[currentPrize.id];
                break;
            case 2:
                iconName = "lottery_gun";
                break;
            default:
                break;
        }
        this.itemIcon.setText(iconName);

        Point position = new Point();
        switch (currentPrize.type) {
            case 0:
                position.x = 22f;
                position.y = 65f;
                break;
            case 1:
                position.x = -4f;
                position.y = 27f;
                break;
            case 2:
                position.x = 13f;
                position.y = 37f;
                break;
            default:
                break;
        }
        this.itemIcon.setPosition(position.x, position.y);
        // This 0.88 replaces the 1.64 scale set in the constructor.
        this.itemIcon.setScale(0.88f, 0.88f);
    }

    static void setHandler(LotteryBox slot, Action action) {
        // Only stores the action; it takes effect the next time setPrize opens this box.
        slot.handler = action;
    }

    /**
     * Shows the prize; a slot other than the selected one also swings open, then runs its handler.
     */
    final void setPrize(PrizeItem prize) {
        showPrize(prize);
        // The selected box is skipped because LotteryBackButton's click already started its
        // animation.
        if (this.index != this.screen.selectedSlot) {
            playOpenAnimation(this.handler);
        }
    }

    @Override
    public final void setEnabledRecursive(boolean flag) {
        // The flag is ignored: calling this always disables the box's button.
        this.lotteryButton.setEnabledRecursive(false);
    }
}
