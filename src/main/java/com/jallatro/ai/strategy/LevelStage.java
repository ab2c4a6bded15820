/*
 * Drives one battle: initLevelLogic runs first to build the scene object and the UI controller,
 * then startLevel loads the attack table and the wave list, creates the hero and spawns the
 * opening entries, after which updateFrame is called each frame. Once initialized, updateBattle
 * checks victory and then defeat each frame and, while neither holds, advances enemy alert
 * counters, spawns queued entries after their delays and removes or re-tasks units. The wave list
 * is a queue of long[] entries whose first value is a spawn key, or 99999 as a phase marker, and
 * whose second is a delay; the first entry read gives the time limit instead. Blindage and YouTong
 * units are counted apart so they neither block victory nor use up spawn slots.
 */
package com.jallatro.ai.strategy;

import android.util.Log;

import com.threed.jpct.SimpleVector;
import com.jallatro.anim.ActionFactory;
import com.jallatro.anim.ActionQueue;
import com.jallatro.ai.Actor;
import com.jallatro.ai.Ai2DUnit;
import com.jallatro.ai.AmazingLabel;
import com.jallatro.ai.BeamEffect;
import com.jallatro.ai.DropBlade;
import com.jallatro.ai.GuardAction;
import com.jallatro.ai.BlindageProp;
import com.jallatro.ai.ArmedUnit;
import com.jallatro.ai.NanRenZhiUnit;
import com.jallatro.ai.PlayerUnit;
import com.jallatro.ai.PlayerEndAction;
import com.jallatro.ai.RgpPropUnit;
import com.jallatro.ai.ShieldSoldierUnit;
import com.jallatro.ai.SimpleUnit;
import com.jallatro.ai.ShieldSkill;
import com.jallatro.ai.GatherSkill;
import com.jallatro.ai.MachineGunSkill;
import com.jallatro.ai.SkillAction;
import com.jallatro.ai.PropObject;
import com.jallatro.ai.UnitData;
import com.jallatro.battle.FailReason;
import com.jallatro.resource.mission.MissionProgress;
import com.jallatro.projectile.BulletManager;
import com.jallatro.gameplay.LevelLoader;
import com.jallatro.main.GameManager;
import com.jallatro.main.SceneRenderer;
import com.jallatro.level.ChallengeLevel;
import com.jallatro.level.EndlessLevel;
import com.jallatro.scene.Level3Scene;
import com.jallatro.scene.LevelBase;
import com.jallatro.level.LevelOne;
import com.jallatro.scene.LevelTwo;
import com.jallatro.scene.MapConfig;
import com.jallatro.level.TargetLevel;
import com.jallatro.scene.XiaoZhenLevel3;
import com.jallatro.scene.XiaoZhenLevel3Alt;
import com.jallatro.scene.XiaoZhenLevel3Stage;
import com.jallatro.scene.XiaoZhenLevelA;
import com.jallatro.scene.XiaoZhenLevelB;
import com.jallatro.scene.XiaoZhenStageTwo;
import com.jallatro.mesh.TurretModel;
import com.jallatro.path.AnimationTrack;
import com.jallatro.path.NodeChain;
import com.jallatro.riskSnipe2.ResourceLoader;
import com.jallatro.tools.TextFileReader;
import com.jallatro.effect.action.EffectGroup;
import com.jallatro.effect.action.HealthBar;

import app.action.Action;
import app.action.ActionSequence;
import app.action.DelayAction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;

/**
 * Base stage: loads the wave plan, spawns the units and checks for victory and defeat.
 */
public abstract class LevelStage {

    /**
     * spawnNextWave waits while units.size() is at least specialUnitCount plus this, so it keeps
     * at most five non-special units on the field; the opening loop in startLevel does not check
     * it.
     */
    private final int MAX_CONCURRENT_ENEMIES = 5;

    public ActionQueue actionQueue = new ActionQueue();
    public LevelBase levelLogic = null;
    /**
     * Created by initLevelLogic; updateFrame calls updateAll on it every frame, so initLevelLogic
     * has to run before the first frame.
     */
    public BulletManager uiController = null;
    public ArrayList<Actor> units = new ArrayList();
    /**
     * Raw list of long[] entries: [0] is the spawn key or the 99999 marker, [1] the delay
     * spawnNextWave waits before the head spawns. Once startLevel has removed the time-limit
     * entry, victory needs this list empty.
     */
    protected ArrayList spawnQueue = new ArrayList();
    /**
     * 0 until spawnNextWave passes the 99999 marker, then 1; phase 0 spawns below code 50 use the
     * guard paths' secondary track, and the alert logic in checkUnitsAt and updateUnitStates runs
     * only outside phase 1.
     */
    public int phase = 0;
    public final int startCount = 1;
    /**
     * Time limit read from the head of the wave list; checkDefeat compares the clock against this
     * value times 1000.
     */
    public long totalTime = 100000L;
    protected int killCount = 0;
    TurretModel weatherEffect = null;
    /**
     * Set at the end of startLevel; updateBattle does nothing before then.
     */
    protected boolean initialized = false;
    protected LevelLoader waveData = new LevelLoader();
    /**
     * Long.MAX_VALUE means no delay timer is running; spawnNextWave sets it to the clock when the
     * head may first spawn and puts the sentinel back after a successful spawn.
     */
    protected long clock = Long.MAX_VALUE;
    public int spawned = 0;
    /**
     * Reset to 0 by startLevel; checkDefeat reports a timeout once it reaches maxIdleTicks.
     */
    public int idleTicks = 0;
    public int maxIdleTicks = 100;
    public HealthBar unitSelector = null;
    public PlayerUnit hero;
    /**
     * Counts Blindage and YouTong units spawned since startLevel; it is subtracted from
     * units.size() in the victory, marker and spawn-slot checks.
     */
    public int specialUnitCount = 0;
    public int specialKills = 0;

    /**
     * Spawns one enemy for spawnKey and reports whether it was placed. The path set comes from the
     * type code: in phase 0, codes below 50 use the guard paths and their secondary track, while
     * later phases and codes of 50 or more pick a set by code and its main track; a null set falls
     * back to the patrol paths. If the chosen track is null, no enemy is made. The alien count
     * reads the key itself: key 10512 gives 512 / 100 = 5 and counts, while 15001 gives 50 and
     * does not.
     */
    private boolean trySpawnEntry(long spawnKey) {
        UnitData data = this.waveData.findEntryOrDefault(spawnKey);
        int typeCode = data.getTypeCode();
        NodeChain nodeList;
        if (this.phase != 0 || typeCode >= 50) {
            switch (typeCode) {
                case 4:
                case 6:
                    nodeList = GameManager.getPlayerState().stage.levelLogic.getCameraPaths();
                    break;
                case 5:
                    nodeList = GameManager.getPlayerState().stage.levelLogic.getTriggerZones();
                    break;
                case 8:
                case 11:
                    nodeList = GameManager.getPlayerState().stage.levelLogic.getHideouts();
                    break;
                case 10:
                    nodeList = GameManager.getPlayerState().stage.levelLogic.getSniperSpots();
                    break;
                case 12:
                    nodeList = GameManager.getPlayerState().stage.levelLogic.getAiRoutes();
                    break;
                case 50:
                    nodeList = GameManager.getPlayerState().stage.levelLogic.getWaypoints();
                    break;
                case 51:
                    nodeList = GameManager.getPlayerState().stage.levelLogic.getSpotPoints();
                    break;
                default:
                    nodeList = GameManager.getPlayerState().stage.levelLogic.getPatrolPaths();
                    break;
            }
        } else {
            nodeList = GameManager.getPlayerState().stage.levelLogic.getGuardPaths();
        }
        if (nodeList == null) {
            nodeList = GameManager.getPlayerState().stage.levelLogic.getPatrolPaths();
        }
        AnimationTrack path = (this.phase != 0 || data.getTypeCode() >= 50) ? nodeList.getTrack() : nodeList.getSecondaryTrack();
        boolean spawned = false;
        if (path != null) {
            Actor enemy = null;
            switch (data.getType()) {
                case Leader:
                    enemy = new NanRenZhiUnit(data, path);
                    break;
                case SanBing:
                    enemy = new DropBlade(data, path);
                    break;
                case ShouLei:
                    enemy = new ShieldSkill(data, path);
                    break;
                case Sniper:
                    enemy = new GatherSkill(data, path);
                    this.actionQueue.enqueue(new BeamEffect(enemy));
                    break;
                case YiLiao:
                    enemy = new SkillAction(data, path);
                    break;
                case DaoDan:
                    enemy = new RgpPropUnit(data, path);
                    break;
                case TuJi:
                    enemy = new MachineGunSkill(data, path);
                    break;
                case Blindage:
                    enemy = new BlindageProp(data, path);
                    // Counted apart so victory and the spawn limit ignore this unit.
                    specialUnitCount++;
                    break;
                case YouTong:
                    enemy = new PropObject(data, path);
                    specialUnitCount++;
                    break;
                case Ai2D:
                    enemy = new Ai2DUnit(data, path);
                    break;
                case Dun:
                    enemy = new ShieldSoldierUnit(data, path);
                    break;
                default:
                    enemy = new ArmedUnit(data, path);
                    break;
            }
            this.units.add(enemy);
            spawned = true;
        }
        // only entries whose type code is below 50 count toward the enemy total
        if (spawned && (int) (spawnKey - 10000) / 100 < 50) {
            GameManager.getGameData().alienCount++;
        }
        return spawned;
    }

    /**
     * True while the streak raised in startLevel does not exceed deaths plus reserves; for example
     * a streak of 6 with 2 deaths and 3 reserves gives false.
     */
    public static boolean isWithinBudget() {
        return GameManager.getGameData().streak <= GameManager.getGameData().deathCount + GameManager.getGameData().reserveCount;
    }

    /**
     * Fallback wave list chosen by the map index as difficulty and the 1-based stage number: map 1
     * with stage index 2 reads Ai/AiPlan/Hard_3.json. A map index other than 0, 1 or 2 leaves the
     * path null, and a JSON error leaves spawnQueue as it was.
     */
    private void loadAiPlan() {
        String planPath = null;
        int level = GameManager.getGameState().getStageIndex() + 1;
        switch (GameManager.getGameState().getMapIndex()) {
            case 0:
                planPath = "Ai/AiPlan/Easy_" + level + ".json";
                break;
            case 1:
                planPath = "Ai/AiPlan/Hard_" + level + ".json";
                break;
            case 2:
                planPath = "Ai/AiPlan/Nightmare_" + level + ".json";
                break;
        }
        String raw = TextFileReader.readTextFile(planPath);
        try {
            this.spawnQueue = this.waveData.parseLevelKeys(raw);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first unit with type code 50 whose center lies within 30 units of the given
     * unit's center, or null when none does; list order decides between several.
     */
    public BlindageProp findNearbyBlindage(Actor unit) {
        BlindageProp blindage = null;

        for (Object normalObj : this.units) {
            Actor other = (Actor) normalObj;
            if (other.data.getTypeCode() == 50 && other.getTransformedCenter().distance(unit.getTransformedCenter()) < 30.0F) {
                blindage = (BlindageProp) other;
                break;
            }
        }

        return blindage;
    }

    /**
     * Empties the 3D world, then builds the scene object: PvP, endless and challenge modes are
     * tested in that order, otherwise the key mapIndex * 100 + stageIndex picks a class, so map 2
     * stage 3 gives 203 and XiaoZhenStageTwo. Maps 0 to 2 use the same class for each stage index
     * 0 to 9. initPlayerUnit and trySpawnEntry read the scene object through the player state's
     * stage, so this runs before startLevel.
     */
    public final void initLevelLogic() {
        SceneRenderer.world.removeAll();
        if (GameManager.getPlayerState().isPvp()) {
            this.levelLogic = new ChallengeLevel();
        } else if (GameManager.getPlayerState().isEndless()) {
            this.levelLogic = new EndlessLevel();
        } else if (GameManager.getPlayerState().isChallenge()) {
            this.levelLogic = new TargetLevel();
        } else {
            switch (GameManager.getGameState().getMapIndex() * 100 + GameManager.getGameState().getStageIndex()) {
                case 0:
                    this.levelLogic = new LevelOne();
                    break;
                case 1:
                    this.levelLogic = new LevelTwo();
                    break;
                case 2:
                    this.levelLogic = new XiaoZhenLevel3Stage();
                    break;
                case 3:
                    this.levelLogic = new XiaoZhenStageTwo();
                    break;
                case 4:
                    this.levelLogic = new XiaoZhenLevel3();
                    break;
                case 5:
                    this.levelLogic = new XiaoZhenLevel3Alt();
                    break;
                case 6:
                    this.levelLogic = new Level3Scene();
                    break;
                case 7:
                    this.levelLogic = new XiaoZhenLevelA();
                    break;
                case 8:
                    this.levelLogic = new XiaoZhenLevelB();
                    break;
                case 9:
                    this.levelLogic = new MapConfig();
                    break;
                case 100:
                    this.levelLogic = new LevelOne();
                    break;
                case 101:
                    this.levelLogic = new LevelTwo();
                    break;
                case 102:
                    this.levelLogic = new XiaoZhenLevel3Stage();
                    break;
                case 103:
                    this.levelLogic = new XiaoZhenStageTwo();
                    break;
                case 104:
                    this.levelLogic = new XiaoZhenLevel3();
                    break;
                case 105:
                    this.levelLogic = new XiaoZhenLevel3Alt();
                    break;
                case 106:
                    this.levelLogic = new Level3Scene();
                    break;
                case 107:
                    this.levelLogic = new XiaoZhenLevelA();
                    break;
                case 108:
                    this.levelLogic = new XiaoZhenLevelB();
                    break;
                case 109:
                    this.levelLogic = new MapConfig();
                    break;
                case 200:
                    this.levelLogic = new LevelOne();
                    break;
                case 201:
                    this.levelLogic = new LevelTwo();
                    break;
                case 202:
                    this.levelLogic = new XiaoZhenLevel3Stage();
                    break;
                case 203:
                    this.levelLogic = new XiaoZhenStageTwo();
                    break;
                case 204:
                    this.levelLogic = new XiaoZhenLevel3();
                    break;
                case 205:
                    this.levelLogic = new XiaoZhenLevel3Alt();
                    break;
                case 206:
                    this.levelLogic = new Level3Scene();
                    break;
                case 207:
                    this.levelLogic = new XiaoZhenLevelA();
                    break;
                case 208:
                    this.levelLogic = new XiaoZhenLevelB();
                    break;
                case 209:
                    this.levelLogic = new MapConfig();
                    break;
                default:
                    this.levelLogic = null;
                    break;
            }
        }
        this.levelLogic.loadScene();
        this.uiController = new BulletManager();
    }

    /**
     * Outside phase 1, alerts every non-SimpleUnit whose center lies closer to point than its
     * defense value, which serves as a radius here; applyEffectToUnit ignores units already
     * alerted or dead.
     */
    public final void checkUnitsAt(SimpleVector point) {
        if (this.phase != 1) {
            for (Object o : this.units) {
                Actor unit = (Actor) o;
                if (!(unit instanceof SimpleUnit)) {
                    Log.e("Warn", point.distance(unit.getTransformedCenter()) + "---" + unit.data.getDefense());

                    if (point.distance(unit.getTransformedCenter()) < unit.data.getDefense()) {
                        this.applyEffectToUnit(unit);
                    }
                }
            }
        }

    }

    /**
     * Every unit whose type code is neither 50 nor 51 and that passes the name test gets
     * healAmount added to its hp and an EffectGroup from source queued; no distance is checked
     * here.
     */
    public final void healUnitsInRange(Actor source, int healAmount) {
        for (Object o : this.units) {
            Actor unit = (Actor) o;

            if (unit.data.getTypeCode() != 50 && unit.data.getTypeCode() != 51) {
                if (!unit.getName().equals(this.hero)) {
                    Log.v("SX", "范围内加血--" + unit.data.getModelName());
                    unit.setHp(unit.getHp() + healAmount);
                    GameManager.getPlayerState().stage.actionQueue.enqueue(new EffectGroup(source, unit));
                }
            }
        }
    }

    /**
     * Resets per-level state and loads what the level needs; the attack table is loaded before any
     * spawn because trySpawnEntry looks its entries up there.
     */
    public void startLevel() {
        this.actionQueue.clear();
        GameManager.getPlayerState().effects.clear();
        this.phase = 0;
        this.specialUnitCount = 0;
        this.units.clear();
        this.loadAttackTable();
        MissionProgress.getInstance().reportMissionInfo();
        String waveFile = LevelLoader.getLevelFileName(GameManager.getGameState().getMapIndex(), GameManager.getGameState().getStageIndex());

        // If the wave file cannot be read or parsed, the difficulty AI plan is used instead and
        // the mission slot for this map and stage is reset.
        try {
            String raw = ResourceLoader.readFile(waveFile);
            try {
                this.spawnQueue = this.waveData.parseLevelKeys(raw);
            } catch (JSONException e) {
                e.printStackTrace();
                this.loadAiPlan();
                MissionProgress.getInstance().resetSlot(GameManager.getGameState().getMapIndex(), GameManager.getGameState().getStageIndex());
            }
        } catch (IOException e) {
            e.printStackTrace();
            this.loadAiPlan();
            MissionProgress.getInstance().resetSlot(GameManager.getGameState().getMapIndex(), GameManager.getGameState().getStageIndex());
        }

        // The first entry carries the time limit, not a spawn, and is removed before counting and
        // spawning; the list must hold at least that entry.
        this.totalTime = ((long[]) this.spawnQueue.get(0))[0];
        this.idleTicks = 0;
        this.spawnQueue.remove(0);

        // Adds one to the streak for each real entry whose (key / 100) % 100 is below 50: key
        // 10512 gives 5 and counts, 15001 gives 50 and does not, and the marker is skipped. The
        // streak is only raised here, never reset.
        for (int i = 0; i < this.spawnQueue.size(); ++i) {
            if (((long[]) this.spawnQueue.get(i))[0] != 99999L && ((long[]) this.spawnQueue.get(i))[0] / 100L % 100L < 50L) {
                ++GameManager.getGameData().streak;
            }
        }

        // The hero's track comes from the scene object, which initLevelLogic must already have
        // built.
        this.initPlayerUnit();
        this.unitSelector = new HealthBar();
        // The health bar runs in the action queue; updateUnits points it at the unit under the
        // ray.
        this.actionQueue.enqueue(this.unitSelector);
        if (this.phase == 0) {
            // Spawns every opening entry immediately. A failed entry is moved to the back of the
            // queue, so the loop ends once the 99999 marker reaches the head or every remaining
            // entry has failed in turn; those entries are left for spawnNextWave.
            int failures = 0;
            while (this.spawnQueue.size() > 0 && ((long[]) this.spawnQueue.get(0))[0] != 99999L && failures < this.spawnQueue.size()) {
                if (this.trySpawnEntry(((long[]) this.spawnQueue.get(0))[0])) {
                    this.spawnQueue.remove(0);
                    failures = 0;
                } else {
                    long[] entry = (long[]) this.spawnQueue.get(0);
                    this.spawnQueue.remove(0);
                    this.spawnQueue.add(entry);
                    ++failures;
                }
            }
        }

        GameManager.getPlayerState().active = true;
        this.initialized = true;
    }

    /**
     * Starts a unit's alert: only a living non-SimpleUnit whose counter is 0 is affected, so
     * repeated calls do nothing. Its counter goes to 1, which updateUnitStates then advances on
     * each call, and a sequence of a 0.3 delay followed by a guard action or the unit's move
     * sequence is appended; type code 12 always guards, others guard with a 50% chance.
     */
    public void applyEffectToUnit(Actor unit) {
        if (!(unit instanceof SimpleUnit) && unit.getCounter() == 0 && unit.getHp() > 0.0F) {
            this.actionQueue.enqueue(new AmazingLabel(unit));
            unit.setCounter(unit.getCounter() + 1);
            ActionSequence actions = new ActionSequence();
            actions.add(new DelayAction(0.3F));
            if (Math.random() > 0.5D) {
                actions.add(new GuardAction(unit));
            } else if (unit.data.getTypeCode() != 12) {
                actions.add((Action) unit.createMoveSequence());
            } else {
                actions.add(new GuardAction(unit));
            }

            unit.getActionSequence().add(actions);
        }
    }

    /**
     * One frame: battle logic first, then the queued actions, then the controller made in
     * initLevelLogic.
     */
    public void updateFrame() {
        this.updateBattle();
        this.actionQueue.update();
        this.uiController.updateAll();
    }

    /**
     * Loads the attack entries that trySpawnEntry looks up; a parse error is written to the game
     * log and startLevel carries on.
     */
    protected void loadAttackTable() {
        try {
            this.waveData.loadEntries("GameData/AiAttForNormalPass.json");
        } catch (JSONException e) {
            ResourceLoader.writeLog("关卡" + GameManager.getGameState().getStageIndex() + ":无法正确解析出怪表");
            e.printStackTrace();
        }

    }

    /**
     * Builds the hero on the first track of the scene's enemy-spawn path set, gives it timed
     * action 200, then a fresh sequence holding only its default action.
     */
    public void initPlayerUnit() {
        AnimationTrack track = GameManager.getPlayerState().stage.levelLogic.getEnemySpawns().getTrack();
        this.hero = new PlayerUnit(track);
        this.hero.setActionSequence(ActionFactory.getInstance().createTimedAction(this.hero, 200));
        // The looping idle (200) keeps running in the queue; the hero's own sequence starts anew.
        this.hero.setActionSequence(new ActionSequence());
        this.hero.queueAction(this.hero.createDefaultAction());
    }

    /**
     * Runs only after startLevel. Effects and the respawn step run every frame, even after the
     * game ends, while the unit steps run only when the game is neither finished nor failed.
     * checkVictory is tried before checkDefeat and both change player state when they succeed, so
     * this order decides the outcome when both would hold.
     */
    public void updateBattle() {
        if (this.initialized) {
            GameManager.getPlayerState().effects.update();
            GameManager.getNetConfig().respawn();
            if (!GameManager.getPlayerState().isFinished && !this.checkVictory()) {
                if (!GameManager.getPlayerState().isFailed) {
                    if (!this.checkDefeat()) {
                        this.updateUnitStates();
                        this.spawnNextWave();
                        this.updateUnits();
                    }
                }
            }
        }
    }

    /**
     * Victory needs an empty wave list and no units beyond the special ones; setting isFinished
     * stops updateBattle from calling this again, so onWin runs once.
     */
    public boolean checkVictory() {
        boolean victory = false;
        if (this.spawnQueue.size() <= 0 && this.units.size() - this.specialUnitCount <= 0) {
            GameManager.getPlayerState().isFinished = true;
            GameManager.getPlayerState().onWin();
            victory = true;
        }

        return victory;
    }

    /**
     * While the net config's hp is 0 or less and its state is 0, the clock is paused and a
     * PlayerEndAction queued; the hp defeat itself is reported only when that state becomes 2.
     * Otherwise the clock reaching totalTime * 1000 (180 gives 180000) or idleTicks reaching
     * maxIdleTicks ends the game as a timeout; the hp case is checked first.
     */
    public boolean checkDefeat() {
        boolean defeat = false;
        if (GameManager.getNetConfig().getHp() <= 0 && GameManager.getNetConfig().state == 0) {
            GameManager.getPlayerState().clock.setPaused(true);
            GameManager.getPlayerState().stage.actionQueue.enqueue(new PlayerEndAction(GameManager.getNetConfig()));
        }

        if (GameManager.getNetConfig().state == 2) {
            GameManager.getPlayerState().isFailed = true;
            GameManager.getPlayerState().setFailReason(FailReason.HpUnderZero);
            defeat = true;
        } else if (GameManager.getPlayerState().clock.getTotalTime() >= this.totalTime * 1000L) {
            GameManager.getPlayerState().isFailed = true;
            GameManager.getPlayerState().setFailReason(FailReason.TimeOut);
            defeat = true;
        } else if (this.idleTicks >= this.maxIdleTicks) {
            GameManager.getPlayerState().isFailed = true;
            GameManager.getPlayerState().setFailReason(FailReason.TimeOut);
            defeat = true;
        }

        return defeat;
    }

    /**
     * Cleans up and re-tasks units. An invisible unit is removed from the list and the world and
     * the method returns at once, so at most one unit is removed per frame and the rest of the
     * pass, including the selector update, waits for the next frame. A dead unit grants its drop
     * once through bountyPending and gets action 13; a unit flagged shouldAct by updateUnitStates
     * gets its path action while the net config still has hp.
     */
    public void updateUnits() {
        Iterator iter = this.units.iterator();

        while (iter.hasNext()) {
            Actor unit = (Actor) iter.next();
            if (!(unit instanceof SimpleUnit)) {
                if (!unit.isVisible()) {
                    iter.remove();
                    unit.effectQueue.clear();
                    unit.removeFromWorld();
                    return;
                }

                if (unit.getHp() <= 0.0F) {
                    if (unit.bountyPending) {
                        unit.bountyPending = false;
                        GameManager.getPlayerState().rollDrop(unit.data.getKey());
                    }

                    unit.setActionSequence(ActionFactory.createBehavior(unit).createAction(13));
                }

                if (unit.shouldAct && GameManager.getNetConfig().getHp() > 0) {
                    unit.setActionSequence(ActionFactory.getInstance().createPathAction(unit));
                    unit.shouldAct = false;
                }
            }
        }

        // The selector ends on the first ray-hit non-SimpleUnit: the early return keeps later
        // units from clearing it, and it is left null when none is hit.
        for (Object o : this.units) {
            Actor unit = (Actor) o;

            if (!(unit instanceof SimpleUnit)) {
                if (unit.isRayHit()) {
                    this.unitSelector.setUnit(unit);
                    return;
                }

                this.unitSelector.setUnit(null);
            }
        }

    }

    /**
     * Spawns at most one entry per frame. At the 99999 marker it waits until only special units
     * remain, then switches to phase 1 and drops the marker. With a free slot, the delay timer
     * starts on the first eligible frame and the head spawns once more than entry[1] has passed:
     * delay 2000 with the timer started at 10000 spawns at the first clock above 12000. A failed
     * spawn keeps the head and the running timer, so it is retried on the next frame.
     */
    public void spawnNextWave() {
        if (this.spawnQueue.size() > 0) {
            if (((long[]) this.spawnQueue.get(0))[0] == 99999L) {
                if (this.units.size() - this.specialUnitCount > 0) {
                    return;
                }

                this.phase = 1;
                this.spawnQueue.remove(0);
                if (this.spawnQueue.size() <= 0) {
                    return;
                }
            }

            // This local shadows the field; the field holds the timer's start.
            long clock = GameManager.getPlayerState().clock.getTotalTime();

            if (this.units.size() < this.specialUnitCount + MAX_CONCURRENT_ENEMIES) {
                if (this.clock == 9223372036854775807L) {
                    this.clock = clock;
                }

                if (clock - this.clock > ((long[]) this.spawnQueue.get(0))[1]) {
                    if (this.trySpawnEntry(((long[]) this.spawnQueue.get(0))[0])) {
                        this.spawnQueue.remove(0);
                        this.clock = Long.MAX_VALUE;
                    }
                }

            }
        }
    }

    /**
     * Adds timed action 202 to the hero's current sequence rather than replacing the sequence.
     */
    public final void playStartEffect() {
        this.hero.getActionSequence().add(ActionFactory.getInstance().createTimedAction(this.hero, 202));
    }

    /**
     * Adds timed action 203 to the hero's current sequence in the same way.
     */
    public final void playEndEffect() {
        this.hero.getActionSequence().add(ActionFactory.getInstance().createTimedAction(this.hero, 203));
    }

    public final boolean isPlayerAttacking() {
        return this.hero.firing;
    }

    public final boolean isPlayerDead() {
        return this.hero.state == 2;
    }

    /**
     * Advances alerts outside phase 1 in three passes over units. Pass one adds 1 to the counter
     * of each alerted, unhandled non-SimpleUnit. Pass two finds the first such unit whose counter
     * exceeds its data's getOther() and alerts every unit within its defense distance; with
     * getOther() 30, a unit alerted at counter 1 triggers on the 30th call. Pass three starts the
     * sequence of each triggered living unit and marks it shouldAct and handled, so it is neither
     * counted nor triggered again.
     */
    public void updateUnitStates() {
        if (this.phase != 1) {
            Iterator units = this.units.iterator();

            while (units.hasNext()) {
                Actor unit = (Actor) units.next();
                if (!(unit instanceof SimpleUnit) && unit.getCounter() > 0 && !unit.handled) {
                    unit.setCounter(unit.getCounter() + 1);
                }
            }
            
            units = this.units.iterator();

            while (units.hasNext()) {
                Actor unit = (Actor) units.next();
                if (!(unit instanceof SimpleUnit) && unit.getCounter() > unit.data.getOther() && !unit.handled) {
                    // The break after this inner loop ends the outer loop too, so only the first
                    // triggered unit spreads its alert per call.
                    units = this.units.iterator();

                    while (units.hasNext()) {
                        Actor targetUnit = (Actor) units.next();
                        if (unit.distanceTo(targetUnit) < unit.data.getDefense()) {
                            this.applyEffectToUnit(targetUnit);
                        }
                    }
                    break;
                }
            }
            units = this.units.iterator();

            while (units.hasNext()) {
                Actor unit = (Actor) units.next();
                if (!(unit instanceof SimpleUnit) && unit.getCounter() > unit.data.getOther() && !unit.handled && unit.getHp() > 0.0F) {
                    unit.getActionSequence().start();
                    unit.shouldAct = true;
                    unit.handled = true;
                }
            }

        }
    }

    /**
     * Returns the limit that checkDefeat multiplies by 1000; the assert checks that startLevel has
     * run only when assertions are enabled.
     */
    public final long getTotalTime() {
        assert this.initialized : "还未能读取游戏时间";
        return this.totalTime;
    }
}
