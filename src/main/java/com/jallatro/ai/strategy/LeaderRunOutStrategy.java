/*
 * Runs a level that is won when a Leader is counted dead and lost on zero HP, on timeout, or as
 * soon as any Leader is counted as TaoTuo. Both checks record the outcome on the shared player
 * state and return true once it is set, so the first result stays.
 */
package com.jallatro.ai.strategy;

import com.jallatro.ai.UnitType;
import com.jallatro.ai.PlayerEndAction;
import com.jallatro.battle.FailReason;
import com.jallatro.gameplay.DeathType;
import com.jallatro.main.GameManager;

import java.util.Objects;

public final class LeaderRunOutStrategy extends LevelStage {

    public final boolean checkVictory() {
        boolean done = true;
        if (!GameManager.getPlayerState().isFinished) {
            if ((GameManager.getGameData().countUnits(UnitType.Leader, DeathType.Dead) > 0)) {
                GameManager.getPlayerState().onWin();
            } else {
                done = false;
            }
        }
        return done;
    }

    public final boolean checkDefeat() {
        GameManager.getNetConfig().respawn();
        boolean c = GameManager.getPlayerState().isFailed;
        if (!c) {
            c = true;
            // While HP is at or below zero and the net state is 0, input is disabled and a
            // PlayerEndAction is queued on each call; failure is recorded only once the state
            // reads 2.
            if (GameManager.getNetConfig().getHp() <= 0) {
                if (GameManager.getNetConfig().state == 0) {
                    GameManager.getPlayerState().setInputEnabled(false);
                    GameManager.getPlayerState().stage.actionQueue.enqueue(new PlayerEndAction(Objects.requireNonNull(GameManager.getNetConfig())));
                }
            }
            if (GameManager.getNetConfig().state == 2) {
                GameManager.getPlayerState().isFailed = true;
                GameManager.getPlayerState().setFailReason(FailReason.HpUnderZero);
            } else if (GameManager.getPlayerState().clock.getTotalTime() >= totalTime * 1000L) {
                // totalTime is scaled by 1000 to the clock's units: with a totalTime of 360 the
                // level times out once the clock reaches 360000.
                GameManager.getPlayerState().isFailed = true;
                GameManager.getPlayerState().setFailReason(FailReason.TimeOut);
            } else if (GameManager.getGameData().countUnits(UnitType.Leader, DeathType.TaoTuo) > 0) {
                // A single Leader counted as TaoTuo is enough here, and this is tested only after
                // HP and timeout.
                GameManager.getPlayerState().isFailed = true;
                GameManager.getPlayerState().setFailReason(FailReason.LeaderRunOut);
            } else {
                c = false;
            }
        }
        return c;
    }
}
