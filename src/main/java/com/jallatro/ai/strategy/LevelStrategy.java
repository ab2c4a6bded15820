/*
 * Runs an endless wave mode: checkVictory always returns false and checkDefeat reacts only to
 * player HP. queueNextSpawn, which spawnNextWave calls whenever nothing is pending, queues
 * Blindage props until three are born, queues waves sized by levelTable, and after each kill
 * threshold inserts a Dun boss phase before waves resume. waveActive, bossPhase, spawnIndex,
 * waveCount and level carry that cycle between calls.
 */
package com.jallatro.ai.strategy;

import com.jallatro.ai.Actor;
import com.jallatro.ai.UnitType;
import com.jallatro.ai.BlindageProp;
import com.jallatro.ai.PlayerEndAction;
import com.jallatro.anim.ConfigTable;
import com.jallatro.tools.GameConfig;
import com.jallatro.battle.FailReason;
import app.scene.SceneManager;
import com.jallatro.gameplay.DeathType;
import com.jallatro.gameplay.SpawnEntry;
import com.jallatro.main.GameManager;
import com.jallatro.ui.stage.BattleScene;
import com.jallatro.ai.UnitData;

import java.util.Iterator;
import java.util.Objects;

public final class LevelStrategy extends SpawnStrategy {
    private boolean waveActive = false;
    private int initialDelay = 3;
    private int spawnIndex = 0;
    private int bossPhase = 0;
    private int level = 0;
    /**
     * Each row is {units per wave, total deaths that raise the level}: row 0 spawns 3 per wave and
     * rises at 12 deaths, which is four waves of 3. Past 213 deaths, the last row's 9 sets a
     * repeating cycle.
     */
    private int[][] levelTable = new int[][]{{3, 12}, {4, 28}, {5, 48}, {6, 72}, {7, 100}, {8, 132}, {9, 168}, {9, 213}};
    /**
     * Selects the row of ConfigTable.unitIds[level] that path keys are drawn from, so that table
     * needs a row for every wave reached before the boss phase resets this.
     */
    private int waveCount = 0;

    private static UnitType randomUnitType() {
        UnitType u;
        switch ((int) (Math.random() * 6)) {
            case 0:
                u = UnitType.DaoDan;
                break;
            case 1:
                u = UnitType.HuJia;
                break;
            case 2:
                u = UnitType.ShouLei;
                break;
            case 3:
                u = UnitType.Sniper;
                break;
            case 4:
                u = UnitType.TuJi;
                break;
            case 5:
                u = UnitType.YiLiao;
                break;
            default:
                u = UnitType.HuJia;
                break;
        }
        return u;
    }

    /**
     * Returns the first Blindage within 30 units of u's transformed center, in list order, or
     * null; spawnUnit builds Blindage entries as BlindageProp, which is what the cast relies on.
     */
    public final BlindageProp findNearbyBlindage(Actor u) {
        BlindageProp result = null;
        Iterator it = units.iterator();
        while (true) {
            if (it.hasNext()) {
                final Actor v = (Actor) it.next();
                if (v.data.getType() == UnitType.Blindage) {
                    if (v.getTransformedCenter().distance(u.getTransformedCenter()) < 30.0f) {
                        result = (BlindageProp) v;
                        break;
                    }
                }
            } else {
                break;
            }
        }
        return result;
    }

    public final boolean checkVictory() {
        return false;
    }

    /**
     * Only the HP route can fail this mode. While HP is at or below zero and the state is 0, input
     * is disabled and a PlayerEndAction is queued; failure is recorded once the state reads 2.
     */
    public final boolean checkDefeat() {
        boolean z = true;
        GameManager.getNetConfig().respawn();
        if (!GameManager.getPlayerState().isFailed) {
            if (GameManager.getNetConfig().getHp() <= 0) {
                if (GameManager.getNetConfig().state == 0) {
                    GameManager.getPlayerState().setInputEnabled(false);
                    GameManager.getPlayerState().stage.actionQueue.enqueue(new PlayerEndAction(Objects.requireNonNull(GameManager.getNetConfig())));
                }
            }
            if (GameManager.getNetConfig().state == 2) {
                GameManager.getPlayerState().isFailed = true;
                GameManager.getPlayerState().setFailReason(FailReason.HpUnderZero);
            } else {
                z = false;
            }
        }
        return z;
    }

    /**
     * Left empty, so startLevel loads no plan and planner.pollNextLevel is never consulted; the
     * queueNextSpawn below builds every spawn.
     */
    protected final void loadAiPlan() {
    }

    protected final void queueNextSpawn() {
        // The added Blindage entry makes pendingSpawns non-empty, so the rest of this call is
        // skipped and wave logic resumes after the prop has spawned.
        if (GameManager.getKillCounter(UnitType.Blindage, 0).getBorn() < 3) {
            pendingSpawns.add(new SpawnEntry(UnitData.makeKey(UnitType.Blindage, 0), UnitData.makeKey(UnitType.Blindage, 0), 0));
        }
        if (pendingSpawns.size() <= 0) {
            if (waveActive) {

                // The first pass in the boss phase queues one Dun with no delay; later passes wait
                // until every Dun born is dead, then reset to regular waves with waveCount back at
                // 0.
                if (bossPhase == 0) {
                    bossPhase = 1;
                    pendingSpawns.add(new SpawnEntry(UnitData.makeKey(UnitType.Dun, 0), UnitData.makeKey(UnitType.Normal, 1), 0));
                } else if (bossPhase == 1 && GameManager.getKillCounter(UnitType.Dun, 0).getDead() == GameManager.getKillCounter(UnitType.Dun, 0).getBorn()) {
                    if (2 == GameConfig.currentSceneId) {
                        // 显示提示
                        SceneManager instance = SceneManager.getInstance();
                        BattleScene scene = (BattleScene) instance.getScene(2);
                        scene.showMessage("更多敌军即将到达", 18, 5, true);
                    }
                    waveActive = false;
                    bossPhase = 0;
                    waveCount = 0;
                }
            } else {
                // Queues one enemy per call until this level's wave size is reached; each one
                // waits more than 500 clock units once spawnNextWave first sees it.
                if (spawnIndex < levelTable[level][0]) {
                    // 生成单位类型
                    UnitType ut = UnitType.Normal;
                    // Units default to Normal and only the first few of each wave get a random
                    // type: indices 0 and 1 below level 5, and 0 to 2 from level 5 on.
                    if (level < 3) {
                        switch (spawnIndex) {
                            case 0:
                                ut = randomUnitType();
                                break;
                        }
                    }
                    if (level < 5) {
                        switch (spawnIndex) {
                            case 0:
                            case 1:
                                ut = randomUnitType();
                                break;
                        }
                    } else if (level >= 5 && level < 9) {
                        switch (spawnIndex) {
                            case 0:
                            case 1:
                            case 2:
                                ut = randomUnitType();
                                break;
                        }
                    } else if (level >= 9) {
                        switch (spawnIndex) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                ut = randomUnitType();
                                break;
                        }
                    }

                    // 加入待生成队列
                    pendingSpawns.add(new SpawnEntry(UnitData.makeKey(ut, level), UnitData.makeKey(UnitType.Normal, 10 + ConfigTable.unitIds[level][waveCount][(int) (Math.random() * ConfigTable.unitIds[level][waveCount].length)]), 500));
                    spawnIndex++;
                } else if (GameManager.getGameData().countUnits(null, DeathType.Born) - GameManager.getGameData().countUnits(UnitType.Dun, DeathType.Born)
                        - GameManager.getGameData().countUnits(UnitType.Blindage, DeathType.Born) == GameManager.getGameData().countUnits(null, DeathType.Dead)
                        && GameManager.getGameData().countUnits(null, DeathType.Dead) != 0) {
                    // Reached when the wave is fully queued and deaths equal births, with Dun and
                    // Blindage births left out; the non-zero death check stops an empty start from
                    // counting as a cleared wave.
                    spawnIndex = 0;
                    waveCount++;

                    // 死亡数达到当前等级阈值，或超过末级阈值后每满一个周期
                    if (GameManager.getGameData().countUnits(null, DeathType.Dead) == levelTable[level][1] ||
                            (GameManager.getGameData().countUnits(null, DeathType.Dead) - levelTable[levelTable.length - 1][1] > 0
                                    && (GameManager.getGameData().countUnits(null, DeathType.Dead) - levelTable[levelTable.length - 1][1]) % levelTable[levelTable.length - 1][0] == 0)) {
                        if (2 == GameConfig.currentSceneId) {
                            // 显示提示
                            SceneManager instance = SceneManager.getInstance();
                            BattleScene scene = (BattleScene) instance.getScene(2);
                            scene.showMessage("射击劫匪会有惊喜哦~", 18, 5, true);
                        }
                        // Example: at level 0 the fourth cleared wave brings deaths to 12, so
                        // level becomes 1 and the boss phase starts. level stops at the last row,
                        // 7, after which 213 and 9 fire the threshold at 222, 231 and so on.
                        waveActive = true;
                        level = level >= levelTable.length - 1 ? levelTable.length - 1 : level + 1;
                    }
                }
            }

        }
    }
}
