/*
 * Provides the default level loop: startLevel resets the stage and loads spawn data from JSON,
 * then updateFrame runs each frame while neither checkVictory nor checkDefeat is true. Spawning
 * goes through pendingSpawns: queueNextSpawn fills it, spawnNextWave releases the head entry after
 * its delay, and spawnUnit turns that entry into an Actor subclass in units. updateUnitStates
 * spreads alerts from Patrol through Looking to Beating, and updateUnits turns those states into
 * move commands and drops invisible units. Subclasses replace the win, loss and queueing rules.
 */
package com.jallatro.ai.strategy;

import com.jallatro.ai.Actor;
import com.jallatro.ai.AiState;
import com.jallatro.ai.AmazingLabel;
import com.jallatro.ai.BeamEffect;
import com.jallatro.ai.BlindageProp;
import com.jallatro.ai.BaZiUnit;
import com.jallatro.ai.DropBlade;
import com.jallatro.ai.GatherSkill;
import com.jallatro.ai.MachineGunSkill;
import com.jallatro.ai.NanRenZhiUnit;
import com.jallatro.ai.PropObject;
import com.jallatro.ai.RgpPropUnit;
import com.jallatro.ai.ShieldSkill;
import com.jallatro.ai.ShieldSoldierUnit;
import com.jallatro.ai.SimpleUnit;
import com.jallatro.ai.SkillAction;
import com.jallatro.ai.UnitData;
import com.jallatro.anim.ActionFactory;
import app.action.ActionSequence;
import com.jallatro.gameplay.LevelLoader;
import com.jallatro.gameplay.SpawnEntry;
import com.jallatro.effect.action.HealthBar;
import com.jallatro.path.ActionNode;
import com.jallatro.main.GameManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONException;

public class SpawnStrategy extends LevelStage {
    /**
     * A FIFO of SpawnEntry: only the head is tried, so an entry that cannot spawn holds back the
     * ones behind it.
     */
    protected ArrayList pendingSpawns = new ArrayList();
    protected LevelLoader planner = new LevelLoader();

    protected final UnitData trySpawnEntry(long key) {
        return planner.findEntry(key);
    }

    /**
     * Returns false when the path event has no spawn point to give, which leaves the entry queued
     * for spawnNextWave to retry; on success the new unit joins units.
     */
    public boolean spawnUnit(SpawnEntry entry) {
        UnitData data = planner.findEntry(entry.unitKey);
        ActionNode spawnPoint = GameManager.getPlayerState().stage.levelLogic.findEvent(entry.pathKey).take();
        if (spawnPoint == null) return false;

        Actor spawned;
        // Blindage and YouTong also raise specialUnitCount, a Sniper gets a BeamEffect queued,
        // BaZi receives the path key narrowed to int, and any other type becomes a plain Actor.
        switch (data.getType()) {
            case DaoDan:
                spawned = new RgpPropUnit(data, spawnPoint);
                break;
            case Blindage:
                spawned = new BlindageProp(data, spawnPoint);
                specialUnitCount++;
                break;
            case HuJia:
                spawned = new Actor(data, spawnPoint);
                break;
            case Dun:
                spawned = new ShieldSoldierUnit(data, spawnPoint);
                break;
            case YiLiao:
                spawned = new SkillAction(data, spawnPoint);
                break;
            case Leader:
                spawned = new NanRenZhiUnit(data, spawnPoint);
                break;
            case TuJi:
                spawned = new MachineGunSkill(data, spawnPoint);
                break;
            case SanBing:
                spawned = new DropBlade(data, spawnPoint);
                break;
            case Sniper:
                spawned = new GatherSkill(data, spawnPoint);
                actionQueue.enqueue(new BeamEffect(Objects.requireNonNull(spawned)));
                break;
            case ShouLei:
                spawned = new ShieldSkill(data, spawnPoint);
                break;
            case BaZi:
                spawned = new BaZiUnit(data, spawnPoint, (int)entry.pathKey);
                break;
            case YouTong:
                spawned = new PropObject(data, spawnPoint);
                specialUnitCount++;
                break;
            default:
                spawned = new Actor(data, spawnPoint);
                break;
        }

        units.add(spawned);
        return true;
    }

    /**
     * initialized is set last, so updateFrame does nothing until the queues are cleared, the JSON
     * is loaded and the units are counted.
     */
    public void startLevel() {
        actionQueue.clear();
        GameManager.getPlayerState().effects.clear();
        loadAttackTable();
        loadAiPlan();
        units.clear();
        // The checkDefeat variants compare the clock against totalTime * 1000, which gives 360000
        // here.
        totalTime = 360;

        // 按出生计划统计各类条目数
        for (int i = 0; i < spawnQueue.size(); i++) {
            // Each key is tested on its two digits above the last two: 31245 / 100 = 312, and 312
            // % 100 = 12, so that key counts toward both tallies; 99999 is left out of killCount.
            if (((long[]) spawnQueue.get(i))[0] != 99999L && ((long[]) spawnQueue.get(i))[0] / 100L % 100L < 50L) {
                killCount++;
            }
            if (((long[]) spawnQueue.get(i))[0] / 100L % 100L == 12L) {
                spawned++;
            }
        }

        initPlayerUnit();
        unitSelector = new HealthBar();
        actionQueue.enqueue(unitSelector);
        GameManager.getPlayerState().setPaused(false);
        initialized = true;
        Actor.globalPhase = 0;
    }

    // The stage's alarm for a unit here: an explosion near it (checkUnitsAt) or a waking
    // neighbour turns a patrolling unit to looking.
    @Override
    public final void applyEffectToUnit(Actor unit) {
        if (!(unit instanceof SimpleUnit) && unit.aiState == AiState.Patrol) {
            unit.aiState = AiState.Looking;
            actionQueue.enqueue(new AmazingLabel(Objects.requireNonNull(unit)));
            ActionSequence anim = ActionFactory.getInstance().createMoveAction(unit, true);
            unit.getActionSequence().add(anim);
        }
    }

    /**
     * Win and loss are checked first, so the frame that ends the level runs no spawns or moves;
     * subclass checks can record the outcome as a side effect.
     */
    public void updateFrame() {
        if (initialized && !checkVictory() && !checkDefeat()) {
            actionQueue.update();
            uiController.updateAll();
            spawnNextWave();
            updateUnits();
            updateUnitStates();
        }
    }

    /**
     * A JSON error is only printed, and the level still starts with whatever entries the planner
     * holds.
     */
    protected void loadAttackTable() {
        try {
            planner.loadEntries("GameData/AiLevel.json");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean checkVictory() {
        return GameManager.getPlayerState().isFinished;
    }

    public boolean checkDefeat() {
        return GameManager.getPlayerState().isFailed;
    }

    public void updateUnits() {
        for (Iterator iterator = units.iterator(); iterator.hasNext(); ) {
            Actor unit = (Actor) iterator.next();
            if (unit instanceof SimpleUnit) continue;

            if (!unit.isVisible()) {
                // Removing through the iterator keeps the loop valid; the return then ends this
                // pass, so later units and the selector wait for the next frame.
                iterator.remove();
                unit.actionNode.returnToPool();
                unit.effectQueue.clear();
                unit.removeFromWorld();
                return;
            }

            if (unit.getHp() <= 0.0F) {
                // killed lets onKill run once per unit, although this branch runs on every frame
                // while HP stays at or below zero.
                if (unit.killed) {
                    unit.killed = false;
                    GameManager.getPlayerState().onKill(unit);
                }
                unit.setActionSequence(ActionFactory.createBehavior(unit).createAction(13));
            }

            // A Looking unit takes an idle command, a Beating unit a timed one, and any other
            // state the command after its current one; a Beating unit then drops to Beatend, so
            // the timed command is issued once.
            if (unit.shouldAct && GameManager.getNetConfig().getHp() > 0) {
                if (unit.aiState == AiState.Looking) {
                    unit.moveCommand = unit.actionNode.findIdleCommand();
                } else if (unit.aiState == AiState.Beating) {
                    unit.moveCommand = unit.actionNode.findTimedCommand();
                } else {
                    unit.moveCommand = unit.actionNode.nextCommand(unit.moveCommand);
                }
                unit.setActionSequence(ActionFactory.getInstance().createMoveAction(unit, true));
                unit.shouldAct = false;
                if (unit.aiState == AiState.Beating) {
                    unit.aiState = AiState.Beatend;
                }
            }
        }

        // The selector ends on the first non-SimpleUnit, non-BaZiUnit unit under the ray,
        // otherwise null; the return stops later units from clearing it.
        for (Iterator it = units.iterator(); it.hasNext(); ) {
            Actor u = (Actor) it.next();
            if (!(u instanceof SimpleUnit) && !(u instanceof BaZiUnit)) {
                if (u.isRayHit()) {
                    unitSelector.setUnit(u);
                    return;
                }
                unitSelector.setUnit(null);
            }
        }
    }

    public final void spawnNextWave() {
        long now = GameManager.getPlayerState().clock.getTotalTime();
        if (pendingSpawns.size() > 0) {
            // Long.MAX_VALUE marks a head entry that has no time stamp yet. Example: stamped at
            // 1000 with a delay of 500, the entry spawns on the first frame after 1500.
            if (clock == Long.MAX_VALUE) {
                clock = now;
            }
            if (now - clock > ((SpawnEntry) pendingSpawns.get(0)).delay) {
                // If spawning fails the stamp is kept, so the retry on the next frame does not
                // wait through the delay again.
                if (spawnUnit((SpawnEntry) pendingSpawns.get(0))) {
                    GameManager.getGameData().getKillCounter(((SpawnEntry) pendingSpawns.get(0)).unitKey).addBorn(1);
                    pendingSpawns.remove(0);
                    clock = Long.MAX_VALUE;
                }
            }
        } else {
            // queueNextSpawn runs only on frames with nothing pending, and a newly queued head is
            // stamped on the following frame.
            queueNextSpawn();
        }
    }

    public final void updateUnitStates() {
        // Phase 1 alerts every unit once and moves to 2, so the broadcast does not repeat.
        if (Actor.globalPhase == 1) {
            Actor.globalPhase = 2;
            Iterator itA = units.iterator();
            while (itA.hasNext()) {
                final Actor actor = (Actor) itA.next();
                applyEffectToUnit(actor);
            }
        }
        Iterator itB = units.iterator();
        while (itB.hasNext()) {
            Actor u = (Actor) itB.next();
            if (!(u instanceof SimpleUnit) && u.aiState == AiState.Looking) {
                // Each call counts a Looking unit's counter down by one; at zero or below, the
                // unit starts Beating and its sequence starts, and updateUnits then gives it a
                // timed command.
                u.setCounter(u.getCounter() - 1);
                if (u.getCounter() <= 0) {
                    u.aiState = AiState.Beating;
                    u.getActionSequence().start();
                    u.shouldAct = true;
                }
            }
        }
        Iterator itC = units.iterator();
        while (itC.hasNext()) {
            final Actor actor = (Actor) itC.next();
            // A Beating unit alerts each unit closer than its data's defense value, so alerts can
            // spread in a chain over later frames.
            if (!(actor instanceof SimpleUnit) && actor.aiState == AiState.Beating) {
                Iterator itD = units.iterator();
                while (itD.hasNext()) {
                    final Actor b = (Actor) itD.next();
                    if (actor.distanceTo(b) < actor.data.getDefense()) {
                        applyEffectToUnit(b);
                    }
                }
            }
        }
    }

    protected void loadAiPlan() {
        try {
            planner.queueLevels("GameData/AiPlan.json");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes one entry from the plan loaded from AiPlan.json; a null result adds nothing, and the
     * call repeats on the next frame.
     */
    protected void queueNextSpawn() {
        SpawnEntry entry = planner.pollNextLevel();
        if (entry != null) {
            pendingSpawns.add(entry);
        }
    }
}
