/*
 * Message layer at depth 102 with three modes. show stores the message and mode and then shows the
 * layer. registerSlot builds the content from text, mode, textWidth, fontSize, the alignments and
 * textArea, so those values only take effect when it runs. Mode 0 is a tip with no buttons that
 * hides itself after a timed shrink. Mode 1 has an OK button that dismisses the dialog. Mode 2 has
 * OK, which calls onConfirm, and Cancel, which dismisses; subclasses override onConfirm.
 */
package com.jallatro.ui.dialog;

import app.action.DelayAction;
import app.action.ActionRunner;
import app.action.ScaleTo;
import app.action.Sequence;
import app.scene.Button2;
import app.scene.LayerNode;
import app.scene.TextBlock;
import app.scene.TextNode;
import app.scene.Point;
import app.scene.Size;
import com.jallatro.audio.MusicManager;

public class ConfirmDialog extends LayerNode 
{
	
	private static ConfirmDialog instance = null;
	
	protected String text = "";
	protected TextBlock textLabel = null;
	protected TextNode background = null;
	protected Button2 okButton = null;
	protected Button2 cancelButton = null;
	protected int mode = 1; // 0-just tips 1-confirm 2-confirm & cancel
	
	public int horizontalAlign = 1;
	public int verticalAlign = 1;
	
	protected float textWidth = 290;
	protected int fontSize = 16;
	
	protected Point textArea = new Point(110, 30);
	
	public ConfirmDialog()
	{
		super(102);
	}
	
	/**
	 * Creates one shared instance on the first call and returns that same object afterwards; the
	 * public constructor still allows further instances.
	 */
	public static ConfirmDialog getInstance()
	{
		if(instance == null)
		{
			instance = new ConfirmDialog();
		}
		return instance;
	}
	
	public final void setTextWidth(float width)
	{
		textWidth = width;
	}
	
	public final void setFontSize(int size)
	{
		// The size argument sets the font size of the dialog text.
		fontSize = size;
	}
	
	public final void setAlignment(int horizontal, int vertical)
	{
		// The horizontal argument sets the horizontal align of the dialog text.
		horizontalAlign = horizontal;
		verticalAlign = vertical;
	}
	
	/**
	 * The message may contain newlines; registerSlot splits it into one TextBlock per line.
	 */
	public final void show(String message, int confirmMode)
	{
		text = message;
		mode = confirmMode;
		
		super.show();
		
		MusicManager.playSoundThrottled(53);
	}
	
	public final void setTextArea(float x, float y)
	{
		textArea = new Point(x, y);
	}
	
	public void onConfirm()
	{
	}
	/**
	 * Calls LayerNode's pause directly, so onConfirm is not involved in closing.
	 */
	protected void dismiss()
	{
		super.pause();
	}
	
	@Override
	public void registerSlot()
	{
		super.registerSlot();
		
		setSize(800.0f, 480.0f);
		
		TextNode grey = new TextNode("grey", 0.0f, 0.0f);
		grey.setScale(400.0f + 2.0f, 240.0f + 2.0f);
		addChild(grey);
		
		background = new TextNode("guide_talk_bg", 0.0f, 0.0f);
		background.setPosition(400.0f - background.getSize().width / 2, 240.0f - background.getSize().height / 2);
		addChild(background);
		
		okButton = new ConfirmOkButton(this, "dlgTips_Btn_OK", 310 - 130, 420 - 270);
		okButton.setPressedText("dlgTips_Btn_OK_pre");
		okButton.setPriority(slot);
		background.addChild(okButton);
		
		cancelButton = new ConfirmCancelButton(this, "dlgTips_Btn_Cancel", 310 - 130, 420 - 270);
		cancelButton.setPressedText("dlgTips_Btn_Cancel_pre");
		cancelButton.setPriority(slot);
		background.addChild(cancelButton);
		
		// Example: with "A\nB\nC" and fontSize 16, A goes into textLabel at textArea, and B and C
		// become its children 20 and 40 below its first line box. An empty text still yields one
		// empty item.
		String[] items = text.split("\\n");
		
		textLabel = new TextBlock(items[0], textArea,
				new Size(textWidth, 70), 4, fontSize, horizontalAlign, verticalAlign);
		background.addChild(textLabel);
		
		for(int i = 1, length = items.length; i < length; i++)
		{
			TextBlock textItem = new TextBlock(items[i],
					new Point(0, textLabel.getFirstLineBox().y + (fontSize + 4) * i),
					new Size(textWidth, 70), 4, fontSize, horizontalAlign, 3);
			textLabel.addChild(textItem);
		}
		
		// Buttons are built at x 180; mode 1 centres OK at x 200, and mode 2 places OK at 100 and
		// Cancel at 300 on the background.
		if (mode == 0)
		{
			okButton.setVisible(false);
			okButton.setEnabledRecursive(false);
			cancelButton.setVisible(false);
			cancelButton.setEnabledRecursive(false);
		}
		else if (mode == 1)
		{
			okButton.setVisible(true);
			okButton.setEnabledRecursive(true);
			cancelButton.setVisible(false);
			cancelButton.setEnabledRecursive(false);
			okButton.setX(310 - 110);
		}
		else if (mode == 2)
		{
			okButton.setVisible(true);
			okButton.setEnabledRecursive(true);
			cancelButton.setVisible(true);
			cancelButton.setEnabledRecursive(true);
			okButton.setX(310 - 210);
			cancelButton.setX(310 - 10);
		}
		
		// Mode 0 closes itself: the background waits 2 s, shrinks to scale 0 over 2 s, then
		// ConfirmHideAction pauses the dialog.
		if (mode == 0)
		{
			background.setAlpha(20);
			
			Sequence seq = new Sequence();
			seq.add(new DelayAction(2.0f));
			seq.add(new ScaleTo(2.0f, 0.0f));
			seq.add(new ConfirmHideAction(this));
			ActionRunner.getInstance().runAction(background, seq);
		}
	}
	
	@Override
	public void resume()
	{
		// Resuming a running dialog calls onConfirm, the same hook the mode-2 OK button calls.
		if(isRunning())
		{
			onConfirm();
		}
	}
	
	public final Point getTextArea()
	{
		return textArea;
	}
	
	public final float getTextWidth()
	{
		return textWidth;
	}
}
