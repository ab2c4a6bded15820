package com.jallatro.pvp;

import app.scene.Button2;
import app.scene.Point;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;
import app.engine.widget.ListItem;
import com.jallatro.tools.GameConfig;

/**
 * Item cell of the PVP screen's list. Shows the item image, its purchase
 * limit, its honor cost, its description and a buy button.
 */
final class ItemCell extends ListItem {

    /** The PVP screen this cell belongs to. */
    final PvpScreen menu;

    /** Background of the cell. */
    private TextNode nameBg = null;

    /** Purchase-limit text. */
    private TextBlock icon = null;

    /** Buy button. */
    private Button2 buyButton = null;

    /** Index of the item in the grid. */
    int itemIndex = 0;

    /**
     * Constructs the cell for the given item.
     * @param menu  the parent PVP screen
     * @param index index of the item
     */
    public ItemCell(PvpScreen menu, int index) {
        super();
        this.menu = menu;
        // Each cell is 288 by 281, the same height as the 800 by 281 scroll view.
        this.setSize(288.0f, 281.0f);
        this.itemIndex = index;

        nameBg = new TextNode("PVP_Item_Back", 31.0f, 0.0f);
        this.addChild(nameBg);

        // index must be in range for GameConfig.itemTypeNames, or construction throws.
        nameBg.addChild(new TextNode("TG_Item_" + GameConfig.itemTypeNames[index], 45.0f, -20.0f));

        nameBg.addChild(new TextNode("PVP_Img_BuyLimit", 175.0f, 9.0f));

        // Built from the player's current state; refresh rebuilds the same text later.
        icon = new TextBlock(menu.player.formatHonorRatio(index), new Point(175.0f, 30.0f), new Size(68.0f, 12.0f), 43, 1);
        nameBg.addChild(icon);

        TextBlock costText = new TextBlock("" + PvpHonorManager.getItemCost(index), new Point(119.0f, 186.0f), new Size(130.0f, 14.0f), 4, 2);
        nameBg.addChild(costText);

        // Positioned from the cost text's first line box, so the honor icon sits 25 pixels left of
        // the text.
        costText.addChild(new TextNode("PVP_Img_Honor", costText.getFirstLineBox().x - 25.0f, -10.0f, 0.7f, 0.7f));

        nameBg.addChild(new TextNode("Item_Text_" + GameConfig.itemTypeNames[index], 20.0f, 181.0f));

        buyButton = new RetryButton(this, "PVP_Btn_Buy", 11.0f, 229.0f, menu);
        buyButton.disableAutoSize(false);
        // Width is taken from the button's own width plus 10 and height from its own height.
        buyButton.setSize(buyButton.getSize().width + 10.0f, buyButton.getSize().height);
        buyButton.setPressedText("PVP_Btn_Buy_pre");
        nameBg.addChild(buyButton);
    }

    public final void refresh() {
        // Only the purchase-limit text is updated; cost and images stay as built.
        icon.setText(menu.player.formatHonorRatio(itemIndex));
    }

    protected final void onRemove() {
        // Removal buys the item at this cell's index through the player.
        menu.player.buyItem(this.itemIndex);
    }
}
