/*
 * Chart dialog whose prize-closed hook redraws the prizes on the lottery screen it was built with.
 */
package com.jallatro.ui.stage;

import com.jallatro.ui.dialog.ChartDialog;

final class PrizeClosedHandler extends ChartDialog {
    final LotteryScreen screen;

    PrizeClosedHandler(LotteryScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final void onPrizeClosed() {
        LotteryScreen.drawPrizes(screen);
    }
}
