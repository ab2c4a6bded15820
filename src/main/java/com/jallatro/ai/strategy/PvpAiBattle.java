/*
 * Runs the computer side of a player-versus-player round as a SpawnStrategy. spawnUnit rolls
 * random stats for each spawn entry, ties the unit to a path node and adds it to the inherited
 * units list. updateUnits then drives every non-SimpleUnit each frame: it removes hidden units,
 * handles deaths and builds the next act, whose FlagTrigger sets shouldAct again. loadAiPlan and
 * loadAttackTable fill the inherited planner from PVP JSON assets. checkVictory and checkDefeat
 * read shared GameManager state: five Normal kills win, and five net deaths lose.
 */
package com.jallatro.ai.strategy;

import android.util.Log;

import com.jallatro.ai.Actor;
import com.jallatro.ai.BlindageProp;
import com.jallatro.ai.FlagTrigger;
import com.jallatro.ai.PatrolEnemy;
import com.jallatro.ai.PlayerUnit;
import com.jallatro.ai.SimpleUnit;
import com.jallatro.ai.TimedSpeedAction;
import com.jallatro.ai.UnitData;
import com.jallatro.ai.UnitType;
import com.jallatro.anim.ActionFactory;
import com.jallatro.battle.FailReason;
import com.jallatro.gameplay.SpawnEntry;
import com.jallatro.main.GameManager;
import com.jallatro.path.ActionNode;
import com.jallatro.scene.AttitudeType;
import com.jallatro.pvp.PvpHonorManager;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.MathUtil;

import app.action.Action;
import app.action.ActionSequence;

import java.util.Iterator;
import java.util.Objects;

import org.json.JSONException;

public final class PvpAiBattle extends SpawnStrategy {
    public UnitData stats = new UnitData();

    @Override
    public final boolean spawnUnit(SpawnEntry entry) {
        // The spawn key encodes the unit type in its hundreds, so a key of 305 gives type ordinal
        // 3; Blindage keys skip all the stat rolls below.
        final UnitData stats = this.trySpawnEntry(entry.unitKey);
        if (entry.unitKey / 100L != UnitType.Blindage.ordinal()) {
            // Math.random() is in [0,1), so the hit rate falls in 75..94 inclusive.
            stats.setHitRate((int) (Math.random() * 20.0 + 75.0));
            stats.setModelName(PvpHonorManager.getInstance().getDeviceKey());
            // the difficulty and tier bonuses are shifted randomly by -2..+3 before picking table rows
            final int dif = GameManager.getGameState().getLevel() - 1;
            // The index picked from these weights selects an offset by position in {3, 2, 1, 0,
            // -1, -2}. For example, with level 4 (dif 3) and lv 2 the row is 1 + 3 = 4, clamped to
            // the table's last row.
            final int lv = MathUtil.weightedRandomIndex(new int[]{10, 20, 20, 20, 20, 10});
            final int cl = (Integer) MathUtil.clamp(new int[]{3, 2, 1, 0, -1, -2}[lv] + dif, 0, GameConfig.characterStats.length - 1);
            final int tier = GameManager.getGameState().getCurrentGun();
            final int tierRoll = MathUtil.weightedRandomIndex(new int[]{10, 20, 20, 20, 20, 10});
            // levelIndex, aimX and aimY are static PatrolEnemy fields, so each spawn overwrites
            // the values left by the previous one; the clamp keeps the index inside unitStats.
            PatrolEnemy.levelIndex = (Integer) MathUtil.clamp(PatrolEnemy.levelIndex = new int[]{3, 2, 1, 0, -1, -2}[tierRoll] + tier, 0, GameConfig.unitStats.length - 1);
            // Picks a uniformly random entry within the chosen tier row; columns 2 and 1 of that
            // entry become aimX and aimY.
            final int rd = (int) (Math.random() * GameConfig.unitStats[PatrolEnemy.levelIndex].length);
            stats.setCost((int) GameConfig.characterStats[cl][1]);
            stats.setRange((int) GameConfig.characterStats[cl][2]);
            PatrolEnemy.aimX = GameConfig.unitStats[PatrolEnemy.levelIndex][rd][2];
            PatrolEnemy.aimY = GameConfig.unitStats[PatrolEnemy.levelIndex][rd][1];
        }
        // Takes a node from the event found for this path key. With none left the spawn fails,
        // returns false and adds no unit, though the stats rolled above are already applied.
        final ActionNode command = GameManager.getPlayerState().stage.levelLogic.findEvent(entry.pathKey).take();
        if (command == null) {
            return false;
        }
        final Actor unit;
        // Blindage becomes a BlindageProp enlarged by 5% and counted in specialUnitCount; every
        // other type becomes a PatrolEnemy.
        switch (stats.getType()) {
            case Blindage: {
                unit = new BlindageProp(stats, command);
                unit.setScale(unit.getScale() * 1.05f);
                ++this.specialUnitCount;
                break;
            }
            default: {
                unit = new PatrolEnemy(stats, command);
                break;
            }
        }
        this.units.add(unit);
        return true;
    }

    @Override
    protected final void loadAiPlan() {
        try {
            // A malformed plan only prints the stack trace, so the planner keeps whatever it
            // already held.
            planner.queueLevels("GameData/PVP.json");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected final void loadAttackTable() {
        try {
            if (false) {
                throw (JSONException) null;
            }
            planner.loadEntries("GameData/AiAttPvp.json");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void initPlayerUnit() {
        // The hero is built on the track of the level's enemy spawns.
        this.hero = new PlayerUnit(GameManager.getPlayerState().stage.levelLogic.getEnemySpawns().getTrack());
        this.hero.setActionSequence(ActionFactory.getInstance().createTimedAction(this.hero, 200));
        this.hero.setActionSequence(new ActionSequence());
        // Queues the default action onto the fresh empty sequence so the hero has something to
        // run.
        this.hero.queueAction(this.hero.createDefaultAction());
    }

    @Override
    public final void updateUnits() {
        // SimpleUnit entries are skipped here and in the selection loop.
        final Iterator iterator = this.units.iterator();
        while (iterator.hasNext()) {
            final Actor unit = (Actor) iterator.next();
            if (!(unit instanceof SimpleUnit)) {
                // A hidden unit is removed, its path node goes back to the pool, and the method
                // then returns, so later units and the selection update wait for the next call.
                if (!unit.isVisible()) {
                    iterator.remove();
                    unit.actionNode.returnToPool();
                    unit.removeFromWorld();
                    Log.e("dfdf", "执行了即便");
                    return;
                }
                if (unit.getHp() <= 0.0f) {
                    // The killed flag is cleared on first notice, so onKill is reported once per
                    // unit even though this branch runs every frame while hp stays at or below
                    // zero.
                    if (unit.killed) {
                        unit.killed = false;
                        GameManager.getPlayerState().onKill(unit);
                    }
                    unit.setActionSequence(ActionFactory.createBehavior(unit).createAction(13));
                    // A fallen unit takes no next act.
                    unit.shouldAct = false;
                }
                // New acts are built only while the NetConfig hp is above zero.
                if (unit.shouldAct && GameManager.getNetConfig().getHp() > 0) {
                    final ActionSequence sequence = new ActionSequence();
                    Action behavior = new Action();
                    // The first command is fetched lazily from the unit's path node.
                    if (unit.moveCommand == null) {
                        unit.moveCommand = unit.actionNode.nextCommand(unit.moveCommand);
                    }
                    // Only a DoPK command yields a real behaviour; any other trigger queues an
                    // empty Action. A TimedSpeedAction result also advances the unit to its next
                    // command.
                    if (unit.moveCommand.trigger == AttitudeType.DoPK) {
                        behavior = unit.nextAction();
                        if (behavior instanceof TimedSpeedAction) {
                            unit.moveCommand = unit.actionNode.nextCommand(unit.moveCommand);
                        }
                    }
                    sequence.add(behavior);
                    // FlagTrigger runs after the behaviour and sets shouldAct again (a new unit
                    // starts with it set). This is what keeps the act cycle going.
                    sequence.add(new FlagTrigger(Objects.requireNonNull(unit)));
                    unit.setActionSequence(sequence);
                    unit.shouldAct = false;
                }
            }
        }
        // The first non-SimpleUnit whose ray test hits becomes the selection; each non-hit before
        // it clears the selection, so with no hit it ends as null.
        for (final Object unit2 : this.units) {
            if (!(unit2 instanceof SimpleUnit)) {
                if (((Actor) unit2).isRayHit()) {
                    unitSelector.setUnit((Actor) unit2);
                    return;
                }
                unitSelector.setUnit(null);
            }
        }
    }

    @Override
    public final boolean checkVictory() {
        // Once the round is finished this returns true at once; otherwise five dead Normal units
        // call onWin and report victory.
        if (!GameManager.getPlayerState().isFinished) {
            if (GameManager.getKillCounter(UnitType.Normal, 0).getDead() >= 5) {
                GameManager.getPlayerState().onWin();
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean checkDefeat() {
        // respawn is called on every check, before the pause test.
        GameManager.getNetConfig().respawn();
        if (!GameManager.getPlayerState().isPaused()) {
            // At zero hp with net state 0, the action from createAmazingAction is queued on the
            // stage.
            if (GameManager.getNetConfig().getHp() <= 0 && GameManager.getNetConfig().state == 0) {
                GameManager.getPlayerState().setPaused(false);
                GameManager.getPlayerState().stage.actionQueue.enqueue(GameManager.getNetConfig().createAmazingAction());
            }
            // Five net deaths end the game with HpUnderZero. While paused the method skips all
            // this and returns true.
            if (GameManager.getNetConfig().deathCount >= 5) {
                GameManager.getPlayerState().endGame(FailReason.HpUnderZero);
            } else {
                return false;
            }
        }
        return true;
    }
}
