// Stand-in for the game-server library's reply callback (com.nortetra.doAction): GameClient calls it
// with the answer to a request, on the main looper.
package com.nortetra.doAction.csmissionreward;

public interface MissionRewardDo {
    void MissionReward(int requestId, String content);
}
