/*
 * Builds one 759×42 row of the PvP battle log from a '#'-separated record, showing the message,
 * how long ago it happened and an outcome text. When the owner's player has the flag at logIndex +
 * 1 set, a RevengeButton is added; its click calls openReplay, which hands the message block's
 * updateIndices result to the player as device key, clears a flag and opens the honor shop. For
 * new entries a badge node is attached, and clearNewBadge takes it off again.
 */
package com.jallatro.pvp;

import app.scene.Button2;
import app.scene.Point;
import app.scene.Rect2;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;
import app.engine.widget.ListItem;
import com.jallatro.tools.GameConfig;

final class PvpLogLine extends ListItem {
	final PvpScreen owner;
    private int logIndex;
    private long timestamp;
    private TextBlock timeText;
    private TextBlock messageText;
    private TextBlock resultText;
    Button2 revengeButton;
    private TextNode newBadge;
    
    public PvpLogLine(final PvpScreen owner, final String s, final int logIndex, final boolean newEntry) {
        this.logIndex = 0;
        this.timestamp = 0L;
        this.timeText = null;
        this.messageText = null;
        this.resultText = null;
        this.revengeButton = null;
        this.newBadge = null;
        this.owner = owner;
        this.setSize(759.0f, 42.0f);
        final TextNode textNode = new TextNode("pvp_log_line", 0.0f, 0.0f);
        textNode.setScale(1.4824219f, 1.0f, false);
        this.addChild(textNode);
        this.logIndex = logIndex;
        // entry fields are separated by '#'
        final String[] split = s.split("#");
        // Fields by index: 0 picks the defense texts when it is 0 and the battle texts otherwise,
        // 1 is a timestamp in seconds, 2 the message, 3 a number for the formats, and 4 selects
        // the formatted outcome when it is 1; fewer than five fields throw
        // ArrayIndexOutOfBoundsException and non-numeric ones NumberFormatException.
        this.timestamp = Long.valueOf(split[1]);
        final String message = split[2];
        final Point point = new Point(20.0f, 0.0f);
        final float messageHeight = this.getSize().height;
        final Size size = new Size(120.0f, messageHeight);
        this.messageText = new TextBlock(message, point, size, 51, 16, 1, 1);
        this.addChild(this.messageText);
        // seconds elapsed since the entry's timestamp
        final long elapsed = System.currentTimeMillis() / 1000L - this.timestamp;
        // Picks the largest unit under the next threshold using integer division: 45 gives 45
        // seconds, 150 gives 2 minutes, 7200 gives 2 hours and 200000 gives 2 days; a timestamp in
        // the future yields a negative seconds value.
        final String elapsedText = (elapsed < 60L) ? (elapsed + GameConfig.secondUnit + GameConfig.agoText) : ((elapsed < 3600L) ? (elapsed / 60L + GameConfig.minuteUnit + GameConfig.agoText) : ((elapsed < 86400L) ? (elapsed / 3600L + GameConfig.hourUnit + GameConfig.agoText) : (elapsed / 86400L + GameConfig.dayUnit + GameConfig.agoText)));
        final Point point2 = new Point(195.0f, 0.0f);
        final float timeHeight = this.getSize().height;
        final Size size2 = new Size(120.0f, timeHeight);
        this.timeText = new TextBlock(elapsedText, point2, size2, 51, 16, 1, 1);
        this.addChild(this.timeText);
        final Point point3 = new Point(365.0f, 0.0f);
        final float resultHeight = this.getSize().height;
        final Size size3 = new Size(240.0f, resultHeight);
        this.resultText = new TextBlock("", point3, size3, 51, 14, 1, 1);
        final int intValue = Integer.valueOf(split[3]);
        // Defense records show defenseFailFormat filled with field 3 when field 4 is 1, else
        // defenseSuccessText; other records show battleWinFormat with field 3 or battleLoseText
        // the same way.
        if (Integer.valueOf(split[0]) == 0) {
            if (Integer.valueOf(split[4]) == 1) {
                this.resultText.setText(String.format(GameConfig.defenseFailFormat, intValue));
            }
            else {
                this.resultText.setText(GameConfig.defenseSuccessText);
            }
        }
        else if (Integer.valueOf(split[4]) == 1) {
            this.resultText.setText(String.format(GameConfig.battleWinFormat, intValue));
        }
        else {
            this.resultText.setText(GameConfig.battleLoseText);
        }
        this.addChild(this.resultText);
        // The revenge button is added only while the player flag at logIndex + 1 is set.
        if (owner.player.isFlagSet(this.logIndex + 1)) {
            this.revengeButton = new RevengeButton(this, "PVP_Btn_Revenge", 620.0f, -10.0f, owner);
            this.revengeButton.setPressedText("PVP_Btn_Revenge_pre");
            this.revengeButton.setHitArea(new Rect2(14.0f, 14.0f, 83.0f, 34.0f));
            this.addChild(this.revengeButton);
        }
        if (newEntry) {
            this.newBadge = new TextNode("Pvp_Log_New", 150.0f, 3.0f);
            this.addChild(this.newBadge);
        }
    }
    
    /**
     * Hides and detaches the badge, then nulls the field, so calls after the first do nothing.
     */
    public final void clearNewBadge()
    {
        if (this.newBadge != null)
        {
            this.newBadge.setVisible(false);
            this.newBadge.removeFromParent();
            this.newBadge = null;
        }
    }
    
    @Override
    public final void updateTransform(Rect2 bounds)
    {
        super.updateTransform(bounds);
    }
    
    /**
     * Called from RevengeButton.onClick; it changes the player's device key and flag state before
     * opening the honor shop.
     */
    protected final void openReplay()
    {
    	this.owner.player.setDeviceKey(this.messageText.updateIndices());
    	this.owner.player.clearFlag(this.logIndex);
        PvpHonorManager.openHonorShop();
    }
}
