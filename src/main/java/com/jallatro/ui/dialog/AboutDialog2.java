/*
 * Builds the full-screen about panel on layer 105. It holds a scaled grey backdrop and a two-half
 * content image that carries the title, the close button, a service text block and three
 * label/value rows. getInstance creates one shared instance on first call and returns it
 * afterwards, and registerSlot creates every child.
 */
package com.jallatro.ui.dialog;

import app.scene.Button2;
import app.scene.LayerNode;
import app.scene.Point;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;
import com.jallatro.tools.GameConfig;

public final class AboutDialog2 extends LayerNode {
	private static AboutDialog2 instance = null;
	private TextNode contentImage;
    private Button2 closeButton;

    public AboutDialog2() {
		super(105);
	}
	/**
	 * 获取单例对象
	 * @return AboutDialog2对象
	 */
	public static AboutDialog2 getInstance() {
		if(instance==null) {
			instance = new AboutDialog2();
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
		this.contentImage = new TextNode("Dlg_About_BackL", 65.0F, 79.0F);
		this.addChild(this.contentImage);
		TextNode image = new TextNode("Dlg_About_BackR", 512.0F, 0.0F);
		this.contentImage.addChild(image);
		image = new TextNode("Dlg_Complaints_Title", 0.0F, -22.0F);
		this.contentImage.addChild(image);
		// The button is attached to contentImage, so its (598, 28) is relative to that image, not
		// to the screen.
		this.closeButton = new AboutCloseButton2(this, "Common_BtnCloseX", 598.0F, 28.0F);
		this.closeButton.setPressedText("Common_BtnCloseX_pre");
		this.closeButton.setPriority(this.slot);
		this.contentImage.addChild(this.closeButton);
		TextBlock textBlock = new TextBlock(GameConfig.customerServiceText, new Point(50.0F, 58.0F), new Size(500.0F, 45.0F), 51, 18, 0, 1);
		this.contentImage.addChild(textBlock);

		// Reads entries 3 to 5 of both arrays, so each array needs at least six entries. Rows land
		// at y 155, 180 and 205 (80 + i*25), with labels at x 50 and values at x 140.
		for(int i = 3; i < 6; ++i) {
			textBlock = new TextBlock(GameConfig.appInfoLabels[i], new Point(50.0F, 80 + i * 25), new Size(90.0F, 15.0F), 51, 18);
			this.contentImage.addChild(textBlock);
			textBlock = new TextBlock(GameConfig.contactInfoLines[i], new Point(140.0F, 80 + i * 25), new Size(480.0F, 15.0F), 51, 18);
			this.contentImage.addChild(textBlock);
		}
	}
}
