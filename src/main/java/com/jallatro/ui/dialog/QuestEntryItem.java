/*
 * One row of a quest list, drawn from a DailyQuest. buildContent lays out a numbered title, a
 * description, a prize button that follows the quest state, and an icon and count per reward. A
 * click on the prize button calls refresh. refresh claims the reward, then either slides a
 * collected daily row off screen for QuestRemoveAction to delete, or rebuilds the row in place. It
 * then hides the tab's red dot once nothing is left to claim.
 */
package com.jallatro.ui.dialog;

import app.action.ActionRunner;
import app.action.MoveBy;
import app.action.Sequence;
import app.scene.Button2;
import app.scene.NumberSprite;
import app.scene.Point;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;
import app.engine.widget.ListItem;
import com.jallatro.tools.GameConfig;

final class QuestEntryItem extends ListItem {

    final QuestScreen screen;
    private Button2 prizeButton = null;
    private TextBlock descriptionLabel = null;
    /**
     * Zero-based position in the owning list. QuestRemoveAction removes this row by it and
     * renumbers the rows left after a removal.
     */
    int index = 0;
    DailyQuest data;

    public QuestEntryItem(final QuestScreen screen,
            final DailyQuest dataItem,
            final int itemIndex) {
        super();
        this.screen = screen;
        this.data = dataItem;
        this.index = itemIndex;
        this.buildContent();
    }

    private void buildContent() {
        // Define size
        this.setSize(710, 114);

        // prize button
        this.prizeButton = new QuestPrizeButton(this, "Quest_Btn_Prize", 533,
                22);
        this.prizeButton.setPressedText("Quest_Btn_Prize_pre");
        this.prizeButton.setPriority(this.screen.slot);
        this.addChild(this.prizeButton);

        // line
        this.addChild(new TextNode("Quest_Line", -2, 111, 1.36f, 1));

        // description
        String description = this.index + 1 + ". " + this.data.key;
        // Mode 2 marks an achievement, whose level picks a Roman numeral. Row index 0 at level 3
        // reads "1. " + key + " " + romanNumerals[3].
        if (2 == this.data.mode) {
            description = description + " "
                    + GameConfig.romanNumerals[this.data.level];
        }
        this.addChild(new TextBlock(description,
                new Point(40, 8), new Size(505, 18), 53));

        description = this.data.text;
        this.descriptionLabel = new TextBlock(description,
                new Point(40, 35), new Size(505, 16), 53);
        this.addChild(this.descriptionLabel);

        // button status
        int loopStatus = this.data.state;
        // State 1 is claimable and leaves the button enabled. States 0 and 2 show a not-cleared or
        // collected label and disable the button. Any other state leaves the button as built.
        if (this.prizeButton != null) {
            if (1 == loopStatus) {
                this.prizeButton.setEnabledRecursive(true);
                this.prizeButton.setText("Quest_Btn_Prize");
            } else if (0 == loopStatus) {
                this.prizeButton.setEnabledRecursive(true);
                this.prizeButton.setText("Quest_Btn_NotClear");
                this.prizeButton.setEnabledRecursive(false);
            } else if (2 == loopStatus) {
                this.prizeButton.setEnabledRecursive(true);
                this.prizeButton.setText("Quest_Btn_Got");
                this.prizeButton.setEnabledRecursive(false);
            }
        }

        // prizes title
        this.addChild(new TextNode("Quest_Text_Prize", 38, 76));

        // prizes
        for (int i = 0; i < this.data.grid.length; i++) {
            int rewardType = this.data.grid[i][0];
            int itemOrigin = this.data.grid[i][1];
            String spriteId = "";
            // Each reward row holds a type, an item index used only for type 1, and an amount.
            // Types 0, 1 and 3 pick a money, named item or EXP icon; any other type keeps the
            // empty sprite id.
            switch (rewardType) {
            case 0:
                spriteId = "Item_Icon_Money";
                break;
            case 1:
                spriteId = "Item_Icon_" + GameConfig.itemTypeNames[itemOrigin];
                break;
            case 3:
                spriteId = "Item_Icon_EXP";
                break;

            }
            // Rewards sit 137 px apart: the first icon at x 108, the second at 245, each count 30
            // px to the right of its icon.
            this.addChild(new TextNode(spriteId, 108 + i * 137, 69, 0.7f,
                    0.7f));

            spriteId = "x" + this.data.grid[i][2];
            this.addChild(new NumberSprite("base_num_", spriteId,
                    138 + 137 * i, 90, 13));
        }
    }

    /**
     * Claims the reward and updates the entry
     */
    public final void refresh() {
        // Claim
        this.data.claim();

        // Remove the entry once a daily quest has been claimed
        if (this.data.state == 2 && this.data.mode != 2) {
            // Only non-achievement rows slide 800 px left and are removed. Achievements stay
            // listed and are rebuilt to show their collected state.
            Sequence sequence = new Sequence(new MoveBy(0.3f, -800, 0),
                    new QuestRemoveAction(this));
            ActionRunner.getInstance().runAction(this, sequence);
        } else {
            this.clearChildren();
            this.buildContent();
        }

        // Hide the red dot when nothing is left to claim
        if (2 == this.data.mode) {
            if (this.screen.countAchievementReady() <= 0) {
                this.screen.achievementRedDot.setVisible(false);
            }
        } else {
            if (this.screen.countDailyReady() <= 0) {
                this.screen.dailyRedDot.setVisible(false);
            }
        }
    }
}
