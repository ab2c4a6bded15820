// Stand-in for the game-server library's redeem-code reply (com.nortetra.pojo.exchange.ExchangeCode).
package com.nortetra.pojo.exchange;

public class ExchangeCode {
    private final String rewardList;

    /** rewardList is "id:count;id:count", id = type * 100 + index. */
    public ExchangeCode(String rewardList) {
        this.rewardList = rewardList;
    }

    public String getRewardList() {
        return rewardList;
    }
}
