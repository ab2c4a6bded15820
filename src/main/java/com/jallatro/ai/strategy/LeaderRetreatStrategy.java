/*
 * Runs a level that is won by killing a Leader and lost on zero HP, on timeout, or when more than
 * one Leader is counted as TaoTuo. updateBattle drives each frame: it asks checkVictory and then
 * checkDefeat, and moves units and spawns only while neither has ended the game. Both checks write
 * their outcome to the shared player state, so once it is set they short-circuit every later
 * frame.
 */
package com.jallatro.ai.strategy;

import com.jallatro.ai.UnitType;
import com.jallatro.ai.PlayerEndAction;
import com.jallatro.battle.FailReason;
import com.jallatro.gameplay.DeathType;
import com.jallatro.main.GameManager;

import java.util.Objects;

public final class LeaderRetreatStrategy extends LevelStage {
    public final void updateBattle() {
        if (this.initialized) {
            GameManager.getNetConfig().respawn();
            boolean done = GameManager.getPlayerState().isFinished;
            // Short-circuit order: checkDefeat runs only if the level is neither finished nor just
            // won, so a frame never records both outcomes.
            if (!(done || checkVictory())) {
                done = GameManager.getPlayerState().isFailed;
                if (!(done || checkDefeat())) {
                    // Unlike SpawnStrategy.updateFrame, unit states run before spawning and
                    // movement, and neither the action queue nor the UI controller is updated
                    // here.
                    updateUnitStates();
                    super.spawnNextWave();
                    updateUnits();
                }
            }
        }
    }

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
                GameManager.getPlayerState().isFailed = true;
                GameManager.getPlayerState().setFailReason(FailReason.TimeOut);
            } else if (GameManager.getGameData().countUnits(UnitType.Leader, DeathType.TaoTuo) > 1) {
                // Needs two or more Leaders counted as TaoTuo, so one escape alone does not fail
                // this level; HP and timeout are tested first and take priority.
                GameManager.getPlayerState().isFailed = true;
                GameManager.getPlayerState().setFailReason(FailReason.LeaderRunOut);
            } else {
                c = false;
            }
        }
        return c;
    }
}
