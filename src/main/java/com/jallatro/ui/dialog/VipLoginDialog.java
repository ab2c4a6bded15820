/*
 * Full-screen VIP login reward panel on layer 114, reached through a shared instance that
 * getInstance creates on first call. registerSlot stacks a backdrop, a title, a VIP card, money
 * and text images, and an OK button that pauses the layer.
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;
import app.scene.LayerNode;
import app.scene.TextNode;
import com.jallatro.tools.GameConfig;

public final class VipLoginDialog extends LayerNode {
	private static VipLoginDialog instance = null;
    private Button2 okButton = null;

    public VipLoginDialog() {
		super(114);
	}
	
	public static VipLoginDialog getInstance() {
		if (instance == null) {
			instance = new VipLoginDialog();
		}
		return instance;
	}
	
	@Override
	public final void registerSlot() {
		super.registerSlot();
		this.setSize(800.0F, 480.0F);
		TextNode background = new TextNode("grey", 0.0F, 0.0F);
		background.setScale(402.0F, 242.0F);
		this.addChild(background);
		TextNode image = new TextNode("Commoon_LiBao_Back", 194.0F, 131.0F);
		this.addChild(image);
		image = new TextNode("DlgCJ_Prize_Title", 148.0F, 10.0F);
		this.addChild(image);
		TextNode vipCard = new TextNode("VIP_Card", 213.0F, 117.0F);
		// With showBlood off the card uses its night art; the non-uniform scale below applies in
		// both cases.
		if (!GameConfig.showBlood) {
			vipCard.setText("VIP_Card_Night");
		}
		
		vipCard.setScale(0.85281384F, 0.7935943F);
		this.addChild(vipCard);
		image = new TextNode("Dlg_VIP_LoginMoney", 272.0F, 182.0F);
		this.addChild(image);
		image = new TextNode("Dlg_VIP_LoginText", 206.0F, 324.0F);
		this.addChild(image);
		this.okButton = new VipLoginOkButton(this, "Commons_Btn_OK", 310.0F, 355.0F);
		this.okButton.setPressedText("Commons_Btn_OK_pre");
		// The button gets the layer's slot as its priority, as the buttons in the other dialogs
		// do.
		this.okButton.setPriority(this.slot);
		this.addChild(this.okButton);
	}
}
