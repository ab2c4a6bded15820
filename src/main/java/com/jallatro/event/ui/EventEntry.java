package com.jallatro.event.ui;

import app.scene.Button2;
import app.scene.Point;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;
import app.engine.widget.ListItem;

/**
 * A generic EventEntry, which represents a generic event entry in event list.
 */
class EventEntry extends ListItem {
	final EventPanel panel;
	private Button2 detailButton = null;

	/**
	 * Creates the entry.
	 * 
	 * @param parent EventPanel Reference
	 * @param logoImage logo Image Sprite name
	 * @param title Entry Title/Description
	 * @param priority UI priority of the detail button
	 */
	public EventEntry(EventPanel parent, String logoImage, String title, int priority) {
		super();
		panel = parent;

		setSize(700, 120);
		// With a null logo or title the entry has no children and detailButton stays null, so
		// setDetailEnabled would throw.
		if(logoImage != null && title != null) {
			float textWidth, logoWidth;
			// An empty logo name gives the title the full width of 523 instead of 260 beside the
			// logo.
			if(!logoImage.equals("")) {
				addChild(new TextNode(logoImage, 0, 0));
				textWidth = 260;
				logoWidth = 263;
			} else {
				textWidth = 523;
				logoWidth = 0;
			}
			addChild(new TextBlock(title, new Point(logoWidth, 0), new Size(textWidth, 80), 53, 18, 1, 1));
			this.detailButton = new EventDetailButton(this, "event_detail", 530, 8, parent);
			this.detailButton.setPressedText("event_detail_pre");
			this.detailButton.setPriority(priority);
			addChild(this.detailButton);
			TextNode divider = new TextNode("Quest_Line", 70, 98);
			divider.alignTo(1.2f, 1, 1, 0);
			addChild(divider);
		}
	}

	public final void setDetailEnabled(Boolean enabled) {
		this.detailButton.setEnabledRecursive(enabled);
	}

	/**
	 * Does nothing by default; subclasses override it to open their page.
	 */
	public void onEntryClick() {
	}
}
