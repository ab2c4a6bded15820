/*
 * Callback that places column 0 of a TextNode grid with at least four rows: rows 0 and 2 get x 18
 * and 101, and rows 1 and 3 get y 20 and 105.
 */
package com.jallatro.ui.dialog;

import app.action.Callback;
import app.scene.TextNode;

final class PrizeHighlightLeft extends Callback
{
    final DayCell host;
    final TextNode[][] cells;

    PrizeHighlightLeft(DayCell host, TextNode[][] cells)
    {
        this.host = host;
        this.cells = cells;
    }

    @Override
    public final void run()
    {
        cells[0][0].setX(18F);
        cells[1][0].setY(20F);
        cells[2][0].setX(101F);
        cells[3][0].setY(105F);
    }
}
