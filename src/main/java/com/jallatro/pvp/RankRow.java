/*
 * One 435×48 row of a PvP rank list showing rank, name and score; the five-argument constructor
 * makes a normal row and the six-argument one a highlighted row, after which buildRow lays out the
 * columns and setNameText can replace the name later.
 */
package com.jallatro.pvp;

import app.scene.NumberSprite;
import app.scene.Point;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;
import app.engine.widget.ListItem;

final class RankRow extends ListItem {
	final PvpScreen owner;
    private NumberSprite rankNumber;
    private TextBlock nameText;
    private TextBlock scoreText;
    public boolean highlighted;
    
    public RankRow(final PvpScreen owner, final int n, final String s, final String s2, final String s3) {
        this.rankNumber = null;
        this.nameText = null;
        this.scoreText = null;
        this.highlighted = false;
        this.owner = owner;
        this.buildRow(n, s, s2, s3);
    }
    
    public RankRow(final PvpScreen owner, final int n, final String s, final String s2, final String s3, final boolean highlighted) {
        this.rankNumber = null;
        this.nameText = null;
        this.scoreText = null;
        this.highlighted = false;
        this.owner = owner;
        this.highlighted = true;
        this.buildRow(n, s, s2, s3);
    }
    
    /**
     * Highlighting switches the style value passed to every text block from 53 to 37.
     */
    private void buildRow(final int n, final String s, final String s2, final String s3) {
        this.setSize(435.0f, 48.0f);
        int n2;
        if (this.highlighted) {
            n2 = 37;
        }
        else {
            n2 = 53;
        }
        // A rank that isn't a number is logged and counted as 0: on a highlighted row a 0, a
        // negative value or unparsable text shows the fixed label, while a normal row always gets
        // a NumberSprite built from the raw string.
        int intValue = 0;
        try {
            intValue = Integer.parseInt(s);
        }
        catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        if (intValue <= 0 && this.highlighted) {
            this.addChild(new TextBlock("\u672a\u4e0a\u699c", new Point(5.0f, 15.0f), new Size(91.0f, 16.0f), n2, 1));
        }
        else {
            (this.rankNumber = new NumberSprite("base_num_", s, 45.0f, 15.0f, 13.0f)).setAlignment(1);
            this.addChild(this.rankNumber);
        }
        this.nameText = new TextBlock(s2, new Point(96.0f, 15.0f), new Size(166.0f, 16.0f), n2, 1);
        this.addChild(this.nameText);
        this.scoreText = new TextBlock(s3, new Point(262.0f, 15.0f), new Size(177.0f, 16.0f), n2, 1);
        this.addChild(this.scoreText);
        this.addChild(new TextNode("pvp_rank_light_big", 3.0f, 31.0f));
    }
    
    public final void setNameText(final String text) {
        this.nameText.setText(text);
    }
}
