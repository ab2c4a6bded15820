/*
 * Singleton layer offering a revive. registerSlot either pauses at once (map 0, stage below 2 and
 * coins under the revive cost) or builds the panel, reward bar and buttons, then animates them in.
 * Confirming goes through onCloseRequested: in SP mode it raises a recharge tip, otherwise
 * payAndReset charges coins, applies table B and runs the exit animation. onReviveChoice applies
 * table A and pauses when accepted, or falls back to payAndReset. The exit animation ends with
 * ReliveHideAction pausing the dialog and hiding the player state.
 */
package com.jallatro.ui.dialog;

import com.jallatro.main.GameManager;
import com.jallatro.recharge.RechargeManager;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.tools.GameConfig;

import app.action.ActionRunner;
import app.action.MoveBy;
import app.action.ScaleTo;
import app.action.Sequence;
import app.touch.TouchDispatcher;
import app.scene.Button2;
import app.scene.LayerNode;
import app.scene.NumberSprite;
import app.scene.Point;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;

public final class ReliveDialog extends LayerNode {
    TextNode rewardLayer;
    /**
     * Selects the recharge-tip path in onCloseRequested and the SP suffix in the buttons'
     * analytics; registerSlot resets it to false.
     */
    boolean spMode = false;
    private Button2 confirmButton;
    private TextNode backLayer = null;
    private TextNode backRightLayer = null;
    private Button2 closeButton = null;
    private TextNode priceLayer = null;
    private TextNode extraLayer = null;
    private NumberSprite effect = null;
    private int maxRevive = 5;
    private TextBlock failReasonLabel = null;
    private TextBlock failReasonValue = null;
    /**
     * Shared instance, created on the first getInstance call.
     */
    public static ReliveDialog instance = null;

    public static ReliveDialog getInstance() {
        if (instance == null) {
            instance = new ReliveDialog();
        }
        return instance;
    }

    public static void setBlocked(boolean blocked) {
    }

    void playEntryAnimation() {
        // The hide callback follows the 0.2 s move inside the sequence, so the dialog pauses only
        // after the move ends. The scale to 0.1 runs in parallel with it.
        ActionRunner.getInstance().runAction(this.backLayer,
                new Sequence(
                        new MoveBy(0.2F, 0.0F, this.backLayer.getY() - 480.0F), new ReliveHideAction(this)));
        ActionRunner.getInstance().runAction(this.backLayer, new ScaleTo(0.2F, new Point(0.1F, 0.1F), 1, 0));
        ActionRunner.getInstance().runAction(this.rewardLayer,
                new MoveBy(0.2F, this.rewardLayer.getX(), this.rewardLayer.getY() + 100.0F));
    }

    private void payAndReset() {
        // Charges reliveCoinCost of reward type 9; table B and the closing animation apply only
        // when the charge succeeds.
        if (GameManager.getGameState().applyReward(0, 9, -GameConfig.reliveCoinCost)) {
            for (int ruleIndex = 0; ruleIndex < GameConfig.rewardTableB.length; ++ruleIndex) {
                int[] rule = GameConfig.rewardTableB[ruleIndex];
                GameManager.getGameState().applyReward(rule[0], rule[1], rule[2]);
            }
            this.playEntryAnimation();
            GameManager.getPlayerState().refreshDisplay();
        }
    }

    public final void onReviveChoice(boolean accepted) {
        if (accepted) {
            // Each table A rule is applied as (type, id, amount). The dialog then pauses without
            // the exit animation, and the purchase is reported with "map|stage", e.g. "0|3".
            for (int ruleIndex = 0; ruleIndex < GameConfig.rewardTableA.length; ++ruleIndex) {
                int[] rule = GameConfig.rewardTableA[ruleIndex];
                GameManager.getGameState().applyReward(rule[0], rule[1], rule[2]);
            }

            this.pause();
            GameManager.getPlayerState().refreshDisplay();
            AnalyticsTracker.reportEvent("Event_Buy", "Buy_Relive", "", "0",
                    GameManager.getGameState().getMapIndex() + "|" + GameManager.getGameState().getStageIndex());
        } else {
            // A declined choice goes through the same coin charge as the confirm button.
            this.payAndReset();
        }
    }

    public ReliveDialog() {
        super(112);
    }

    protected final void onCloseRequested() {
        if (this.spMode) {
            RechargeManager.checkRechargeTip(8, 10);
        } else {
            this.payAndReset();
        }
    }

    @Override
    public final void registerSlot() {
        super.registerSlot();
        this.setSize(800.0F, 480.0F);
        // Touch is enabled before the early-exit check, so it is on in both branches.
        TouchDispatcher.getInstance().setEnabled(true);
        // Early stages without enough coins close right away instead of offering a revive
        if (GameManager.getGameState().getMapIndex() == 0
                && GameManager.getGameState().getStageIndex() < 2
                && GameManager.getGameState().getCoins() < GameConfig.reliveCoinCost) {
            // Pauses without building any nodes, so fields such as backLayer stay null on this
            // path.
            this.pause();
            GameManager.getPlayerState().setVisible(false);
        } else {
            this.spMode = false;
            TextNode node = new TextNode("grey", 0.0F, 0.0F);
            // The grey node is scaled to 402 by 242.
            node.setScale(400.0F + 2.0F, 240.0F + 2.0F);
            this.addChild(node);
            this.backLayer = new TextNode("Relive_BackL", 114.0F, 7.0F);
            this.addChild(this.backLayer);
            this.backRightLayer = new TextNode("Relive_BackR", 512.0F, 0.0F);
            this.backLayer.addChild(this.backRightLayer);
            this.closeButton = new ReliveCloseButton(this, "Common_BtnCloseX", 16.0F, 55.0F);
            this.closeButton.setPressedText("Common_BtnCloseX_pre");
            this.closeButton.setPriority(slot);
            this.backRightLayer.addChild(this.closeButton);
            this.priceLayer = new TextNode("Relive_Price", 394.0F, 344.0F);
            this.backLayer.addChild(this.priceLayer);
            // When showBlood is off, the price image is swapped for the night variant.
            if (!GameConfig.showBlood) {
                this.priceLayer.setText("Relive_Price_Night");
            }

            this.rewardLayer = new TextNode("Common_BtnBackL_OneBtn_L", 48.0F, 409.0F);
            this.addChild(this.rewardLayer);
            node = new TextNode("Common_BtnBackL_OneBtn_R", 512.0F, 0.0F);
            this.rewardLayer.addChild(node);
            this.confirmButton = new ReliveButton(this, "Relive_Btn", 226.0F, -20.0F);
            this.confirmButton.setPressedText("Relive_Btn_pre");
            this.confirmButton.setPriority(slot);
            this.rewardLayer.addChild(this.confirmButton);
            this.failReasonLabel = new TextBlock("失败原因：", new Point(15.0F, 90.0F), new Size(160.0F, 20.0F), 39, 8);
            this.backLayer.addChild(this.failReasonLabel);
            this.failReasonValue = new TextBlock(GameConfig.getDeathReason(), new Point(52.0F, 25.0F), new Size(160.0F, 20.0F), 39, 8);
            this.failReasonLabel.addChild(this.failReasonValue);
            // The panel starts 480 units above its laid-out spot at scale 0.1, then scales to 1
            // and moves 480 back down in parallel over 0.3 s. Once the scale finishes,
            // ReliveSlideOutAction starts.
            this.backLayer.setPosition(this.backLayer.getX(), this.backLayer.getY() - 480.0F);
            this.backLayer.alignTo(0.1F, 0.1F, 1, 0);
            ActionRunner.getInstance().runAction(this.backLayer,
                    new Sequence(
                            new ScaleTo(0.3F, new Point(1.0F, 1.0F), 1, 0), new ReliveSlideOutAction(this)));
            ActionRunner.getInstance().runAction(this.backLayer, new MoveBy(0.3F, 0.0F, 480.0F));
            // The reward bar starts offset by +100 in y, which the slide action's -100 move
            // undoes.
            this.rewardLayer.setPosition(this.rewardLayer.getX(), this.rewardLayer.getY() + 100.0F);
        }

    }

    /**
     * Empty override, so the base resume is not run for this dialog.
     */
    @Override
    public final void resume() {
    }
}
