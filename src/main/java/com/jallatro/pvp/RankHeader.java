/*
 * Header row of 256×28 for a PvP rank list: a title TextBlock at (8, 8) and a light strip image at
 * y 25, just under the text.
 */
package com.jallatro.pvp;

import app.scene.Point;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;
import app.engine.widget.ListItem;

final class RankHeader extends ListItem {
	final PvpScreen owner;
    private TextBlock titleText;
    
    public RankHeader(final PvpScreen owner, final String text) {
        this.titleText = null;
        this.owner = owner;
        this.setSize(256.0f, 28.0f);
        this.titleText = new TextBlock(text, new Point(8.0f, 8.0f), new Size(251.0f, 11.0f), 54);
        this.addChild(this.titleText);
        this.addChild(new TextNode("pvp_rank_light", 0.0f, 25.0f));
    }
}
