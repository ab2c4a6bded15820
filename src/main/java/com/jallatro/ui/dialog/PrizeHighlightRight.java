/*
 * Same placement as PrizeHighlightLeft but for column 1 of the grid: rows 0 and 2 get x 18 and
 * 101, rows 1 and 3 get y 20 and 105.
 */
package com.jallatro.ui.dialog;

import app.action.Callback;
import app.scene.TextNode;

final class PrizeHighlightRight extends Callback
{
    final DayCell host;
    final TextNode[][] cells;

    PrizeHighlightRight(DayCell host, TextNode[][] cells)
    {
        this.host = host;
        this.cells = cells;
    }

    @Override
    public final void run()
    {
        cells[0][1].setX(18F);
        cells[1][1].setY(20F);
        cells[2][1].setX(101F);
        cells[3][1].setY(105F);
    }
}
