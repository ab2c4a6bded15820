/*
 * Each page tiles six background images in a 3 by 2 grid of 512-unit cells, puts a MissionCard at
 * each of its world's path points, and adds a SlideAwayAction button last. Cards are numbered
 * worldIdx * 5 + slot, and selectCard and deselectCard turn such a global index back into a slot,
 * ignoring any index that belongs to another page. setWorldIndex and moveCrossBg work on the same
 * cards array.
 */
package com.jallatro.ui.stage;

import app.action.ActionRunner;
import app.action.MoveBy;
import app.engine.widget.ListItem;
import app.scene.Button2;
import app.scene.Rect2;
import app.scene.TextNode;
import com.jallatro.tools.GameConfig;

/**
 * One world page of the mission map: background tiles, mission cards and a
 * full-page button behind them.
 */
final class StageWorldPage extends ListItem
{
    final MissionSelectScreen screen;

    /**
     * Sized from world 0's path points, so each world must have at least that many points for the
     * loop in the constructor.
     */
    MissionCard[] cards = new MissionCard[GameConfig.mapPathPoints[0].length];
    private int worldNum = 0;
    private Button2 backgroundBtn = null;

    public StageWorldPage(MissionSelectScreen missionScreen, int worldIdx, int execMode)
    {
        super();
        screen = missionScreen;

        setSize(1500F, 800F);
        disableClipping(false);

        worldNum = worldIdx;
        for(int i = 0; i < 6; i++)
        {
            // Tile i sits at column i % 3 and row i / 3, e.g. tile 4 is at (512, 512).
            TextNode bg = new TextNode("MS_Back_" + worldNum + "_" + i, 512F * (i % 3), 512F * (i / 3));
            addChild(bg);
        }

        for(int i = 0; i < cards.length; i++)
        {
            // World 2, slot 3 gives level 13; selectCard and deselectCard reverse this using
            // mapPathPoints[0].length in place of 5.
            cards[i] = new MissionCard(missionScreen, execMode, worldIdx * 5 + i);
            cards[i].setPosition(GameConfig.mapPathPoints[worldIdx][i][0], GameConfig.mapPathPoints[worldIdx][i][1]);

            addChild(cards[i]);
        }

        backgroundBtn = new SlideAwayAction(this, "", 0.0F, 0.0F, missionScreen);
        backgroundBtn.setHitArea(new Rect2(0.0F, 0.0F, 1500F, 1000F));
        addChild(backgroundBtn);
    }

    // Moves the cross background of the given card by (dx, dy).
    static void moveCrossBg(StageWorldPage page, int i, float dx, float dy)
    {
        // Runs a 0.3 MoveBy on the card's cross background; the next setHighlight(true) puts it
        // back at its base position.
        ActionRunner.getInstance().runAction(page.cards[i].crossBg, new MoveBy(0.3F, dx, dy));
    }

    /**
     * Each card re-reads its star state for the new value.
     */
    public final void setWorldIndex(int w)
    {
        for(int i = 0; i < cards.length; i++)
            cards[i].setWorldIndex(w);
    }

    public final void deselectCard(int i)
    {
        // With 5 points per page, on page 1 index 7 gives slot 2, while index 3 gives -2 and
        // returns without a change.
        int n = i - worldNum * GameConfig.mapPathPoints[0].length;
        if(n < 0 || n >= GameConfig.mapPathPoints[0].length)
            return;

        cards[n].setHighlight(false);
    }

    public final void selectCard(int i)
    {
        int n = i - worldNum * GameConfig.mapPathPoints[0].length;
        if(n < 0 || n >= GameConfig.mapPathPoints[0].length)
            return;

        cards[n].setHighlight(true);
    }
}
