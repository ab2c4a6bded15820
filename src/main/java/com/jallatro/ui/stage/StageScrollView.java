/*
 * Scroll list holding one StageWorldPage for each entry of GameConfig.mapPathPoints, with a method
 * to scroll to a chosen mission. buildPages must run before focusCard, which looks up the page in
 * items by row. Two shadow overlays are added after the pages.
 */
package com.jallatro.ui.stage;

import app.engine.widget.ListItem;
import app.engine.widget.ScrollList;
import app.scene.TextNode;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

final class StageScrollView extends ScrollList
{
    final MissionSelectScreen screen;

    public StageScrollView(MissionSelectScreen missionScreen, float x, float y, int bgRes)
    {
        super(805F, 482F, 2);
        screen = missionScreen;
    }

    /**
     * Highlights the card through its page's selectCard, which does not clear an earlier
     * highlight, and then scrolls with 500 as scrollTo's first argument.
     */
    public final void focusCard(int i)
    {
        // Splits the global index by the number of points on world 0; with 5 points, index 12
        // gives col 2 and row 2.
        int col = i % GameConfig.mapPathPoints[0].length;
        int row = (i - col) / GameConfig.mapPathPoints[0].length;

        ((StageWorldPage) items.get(row)).selectCard(i);
        // Scroll so the selected card ends up 200 units from the view's top-left corner.
        scrollTo(500, -content.getX() - (((ListItem) items.get(row)).getX() + GameConfig.mapPathPoints[row][col][0] - (float) 200), -content.getY() - (((ListItem) items.get(row)).getY() + GameConfig.mapPathPoints[row][col][1] - (float) 200));
    }

    public final void buildPages()
    {
        // Every page receives the current map index, which each card then uses as its first
        // argument to getStarAt.
        byte execMode = GameManager.getGameState().getMapIndex();

        for(int i = 0; i < GameConfig.mapPathPoints.length; i++)
            addItem(new StageWorldPage(screen, i, execMode));

        TextNode mapShadow = new TextNode("MS_Shadow", 0.0F, 0.0F);
        mapShadow.setScaleX(1.5625F, false);
        addChild(mapShadow);

        mapShadow = new TextNode("MS_Back_Shadow", 0.0F, 0.0F);
        mapShadow.setScaleX(1.5625F, false);
        addChild(mapShadow);
    }
}
