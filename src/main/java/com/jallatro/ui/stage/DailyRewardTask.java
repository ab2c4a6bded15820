package com.jallatro.ui.stage;

import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.PrefsHelper;
import com.jallatro.ui.event.EventCenter;
import com.jallatro.event.ui.RechargeEvent;

import engine.core.action.Callback;

final class DailyRewardTask extends Callback {
    final LoadingScreen screen;

    DailyRewardTask(LoadingScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final void onTick() {
        // 当前日期，以天为单位
        long today = (System.currentTimeMillis() / 1000L + 19200L) / 86400L;
        // 上次记录的日期，以天为单位
        long lastDay = PrefsHelper.getLong("201", Long.valueOf(0L));
        // 判断是不是新的一天
        if(today > lastDay) {
            // True when this is the first login or the previous login was yesterday.
            GameManager.getInstance().handleLogin(lastDay == 0L || today - lastDay < 2L);
            // 更新最后一次登陆的日期
            PrefsHelper.putLong("201", Long.valueOf(today));
            GameManager.getGameState().resetDaily(true);
            GameManager.getInstance().homePage.refresh();
        }

        // A gap of several days takes that many days off the stored counter, stopping at 0.
        if(today != lastDay && lastDay != 0L) {
            long dayGap = today - lastDay;
            int remainingDays = PrefsHelper.getInt("74", 0);
            if(remainingDays != 0) {
                int daysLeft = (int) (remainingDays - Math.abs(dayGap));
                GameManager.getGameState().setDaysRemaining(daysLeft >= 0 ? daysLeft : 0);
            }
        }

        // Update code 2 after the tutorial has been shown, 11 before it.
        if(GameConfig.tutorialShown) {
            GameManager.getInstance().updater.update(2);
        }   else    {
            GameManager.getInstance().updater.update(11);
        }
        RechargeEvent.getInstance().refresh();
        EventCenter.getInstance().refresh();
    }

}
