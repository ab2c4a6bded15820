/*
 * Brings in the lottery screen's button bar and decides whether the countdown keeps running. It
 * pauses the countdown, enables the give-up and buy buttons, and offsets the bar by 100 on y. A
 * 0.2 MoveBy then slides the bar back to where it started. If guide step 14 is enabled, the
 * countdown stays paused and the shadow group joins the bar. Otherwise the countdown resumes and
 * its number and background are hidden.
 */
package com.jallatro.ui.stage;

import app.action.ActionRunner;
import app.action.Callback;
import app.action.MoveBy;
import com.jallatro.main.GameManager;
import com.jallatro.ui.dialog.GuideController;

final class EnterLotteryAction extends Callback {
    final LotteryScreen screen;

    EnterLotteryAction(LotteryScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.countdownAction.setPaused(true);

        // The +100 here and the -100 MoveBy below cancel out, so the bar ends where it began.
        screen.buttonBar.setPosition(screen.buttonBar.getX(), screen.buttonBar.getY()
                + 100f);
        screen.buttonBar.setVisible(true);

        screen.giveUpButton.setEnabledRecursive(true);
        screen.buyButton.setEnabledRecursive(true);

        ActionRunner
                .getInstance()
                .runAction(screen.buttonBar,
                        new MoveBy(0.2f, 0f, -100f));

        GameManager
                .getGameState();
        if (GuideController.getInstance()
                .isStepEnabled(14)) {
            // insertRelativeTo runs only when addChild reports that it added the shadow group.
            if (screen.buttonBar.addChild(screen.shadowGroup)) screen.shadowGroup.insertRelativeTo(screen.giveUpButton, -1);
        } else {
            screen.countdownAction.setPaused(false);
            screen.countdownNum.setVisible(false);
            screen.countdownBg.setVisible(false);
        }
    }
}
