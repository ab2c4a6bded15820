/*
 * Singleton level-up layer showing the player's level, experience bar and text, and attack,
 * defence and reload values, with an OK button that pauses it. registerSlot builds the panel from
 * the current game state and must run before show. show then plays a 0.2-second pop-in that grows
 * the panel from its centre.
 */
package com.jallatro.ui.dialog;

import app.action.ActionRunner;
import app.action.MoveBy;
import app.action.ScaleTo;
import app.action.Spawn;
import app.scene.Button2;
import app.scene.LayerNode;
import app.scene.NumberSprite;
import app.scene.Point;
import app.scene.SceneNode;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;
import com.jallatro.main.GameManager;

public final class LevelUpDialog extends LayerNode
{
    /**
     * Shared by getInstance; created on the first call and reused afterwards.
     */
    private static LevelUpDialog instance = null;

    private SceneNode panel = null;
    private Button2 okButton = null;
    private TextNode levelBar = null;

    public LevelUpDialog()
    {
        super(110);
    }

    public static LevelUpDialog getInstance()
    {
        if(instance == null)
            instance = new LevelUpDialog();
        return instance;
    }

    /**
     * Plays the pop-in: the panel is moved to its scaled centre, shrunk to 0.01 and grown back to
     * full size and place over 0.2 seconds. registerSlot must run first, since panel is null until
     * then.
     */
    @Override
    public final void show()
    {
        super.show();
        // Centre of the panel in parent space: at (0, 0) with size 800 by 480 and scale 1 this is
        // (400, 240), so back moves by (-400, -240).
        float xOld = panel.getX() + panel.getSize().width * panel.getScaleX() / 2.0F;
        float yOld = panel.getY() + panel.getSize().height * panel.getScaleY() / 2.0F;
        // Moved back as it grows, so it grows from its centre and ends where registerSlot put it.
        MoveBy back = new MoveBy(0.2F, panel.getX() - xOld, panel.getY() - yOld, false);
        panel.setPosition(xOld, yOld);
        panel.setScale(0.01F, 0.01F);
        SceneNode target = panel;
        ScaleTo scaleTo = new ScaleTo(0.2F, 1.0F, 1.0F);
        // Spawn runs the scale and the move together over the same 0.2 seconds, so the centre
        // stays put while the panel grows.
        ActionRunner.getInstance().runAction(target, new Spawn(scaleTo, target, back, target));
    }

    @Override
    public final void registerSlot()
    {
        super.registerSlot();
        setSize(800F, 480F);
        TextNode grey = new TextNode("grey", 0.0F, 0.0F);
        grey.setScale(402F, 242F);
        addChild(grey);
        panel = new SceneNode();
        panel.setSize(800F, 480F);
        addChild(panel);
        TextNode back = new TextNode("Dlg_LvUp_Back", 154.0f, 41.0f);
        panel.addChild(back);
        // Fill ratio of the experience bar: 50 of 200 experience gives 0.25.
        float ratio = (float) GameManager.getGameState().getLevelExp() / (float) GameManager.getGameState().getExpNeeded();
        levelBar = new TextNode("base_level_bar", 180.0f - ratio * 6.0f, 107.0F);
        levelBar.setSize(172.0F, 15.0F);
        back.addChild(levelBar);
        // An empty bar is hidden. Otherwise the ratio is stretched by 1.5697675, so 0.25 becomes
        // about 0.392 and the bar's x becomes 191 - 0.392 * 6, about 188.6, replacing the x given
        // to the constructor.
        if(ratio == 0.0F)
            levelBar.setVisible(false);
        else
        {
            levelBar.setVisible(true);
            ratio *= 1.5697675F;
        }
        levelBar.setScaleX(ratio, false);
        levelBar.setX(191F - ratio * 6F);
        back.addChild(new NumberSprite("base_num_", GameManager.getGameState().getLevel(), 215F, 89F, 14F));
        // The text reads as experience over experience needed, such as "50/200".
        back.addChild(new TextBlock((new StringBuilder()).append(GameManager.getGameState().getLevelExp()).append("/").append(GameManager.getGameState().getExpNeeded()).toString(), new Point(320F, 90F), new Size(100F, 12F), 4, 14, 2, 1));
        back.addChild(new NumberSprite("base_num_", GameManager.getGameState().getAttack(), 310F, 148F, 13F));
        back.addChild(new TextNode("Dlg_LvUp_Arrow", 410.0f, 148.0F));
        back.addChild(new NumberSprite("base_num_", GameManager.getGameState().getDefense(), 310F, 206F, 13F));
        back.addChild(new TextNode("Dlg_LvUp_Arrow", 410.0f, 206.0F));
        back.addChild(new NumberSprite("base_num_", (int) GameManager.getGameState().getReloadRate(), 310F, 264F, 13F));
        back.addChild(new TextNode("Dlg_LvUp_Arrow", 410.0f, 264.0F));
        panel.addChild(new TextNode("Commoon_LiBao_Back", 13F, 252F));
        panel.addChild(new TextNode("Dlg_LvUp_Title", 204F, 6F));
        TextNode sniper = new TextNode("base_sniper", 103F, 29F);
        sniper.setScale(0.9F, 0.8F);
        panel.addChild(sniper);
        panel.addChild(new TextNode("Dlg_LvUp_Light", 136F, 111F));
        okButton = new LevelUpOkButton(this, "Commons_Btn_OK", 455F, 345F);
        okButton.setPressedText("Commons_Btn_OK_pre");
        // slot is read after super.registerSlot and used as the button's priority.
        okButton.setPriority(slot);
        panel.addChild(okButton);
    }

}
