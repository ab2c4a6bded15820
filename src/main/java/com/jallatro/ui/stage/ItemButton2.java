/*
 * Button for one item type: its images come from GameConfig.itemTypeNames[index], and a label
 * shows "x" and the stored item count. refreshCount rereads that count, and a click selects the
 * skill with the same index.
 */
package com.jallatro.ui.stage;

import app.scene.Button2;
import app.scene.NumberSprite;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

final class ItemButton2 extends Button2 {
    final BattleScene owner;
    private int index = -1;
    private int itemCount = 0;
    private NumberSprite countLabel = null;

    public ItemButton2(BattleScene owner, int index, float x, float y) {
        // Only x is used; every item button sits at y = 410.
        super("Game_Btn_" + GameConfig.itemTypeNames[index], x, 410.0F);
        this.owner = owner;
        setPressedText("Game_Btn_" + GameConfig.itemTypeNames[index] + "_pre");
        this.itemCount = GameManager.getGameState().getItemCount(index);
        this.countLabel = new NumberSprite("base_num_", "x" + this.itemCount, 5.0F, 53.0F, 13.0F);
        addChild(this.countLabel);
        this.index = index;
    }

    public final void refreshCount() {
        // A count above the cached one shows a popup of minus the item price, so going from 2 to 3
        // shows the negative price; a drop shows none.
        if (GameManager.getGameState().getItemCount(this.index) > this.itemCount) {
            this.owner.showMoneyPopup(-GameConfig.itemPrices[this.index], getX(), getY(), 1.0F, 50.0F);
        }
        this.itemCount = GameManager.getGameState().getItemCount(this.index);
        this.countLabel.setText("x" + this.itemCount);
    }

    @Override
    public final boolean onClick() {
        GameManager.getPlayerState().selectSkill(this.index);
        return true;
    }
}
