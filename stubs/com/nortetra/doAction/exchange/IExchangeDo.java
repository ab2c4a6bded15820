// Stand-in for the game-server library's reply callback (com.nortetra.doAction): GameClient calls it
// with the answer to a request, on the main looper.
package com.nortetra.doAction.exchange;

import com.nortetra.pojo.exchange.ExchangeCode;

public interface IExchangeDo {
    void doExchange(int rewardType, String activityChannelName, ExchangeCode content);
}
