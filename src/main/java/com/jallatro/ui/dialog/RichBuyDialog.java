/*
 * Full-screen purchase offer at depth 113. registerSlot builds a product image, a right panel with
 * a close button, and a button strip with BuyNowButton, choosing the blood or night image set from
 * GameConfig.showBlood. It then offsets the nodes, hides the right panel and runs an entrance
 * sequence. Buying goes through openShop to RechargeManager.checkRechargeTip(7, 11). pause logs an
 * analytics event before the base pause.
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
import com.jallatro.recharge.RechargeManager;
import com.jallatro.tools.GameConfig;

public final class RichBuyDialog extends LayerNode {
	
	public static RichBuyDialog instance = null;
	
	private TextNode panelBack = null;
	private TextNode productImage = null;
	private TextNode rightPanel = null;
	private TextNode leftButtonBack = null;
	private TextNode rightButtonBack = null;
	private Button2 buyNowButton = null;
	private Button2 closeButton = null;
	
	public RichBuyDialog()
	{
		super(113);
	}
	
	public static RichBuyDialog getInstance()
	{
		if(instance == null)
		{
			instance = new RichBuyDialog();
		}
		return instance;
	}
	
	protected static void openShop()
	{
		RechargeManager.checkRechargeTip(7, 11);
	}
	
	@Override
	public final void registerSlot()
	{
		super.registerSlot();
		
		setSize(800.0f, 480.0f);
		
		TextNode grey = new TextNode("grey", 0.0f, 0.0f);
		grey.setScale(400.0f + 2.0f, 240.0f + 2.0f);
		addChild(grey);
		
		panelBack = new TextNode("Commoon_LiBao_Back", 40.0f, 180.0f);
		addChild(panelBack);
		
		rightPanel = new TextNode("Dlg_TuHao_Right", 398.0f, 0.0f);
		addChild(rightPanel);
		
		productImage = new TextNode("Dlg_TuHao_Img", 110, 5);
		addChild(productImage);
		
		TextNode priceBack = null;
		// The price node follows its parent's animation: in the night set it is a child of
		// productImage and slides in with it.
		if(GameConfig.showBlood)
		{
			priceBack = new TextNode("Dlg_TuHao_Price30", 125.0f, 345.0f, 1.3f, 1.6f);
			rightPanel.addChild(priceBack);
		}
		else
		{
			priceBack = new TextNode("Dlg_TuHao_Price30_Night", 40.0f , 285.0f);
			productImage.addChild(priceBack);
		}
		
		leftButtonBack = new TextNode("Common_BtnBackL_OneBtn_L", 48.0f, 409.0f);
		addChild(leftButtonBack);
		
		rightButtonBack = new TextNode("Common_BtnBackL_OneBtn_R", 512.0f, 0.0f);
		leftButtonBack.addChild(rightButtonBack);
		
		buyNowButton = new BuyNowButton(this, "Common_Btn_BuyNow", 226.0f, -20.0f);
		buyNowButton.setPressedText("Common_Btn_BuyNow_pre");
		buyNowButton.setPriority(slot);
		leftButtonBack.addChild(buyNowButton);
		if(!GameConfig.showBlood)
		{
			buyNowButton.setText("Common_Btn_BuyNow_Night");
			buyNowButton.setPressedText("Common_Btn_BuyNow_pre_Night");
		}
		
		closeButton = new CancelButton(this, "Common_BtnCloseX", 264.0f, 10);
		closeButton.setPressedText("Common_BtnCloseX_pre");
		closeButton.setPriority(slot);
		rightPanel.addChild(closeButton);
		
		// These offsets are undone by the sequence below. The strip moves +100 and then -100, and
		// the image goes y 5 → -395 → +410 → -10, ending at 5 again.
		leftButtonBack.setY(leftButtonBack.getY() + 100);
		
		productImage.setY(productImage.getY() - 400.0f);
		
		rightPanel.setVisible(false);
		
		// Actions already running on this layer are stopped before the entrance sequence starts.
		ActionRunner.getInstance().stopActions(this);
		
		// The right panel is shrunk to 0.01 and moved by (-w/2, +h/2); the second stage scales it
		// back to 1 and moves it by (+w/2, -h/2), so it ends where it was placed.
		Spawn show = new Spawn();
		show.add(new ScaleTo(0.01f, 0.01f, 0.01f), rightPanel);
		show.add(new MoveBy(0.01f, -rightPanel.getSize().width / 2, rightPanel.getSize().height / 2), rightPanel);
		show.add(new MoveBy(0.2f, 0, 410, false), productImage);
		
		Spawn disappear = new Spawn();
		disappear.add(new MoveBy(0.01f, 0, -10), productImage);
		disappear.add(new MoveBy(0.5f, 0, -100, false), leftButtonBack);
		disappear.add(new CallAction(false), rightPanel);
		disappear.add(new ScaleTo(0.2f, 1, 1), rightPanel);
		disappear.add(new MoveBy(0.2f, rightPanel.getSize().width / 2, -rightPanel.getSize().height / 2), rightPanel);
		
		Sequence seq = new Sequence(show, disappear);
		ActionRunner.getInstance().runAction(this, seq);
		
		MusicManager.playSoundThrottled(51);
	}
	
	@Override
	public final void pause()
	{
		// Each pause is reported as Event_Btn_Click with the layer number and the close button's
		// normal text, and only then does the layer pause.
		AnalyticsTracker.reportEvent("Event_Btn_Click", this.getLayer() + "", "", "0", closeButton.getNormalText());
		super.pause();
	}
}
