/*
 * Shows a full-screen offer on layer 106 whose art depends on the game mode and the showBlood
 * flag. Its buy button opens the recharge tip, and its close button pauses the layer. registerSlot
 * lays out the nodes, offsets some of them, and runs a two-stage animation that brings each one
 * back to its laid-out place. pause logs the close to analytics before handing on to LayerNode.
 */
package com.jallatro.ui.dialog;

import app.action.ActionRunner;
import app.action.CallAction;
import app.action.MoveBy;
import app.action.ScaleTo;
import app.action.Spawn;
import app.action.Sequence;
import app.scene.Button2;
import app.scene.LayerNode;
import app.scene.TextNode;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;
import com.jallatro.recharge.RechargeManager;
import com.jallatro.tools.GameConfig;

public final class ChaoZhiDialog extends LayerNode {
	public static ChaoZhiDialog instance = null;
	private TextNode backImage = null;
    private TextNode mainImage = null;
    private TextNode leftImage = null;
    private TextNode rightImage = null;
    private TextNode leftButtonFrame = null;
    private TextNode rightButtonFrame = null;
    private Button2 buyButton = null;
    private Button2 closeButton = null;

    public ChaoZhiDialog() {
		super(106);
	}
	
	public static ChaoZhiDialog getInstance() {
		if (instance == null) {
			instance = new ChaoZhiDialog();
		}

		return instance;
	}
	
	/**
	 * Called by BuyNowButton2; the two arguments go to RechargeManager unchanged.
	 */
	protected static void openShop() {
		RechargeManager.checkRechargeTip(0, 6);
	}
	
	@Override
	public final void registerSlot() {
		super.registerSlot();
		this.setSize(800.0F, 480.0F);
		TextNode background = new TextNode("grey", 0.0F, 0.0F);
		background.setScale(402.0F, 242.0F);
		this.addChild(background);
		this.backImage = new TextNode("Commoon_LiBao_Back", 204.0F, 165.0F);
		this.addChild(this.backImage);
		this.leftImage = new TextNode("Dlg_ChaoZhi_Left", 64.0F, 0.0F);
		this.addChild(this.leftImage);
		this.rightImage = new TextNode("Dlg_ChaoZhi_Right", 498.0F, 0.0F);
		this.addChild(this.rightImage);
		// Mode three swaps in the _dx art. The night check below runs after it, so with showBlood
		// off the right image ends as Dlg_ChaoZhi_Right_Night even in mode three, while the left
		// image keeps a _dx_Night variant.
		if (GameManager.isModeThree()) {
			this.rightImage.setText("Dlg_ChaoZhi_Right_dx");
		}

		if (!GameConfig.showBlood) {
			if (GameManager.isModeThree()) {
				this.leftImage.setText("Dlg_ChaoZhi_Left_dx_Night");
			} else {
				this.leftImage.setText("Dlg_ChaoZhi_Left_Night");
			}

			this.rightImage.setText("Dlg_ChaoZhi_Right_Night");
		}

		this.mainImage = new TextNode("Dlg_ChaoZhi_Img", 211.0F, 52.0F);
		this.addChild(this.mainImage);
		this.leftButtonFrame = new TextNode("Common_BtnBackL_OneBtn_L", 48.0F, 409.0F);
		this.addChild(this.leftButtonFrame);
		// Child of leftButtonFrame, so its x of 512 is relative to that frame, and it moves with
		// the frame during the animation.
		this.rightButtonFrame = new TextNode("Common_BtnBackL_OneBtn_R", 512.0F, 0.0F);
		this.leftButtonFrame.addChild(this.rightButtonFrame);
		this.buyButton = new BuyNowButton2(this, "Common_Btn_BuyNow", 226.0F, -20.0F);
		this.buyButton.setPressedText("Common_Btn_BuyNow_pre");
		this.buyButton.setPriority(this.slot);
		this.leftButtonFrame.addChild(this.buyButton);
		if (!GameConfig.showBlood) {
			this.buyButton.setText("Common_Btn_BuyNow_Night");
			this.buyButton.setPressedText("Common_Btn_BuyNow_pre_Night");
		}

		this.closeButton = new CloseButton2(this, "Common_BtnCloseX", 214.0F, 10.0F);
		this.closeButton.setPressedText("Common_BtnCloseX_pre");
		this.closeButton.setPriority(this.slot);
		// The close button hangs on rightImage, so its (214, 10) is relative to that panel.
		this.rightImage.addChild(this.closeButton);
		// 动画效果
		this.leftButtonFrame.setY(this.leftButtonFrame.getY() + 100.0F);
		this.mainImage.setY(this.mainImage.getY() - 400.0F);
		this.leftImage.setVisible(false);
		this.rightImage.setVisible(false);
		// Clears earlier actions on this layer so that a second registerSlot does not stack a new
		// animation on an old one.
		ActionRunner.getInstance().stopActions(this);
		// Runs its actions together: both panels shrink to 0.01 and shift by half their size. The
		// matching MoveBy in reveal reverses each shift.
		Spawn intro = new Spawn();
		intro.add(new ScaleTo(0.01F, 0.01F, 0.01F), this.leftImage);
		intro.add(new ScaleTo(0.01F, 0.01F, 0.01F), this.rightImage);
		intro.add(new MoveBy(0.01F, this.leftImage.getSize().width / 2.0F, this.leftImage.getSize().height / 2.0F), this.leftImage);
		intro.add(new MoveBy(0.01F, -this.rightImage.getSize().width / 2.0F, this.rightImage.getSize().height / 2.0F), this.rightImage);
		intro.add(new MoveBy(0.2F, 0.0F, 410.0F, false), this.mainImage);
		Spawn reveal = new Spawn();
		reveal.add(new MoveBy(0.01F, 0.0F, -10.0F), this.mainImage);
		reveal.add(new MoveBy(0.5F, 0.0F, -100.0F, false), this.leftButtonFrame);
		reveal.add(new CallAction(false), this.leftImage);
		reveal.add(new CallAction(false), this.rightImage);
		reveal.add(new ScaleTo(0.2F, 1.0F, 1.0F), this.leftImage);
		reveal.add(new ScaleTo(0.2F, 1.0F, 1.0F), this.rightImage);
		reveal.add(new MoveBy(0.2F, -this.leftImage.getSize().width / 2.0F, -this.leftImage.getSize().height / 2.0F), this.leftImage);
		reveal.add(new MoveBy(0.2F, this.rightImage.getSize().width / 2.0F, -this.rightImage.getSize().height / 2.0F), this.rightImage);
		// Sequence runs intro to completion before reveal starts.
		Sequence sequence = new Sequence(intro, reveal);
		ActionRunner.getInstance().runAction(this, sequence);
		MusicManager.playSoundThrottled(51);
	}

	@Override
	public final void pause() {
		// Logs the close as a button click, naming the layer and the close button's normal art,
		// before the layer pauses.
		String layerText = "" + this.getLayer();
		String buttonText = this.closeButton.getNormalText();
		AnalyticsTracker.reportEvent("Event_Btn_Click", layerText, "", "0", buttonText);
		super.pause();
	}
}
