/*
 * Runs as the final step of the loading screen's opening sequence. It turns the clock into a day
 * number and compares it with the stored one, which drives once-per-day login handling, a daily
 * reset and a countdown on a stored day counter. It then switches scene depending on whether the
 * tutorial was shown, and refreshes recharge and event state.
 */
package com.jallatro.ui.stage;

import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.Prefs;
import com.jallatro.event.ui.EventManager;
import com.jallatro.event.ui.RechargeEvent;

import app.action.Callback;

final class DailyRewardTask extends Callback {
    final LoadingScreen screen;

    DailyRewardTask(LoadingScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final void run() {
        // 当前日期，以天为单位
        long today = (System.currentTimeMillis() / 1000L + 19200L) / 86400L;
        // 上次记录的日期，以天为单位
        long lastDay = Prefs.getLong("201", Long.valueOf(0L));
        // 判断是不是新的一天
        if(today > lastDay) {
            // The flag is true on the first recorded login (stored day 0) or after exactly one
            // day: lastDay 100 and today 101 give true, today 103 gives false.
            GameManager.getInstance().handleLogin(lastDay == 0L || today - lastDay < 2L);
            // 更新最后一次登陆的日期
            Prefs.putLong("201", Long.valueOf(today));
            GameManager.getGameState().resetDaily();
            GameManager.getGameState().getLevelHelper();
        }

        // Also runs when the clock went back, hence the absolute gap: a stored 7 with a gap of 3
        // gives 4; a gap of 9 is clamped to 0.
        if(today != lastDay && lastDay != 0L) {
            long dayGap = today - lastDay;
            int remainingDays = Prefs.getInt("74", 0);
            if(remainingDays != 0) {
                int daysLeft = (int) (remainingDays - Math.abs(dayGap));
                GameManager.getGameState().setPayLevel(daysLeft >= 0 ? daysLeft : 0);
            }
        }

        if(GameConfig.tutorialShown) {
            GameManager.getInstance().sceneManager.changeScene(2);
        }   else    {
            GameManager.getInstance().sceneManager.changeScene(11);
        }
        RechargeEvent.getInstance().settleRecharge();
        EventManager.getInstance().refresh();
    }

}
