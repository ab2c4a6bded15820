/*
 * Chart dialog whose prize-closed hook calls the static LotteryScreen.updateIndices; it keeps the
 * screen it was given.
 */
package com.jallatro.ui.stage;

import com.jallatro.ui.dialog.ChartDialog;

final class PrizeClosedRefresh extends ChartDialog {
    final LotteryScreen screen;

    PrizeClosedRefresh(LotteryScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final void onPrizeClosed() {
        LotteryScreen.updateIndices();
    }

}
