/*
 * Runs one battle for the player. startLevel picks a LevelStage strategy from the mode flags or
 * from the map and stage index, then sets the view limits and field of view, refills ammo and,
 * outside challenge mode, loads drop tables from Ai/DropItem.json. Each frame, update advances the
 * clock and, unless paused, the stage. tick turns a fire press into entering aim, a shot, a rocket
 * or a reload, depending on the skill mode. Shots clear controlEnabled and lock the camera, and
 * delayed sequences run on actionNode afterwards. Kills feed drops, kill counters and quests
 * through onKill, and a run ends through onWin or endGame, which record stats and analytics and
 * switch scenes.
 */
package com.jallatro.battle;

import android.util.Log;

import com.threed.jpct.SimpleVector;
import com.jallatro.ai.Actor;
import com.jallatro.ai.UnitType;
import com.jallatro.ai.BloodEffect;
import com.jallatro.ai.PlayerUnit;
import com.jallatro.ai.StandState;
import com.jallatro.ai.strategy.LevelStage;
import com.jallatro.ai.strategy.BaChangStage;
import com.jallatro.ai.strategy.IntroStage;
import com.jallatro.ai.strategy.BasicStage;
import com.jallatro.ai.strategy.LeaderRetreatStrategy;
import com.jallatro.ai.strategy.WaitStrategy;
import com.jallatro.ai.strategy.HuJiaStrategy;
import com.jallatro.ai.strategy.TimeLimitStrategy;
import com.jallatro.ai.strategy.AmbushStrategy;
import com.jallatro.ai.strategy.PatrolStrategy;
import com.jallatro.ai.strategy.LeaderRunOutStrategy;
import com.jallatro.ai.strategy.DunStrategy;
import com.jallatro.ai.strategy.LevelStrategy;
import com.jallatro.ai.strategy.PvpAiBattle;
import com.jallatro.battle.camera.Decoy;
import com.jallatro.main.GameManager;
import com.jallatro.main.SceneRenderer;
import com.jallatro.gameplay.BattleStats;
import com.jallatro.gameplay.DeathType;
import com.jallatro.tools.GameConfig;
import com.jallatro.endless.EndlessData;
import com.jallatro.pvp.PvpHonorManager;
import com.jallatro.ui.dialog.PauseScreen;
import com.jallatro.ui.dialog.ReliveDialog;
import com.jallatro.ui.stage.BattleScene;
import com.jallatro.daba.DabaManager;
import com.jallatro.daba.BuyBulletDialog;
import com.jallatro.quest.DailyQuestManager;
import com.jallatro.audio.MusicManager;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.atlas.AtlasParser;
import com.jallatro.anim.ActionFactory;
import com.jallatro.anim.ActionQueue;
import app.scene.SceneManager;
import app.scene.SceneNode;
import app.touch.TouchDispatcher;
import app.action.Action;
import app.action.ActionSequence;
import app.action.DelayAction;
import app.action.ActionRunner;
import app.action.Sequence;

import java.lang.reflect.Array;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most of the state lives in GameManager singletons; the ammo and kill statistics go through the
 * BattleStats taken in the constructor.
 */
public final class BattleController {
   /**
    * Set by onWin and cleared by startLevel. checkCondition treats isFinished or isFailed as "the
    * run has ended" for goals that are only judged at the end.
    */
   public boolean isFinished = false;
   /**
    * Set by endGame and cleared by startLevel. setVisible only ends the run when neither isFailed
    * nor isFinished is set, so a run never ends twice through that path.
    */
   public boolean isFailed = false;
   public LevelStage stage = null;
   public ModelCache gameData = new ModelCache();
   public CutsceneCamera camera = new CutsceneCamera();
   /**
    * Reset by startLevel and ticked every frame by update. checkCondition goal type 1 reads its
    * total time in milliseconds.
    */
   public ActionTimer clock = new ActionTimer();
   /**
    * The same object as GameManager.getInstance().gameData at construction time: ammo, shot and
    * kill statistics read by tick and checkCondition.
    */
   BattleStats stats = null;
   /**
    * True between toggleAim(true) and stopAim or releaseAim. While it is set, turnView rotates the
    * hero model instead of orbiting the camera, and tick fires instead of entering aim.
    */
   boolean aiming = false;
   /**
    * The node that the short delay sequences after a shot or a finish run on. startLevel stops its
    * actions first, so sequences left from the previous run cannot fire into the new one.
    */
   private SceneNode actionNode = new SceneNode();
   /**
    * Wall clock time in milliseconds of the last accepted shot. tick only fires when at least the
    * level's fire interval has passed since then.
    */
   private long lastFireTime = 0L;
   // 0: gun, 1: RPG, 2: rocket ready to fire
   private int skillMode = 0;
   /**
    * Cleared by prepareMove and set again by onMoveComplete or reset. tick does nothing at all
    * while it is false.
    */
   private boolean canFire = true;
   protected boolean locked = false;
   /**
    * Only returned by getMaxRounds; nothing in this class changes it from 20.
    */
   private int maxRounds = 20;
   /**
    * startLevel and the end methods set it. While it is true, update skips the stage frame, tick
    * ignores fire, and releaseAim skips the idle animation.
    */
   private boolean paused = false;
   /**
    * Gates turnView, toggleAim and stopAim. It is cleared after every shot and during the death
    * camera, and always changes together with the camera lock except in resetCamera and onDeath.
    */
   private boolean controlEnabled = true;
   /**
    * Accumulated view offsets. turnView keeps them within ±GameConfig.maxYaw and
    * ±GameConfig.maxPitch; offsetView adds to them without that limit.
    */
   private float viewYaw = 0.0F;
   private float viewPitch = 0.0F;
   public FailReason failReason = FailReason.HpUnderZero;
   /**
    * Set by onDeath and cleared by startLevel. While it is set, startNextRound in reload mode 2
    * refills ammo at once instead of showing the reload UI.
    */
   boolean deathCamActive = false;
   /**
    * onDeath stores the current frame rate cap here before forcing it to 60, and
    * applyGameActivities writes it back.
    */
   private int savedFrameRateCap = GameConfig.frameRateCap;
   public boolean active = true;
   /**
    * Whether a battle runs: set at the start of a run, cleared on leaving for scene 2 and on
    * leaving the range; the range reads active.
    */
   public boolean enabled = false;
   /**
    * Either -1 (none) or 0 to 3, as setWeapon enforces. Drops with MainID 1 set it, and
    * useSelectedWeapon applies it.
    */
   private int selectedWeapon = -1;
   /**
    * Cleared each time setWeapon runs and set by useSelectedWeapon; isSkillUsed reports it.
    */
   private boolean weaponUsed = false;
   /**
    * Zeroed by startLevel and raised by one each time onFinish shows the relive dialog outside
    * PvP.
    */
   private int reliveCount = 0;
   /**
    * Mode flags written through setPvp, setEndless and setChallenge and cleared by resetFlags. The
    * methods here test PvP before endless, and endless before challenge.
    */
   private boolean pvp = false;
   private boolean endless = false;
   private boolean challenge = false;
   private boolean specialMode = false;
   // drop id -> rows of {MainID, SubID, NUM, Rate}
   private HashMap dropTable = new HashMap();
   private Sequence pendingAction = null;
   /**
    * Built once by addDecoys. While it stays non-null, further addDecoys calls add nothing.
    */
   Sequence decoyAction = null;
   // Effects run by the level each frame (LevelStage.updateBattle), cleared when a level starts.
   public ActionQueue effects = new ActionQueue();
   // Cleared while the death camera's missile flies (HomingMissile); dying enemies count steps only while set.
   public boolean payManager = true;
   // Flags read by the units that nothing in the game sets.
   public boolean popupManager = false;
   private boolean timeStopped = false, effectsDisabled = false, effectForced = false, cameraFacing = false, scriptedFacing = false;

   /**
    * The stats reference is taken once, so a later replacement of GameManager's gameData is not
    * seen here.
    */
   public BattleController() {
      this.stats = GameManager.getInstance().gameData;
   }

   /**
    * Switches to armor bullets; isDamageBoosted reports mode 2. If the RPG was out (mode 1), the
    * gun model is shown again and aim is dropped before the mode changes.
    */
   private void useSkill2() {
      if(1 == this.skillMode) {
         GameManager.getNetConfig().setRpgVisible(false);
         GameManager.getNetConfig().setGunVisible(true);
         this.stopAim(false);
      }

      // Event 10 is dispatched to the scene listeners after every skill mode change in this class.
      this.skillMode = 2;
      SceneManager.getInstance().dispatchEvent(10, (Object)null);
   }

   /**
    * Works only once per stage: the dope request is checked first, so a second use while it is
    * still requested consumes nothing and shows no effect.
    */
   private void useSkill3() {
      if(!this.stage.actionQueue.isDopeRequested()) {
         this.stage.actionQueue.requestDope();
         // Same (1, skill) pair that selectSkill checks with applyAction, here applied with -1.
         GameManager.getGameState().applyReward(1, 3, -1);
         ((BattleScene)SceneManager.getInstance().getScene(2)).showDopeEffect(-1);
      }

   }

   /**
    * Heals only a living player below maximum HP; at full or zero HP nothing is applied, and
    * applyReward is not called.
    */
   private void useSkill0() {
      int hp = (int) GameManager.getNetConfig().getHp();
      int maxHp = GameManager.getNetConfig().getMaxHp();
      if(hp < maxHp && hp > 0) {
         // The heal grows by 1% per stage index. Example: stage index 5 gives 60 × 1.05 = 63.
         float heal = 60.0F * (1.0F + 0.01F * GameManager.getGameState().getStageIndex());
         // The heal is capped at the missing HP. Example: hp 80, max 100, heal 63 becomes 20.
         if((float)hp + heal > (float)maxHp) {
            heal = (float)(maxHp - hp);
         }

         GameManager.getGameState().applyReward(1, 0, -1);
         this.stage.actionQueue.enqueue(new BloodEffect(GameManager.getNetConfig(), true));
         GameManager.getNetConfig().takeDamage(-((int)heal));
         ((BattleScene)SceneManager.getInstance().getScene(2)).scrollBackground(-((int)heal));
      }

   }

   /**
    * Drops any aim, switches to skill mode 1, shows the RPG model in place of the gun and fires
    * it. onRpgFired later calls reset to return to the gun.
    */
   private void useRpg() {
      Log.v("SL", "onUseRPG");
      if(this.aiming) {
         Log.v("SL", "aimed");
         this.stopAim(false);
      }

      this.skillMode = 1;
      GameManager.getNetConfig().setRpgVisible(true);
      GameManager.getNetConfig().setGunVisible(false);
      GameManager.getNetConfig().fireRpg();
   }

   /**
    * Body kills score 10 (Normal), 12 (YiLiao, ShouLei), 15 (DaoDan, Sniper) or 20 (TuJi, HuJia)
    * each; head kills score double. Example: 3 Normal body kills and 1 Sniper head kill give 30 +
    * 30 = 60. endGame adds this score in endless mode.
    */
   public static int calcTotalScore() {
      int score = 0 + GameManager.getGameData().countUnits(UnitType.Normal, DeathType.BodyDead) * 10;
      score += GameManager.getGameData().countUnits(UnitType.YiLiao, DeathType.BodyDead) * 12;
      score += GameManager.getGameData().countUnits(UnitType.ShouLei, DeathType.BodyDead) * 12;
      score += GameManager.getGameData().countUnits(UnitType.DaoDan, DeathType.BodyDead) * 15;
      score += GameManager.getGameData().countUnits(UnitType.Sniper, DeathType.BodyDead) * 15;
      score += GameManager.getGameData().countUnits(UnitType.TuJi, DeathType.BodyDead) * 20;
      score += GameManager.getGameData().countUnits(UnitType.HuJia, DeathType.BodyDead) * 20;
      // Head kill counts come from the counters that onKill raises when actor.lastHeadShot is set.
      score += 2 * GameManager.getGameData().countUnits(UnitType.Normal, DeathType.HeadDead) * 10;
      score += 2 * GameManager.getGameData().countUnits(UnitType.YiLiao, DeathType.HeadDead) * 12;
      score += 2 * GameManager.getGameData().countUnits(UnitType.ShouLei, DeathType.HeadDead) * 12;
      score += 2 * GameManager.getGameData().countUnits(UnitType.DaoDan, DeathType.HeadDead) * 15;
      score += 2 * GameManager.getGameData().countUnits(UnitType.Sniper, DeathType.HeadDead) * 15;
      score += 2 * GameManager.getGameData().countUnits(UnitType.TuJi, DeathType.HeadDead) * 20;
      score += 2 * GameManager.getGameData().countUnits(UnitType.HuJia, DeathType.HeadDead) * 20;
      Log.e("JL", "----------" + score);
      return score;
   }

   public final void resetFlags() {
      this.pvp = false;
      this.endless = false;
      this.challenge = false;
      this.specialMode = false;
   }

   public final boolean isPvp() {
      return this.pvp;
   }

   public final boolean isEndless() {
      return this.endless;
   }

   public final boolean isChallenge() {
      return this.challenge;
   }

   /**
    * Starts a run: builds the stage strategy, resets run state, sets view limits and FOV, and
    * reloads the drop table. It leaves the controller paused.
    */
   public final void startLevel() {
      // Cancels delay sequences still pending on actionNode, such as a FinishAction scheduled by
      // applyGameActivities.
      if(this.actionNode != null) {
         SceneNode node = this.actionNode;
         ActionRunner.getInstance().stopActions(node);
      }

      Object created;
      // Mode flags are read from GameManager.getPlayerState() here, in the order PvP, endless,
      // challenge.
      if(GameManager.getPlayerState().pvp) {
         created = new PvpAiBattle();
      } else if(GameManager.getPlayerState().endless) {
         created = new LevelStrategy();
      } else if(GameManager.getPlayerState().challenge) {
         created = new BaChangStage();
      } else {
         // Key = map index × 100 + stage index, so maps 0 to 2 each map stages 0 to 9 to the same
         // ten strategies. Example: map 1, stage 4 gives 104, which is HuJiaStrategy.
         switch(GameManager.getGameState().getMapIndex() * 100 + GameManager.getGameState().getStageIndex()) {
         case 0:
            created = new IntroStage();
            break;
         case 1:
            created = new BasicStage();
            break;
         case 2:
            created = new LeaderRetreatStrategy();
            break;
         case 3:
            created = new WaitStrategy();
            break;
         case 4:
            created = new HuJiaStrategy();
            break;
         case 5:
            created = new TimeLimitStrategy();
            break;
         case 6:
            created = new AmbushStrategy();
            break;
         case 7:
            created = new PatrolStrategy();
            break;
         case 8:
            created = new LeaderRunOutStrategy();
            break;
         case 9:
            created = new DunStrategy();
            break;
         case 100:
            created = new IntroStage();
            break;
         case 101:
            created = new BasicStage();
            break;
         case 102:
            created = new LeaderRetreatStrategy();
            break;
         case 103:
            created = new WaitStrategy();
            break;
         case 104:
            created = new HuJiaStrategy();
            break;
         case 105:
            created = new TimeLimitStrategy();
            break;
         case 106:
            created = new AmbushStrategy();
            break;
         case 107:
            created = new PatrolStrategy();
            break;
         case 108:
            created = new LeaderRunOutStrategy();
            break;
         case 109:
            created = new DunStrategy();
            break;
         case 200:
            created = new IntroStage();
            break;
         case 201:
            created = new BasicStage();
            break;
         case 202:
            created = new LeaderRetreatStrategy();
            break;
         case 203:
            created = new WaitStrategy();
            break;
         case 204:
            created = new HuJiaStrategy();
            break;
         case 205:
            created = new TimeLimitStrategy();
            break;
         case 206:
            created = new AmbushStrategy();
            break;
         case 207:
            created = new PatrolStrategy();
            break;
         case 208:
            created = new LeaderRunOutStrategy();
            break;
         case 209:
            created = new DunStrategy();
            break;
         default:
            created = null;
         }
      }

      // The stage must exist before the camera FOV below, because that reads stage.config through
      // GameManager.getPlayerState().
      this.stage = (LevelStage)created;
      // initLevelLogic runs before startLevel on the new stage.
      this.stage.initLevelLogic();
      this.stage.startLevel();
      // Both end flags are cleared here, so checkCondition goals that are judged at the end read
      // as unmet until the run ends again.
      this.isFinished = false;
      this.isFailed = false;
      this.clock.reset();
      // Ammo starts at the level's current capacity.
      this.stats.setAmmo(GameManager.getInstance().gameState.getLevelHelper().getAmmoCapacityNow());
      this.aiming = false;
      this.controlEnabled = true;
      this.camera.setLocked(false);
      this.deathCamActive = false;
      // View limits come from the mode; in a normal level they are indexed by stage index only,
      // the same for every map.
      if(this.isPvp()) {
         GameConfig.maxYaw = GameConfig.pvpViewLimits[0];
         GameConfig.maxPitch = GameConfig.pvpViewLimits[1];
      } else if(this.isEndless()) {
         GameConfig.maxYaw = GameConfig.endlessViewLimits[0];
         GameConfig.maxPitch = GameConfig.endlessViewLimits[1];
      } else if(this.isChallenge()) {
         GameConfig.maxYaw = GameConfig.challengeViewLimits[0];
         GameConfig.maxPitch = GameConfig.challengeViewLimits[1];
      } else {
         // GameConfig.maxYaw and maxPitch are static, so they hold for every turnView call until
         // the next startLevel.
         GameConfig.maxYaw = GameConfig.levelViewLimits[GameManager.getGameState().getStageIndex()][0];
         GameConfig.maxPitch = GameConfig.levelViewLimits[GameManager.getGameState().getStageIndex()][1];
      }

      // The camera is attached before the FOV is set on SceneRenderer.camera.
      CutsceneCamera currentCamera = this.camera;
      currentCamera.attach();
      SceneRenderer.camera.setFOV(GameManager.getPlayerState().stage.levelLogic.getFieldOfView());
      this.viewYaw = 0.0F;
      this.viewPitch = 0.0F;
      this.reliveCount = 0;
      // The run waits, paused, until setPaused(false) or togglePause unpauses it.
      this.paused = true;
      this.reset();
      // stopAim only acts while controlEnabled is true, which was set just above, so the aim state
      // is really cleared here.
      this.stopAim(false);
      this.setWeapon(-1);
      // The previous level's drop rows are removed first, so a level with no entry in the file
      // rolls no drops.
      this.dropTable.clear();
      String json = AtlasParser.readFile("Ai/DropItem.json");

      try {
         JSONObject root = new JSONObject(json);
         String key;
         // Key order matches the strategy choice: "PVP", "Endless", no table for challenge,
         // otherwise "map-stage", e.g. "1-4".
         if(this.isPvp()) {
            key = "PVP";
         } else if(this.isEndless()) {
            key = "Endless";
         } else if(this.isChallenge()) {
            // Challenge mode returns with the table left empty, so rollDrop finds nothing for any
            // drop id.
            return;
         } else {
            key = (int)GameManager.getGameState().getMapIndex() + "-" + GameManager.getGameState().getStageIndex();
         }

         // A key missing from the file leaves the table empty without an error.
         if(root.has(key)) {
            JSONArray entries = root.getJSONArray(key);
            int count = entries.length();

            for(int i = 0; i < count; ++i) {
               String id = ((JSONObject)entries.get(i)).getString("ID");
               if(id != null) {
                  // Entries are keyed by their numeric ID, which onKill passes to rollDrop as the
                  // actor's data key.
                  long dropId = Long.valueOf(id).longValue();
                  JSONArray data = ((JSONObject)entries.get(i)).getJSONArray("data");
                  int dataCount = data.length();
                  // An entry whose data array is empty is skipped, so rollDrop treats that ID as
                  // having no table.
                  if(dataCount > 0) {
                     // One row of four columns per data object, in the column order noted on
                     // dropTable.
                     Integer[][] table = (Integer[][])Array.newInstance(Integer.class, new int[]{dataCount, 4});

                     for(int row = 0; row < dataCount; ++row) {
                        table[row][0] = Integer.valueOf(data.getJSONObject(row).getInt("MainID"));
                        table[row][1] = Integer.valueOf(data.getJSONObject(row).getInt("SubID"));
                        table[row][2] = Integer.valueOf(data.getJSONObject(row).getInt("NUM"));
                        table[row][3] = Integer.valueOf(data.getJSONObject(row).getInt("Rate"));
                     }

                     // A repeated ID replaces the earlier table, because HashMap.put keeps the
                     // last value.
                     this.dropTable.put(Long.valueOf(dropId), table);
                  }
               }
            }
         }

      } catch (JSONException e) {
         // Malformed JSON is only logged; rows stored before the failure stay in the table.
         e.printStackTrace();
      }
   }

   /**
    * Moves the view by the given deltas, clamped so the totals stay within the mode's limits.
    * Nothing happens while control is disabled.
    */
   public final void turnView(float dx, float dy) {
      if(this.controlEnabled) {
         // Each delta is cut to what the limit leaves. Example: maxYaw 30, viewYaw 25, dx 10 gives
         // dx 5 and viewYaw 30.
         if(this.viewYaw + dx > GameConfig.maxYaw) {
            dx = GameConfig.maxYaw - this.viewYaw;
         } else if(this.viewYaw + dx < -GameConfig.maxYaw) {
            dx = -GameConfig.maxYaw - this.viewYaw;
         }

         if(this.viewPitch + dy > GameConfig.maxPitch) {
            dy = GameConfig.maxPitch - this.viewPitch;
         } else if(this.viewPitch + dy < -GameConfig.maxPitch) {
            dy = -GameConfig.maxPitch - this.viewPitch;
         }

         // The clamped deltas, not the raw input, are stored and applied, so the view state and
         // the model or camera stay in step.
         this.viewYaw += dx;
         this.viewPitch += dy;
         // While aiming, the gun model turns instead of the camera, and the camera then takes the model's facing. The
         // pitch sign is flipped for the model's X axis.
         if(this.aiming) {
            this.stage.hero.rotateY(dx);
            this.stage.hero.rotateAxis(this.stage.hero.getXAxis(), -dy);
            this.camera.followTarget(true);
         } else {
            this.camera.orbit(dx, dy);
            this.camera.setLocked(false);
         }

      }
   }

   /**
    * Applies damage to the player and points the hit indicator at the attacker, as a yaw and pitch
    * relative to the camera direction.
    */
   public final void onHurt(float damage, Actor attacker) {
      SimpleVector attackerCenter = attacker.getTransformedCenter();
      if(damage >= 1.0F) {
         BattleController battle = GameManager.getPlayerState();
         attacker.data.getTypeCode();
         attacker.data.getKey();
         attacker.getTransformedCenter();
         boolean pvpMode = battle.pvp;
      }

      // Damage is truncated to int; the same value scrolls the battle scene background.
      GameManager.getNetConfig().takeDamage((int)damage);
      ((BattleScene)SceneManager.getInstance().getScene(2)).scrollBackground((int)damage);
      // Yaw is measured with atan2(x, z) in the horizontal plane. Pitch uses atan2(y, horizontal
      // length), and the view pitch comes first in that subtraction.
      SimpleVector direction = this.camera.camera.getDirection();
      SimpleVector offset = attackerCenter.calcSub(GameManager.getNetConfig().getTransformedCenter());
      // Example: camera facing (0, 0, 1) with the attacker straight to +x gives atan2(1, 0) −
      // atan2(0, 1) = π/2.
      float yawDiff = (float)Math.atan2((double)offset.x, (double)offset.z) - (float)Math.atan2((double)direction.x, (double)direction.z);
      float viewFlat = (float)Math.sqrt((double)(direction.x * direction.x + direction.z * direction.z));
      float offsetFlat = (float)Math.sqrt((double)(offset.x * offset.x + offset.z * offset.z));
      float pitchDiff = (float)Math.atan2((double)direction.y, (double)viewFlat) - (float)Math.atan2((double)offset.y, (double)offsetFlat);
      // wrap both angles into [-PI, PI]
      float yaw;
      // Each atan2 lies in [-π, π], so a difference lies in [-2π, 2π], and one shift by 2π brings
      // it back into [-π, π].
      if(yawDiff < -Math.PI) {
         yaw = (float)((double)yawDiff + 6.283185307179586D);
      } else if(yawDiff > Math.PI) {
         yaw = (float)((double)yawDiff - 6.283185307179586D);
      } else {
         yaw = yawDiff;
      }

      float pitch;
      if(pitchDiff < -Math.PI) {
         pitch = (float)((double)pitchDiff + 6.283185307179586D);
      } else if(pitchDiff > Math.PI) {
         pitch = (float)((double)pitchDiff - 6.283185307179586D);
      } else {
         pitch = pitchDiff;
      }

      ((BattleScene)SceneManager.getInstance().getScene(2)).showAttackIndicator(yaw, pitch);
   }

   /**
    * Whatever the argument, it puts the skill mode back to 0.
    */
   public final void setState(int state) {
      this.skillMode = 0;
   }

   public final void onEvent(int type, String name, float value, SimpleVector position) {
      this.isPvp();
   }

   /**
    * Ticks the clock and advances the homing shot every frame, even while paused.
    */
   public final void update(long time) {
      // The clock is told the pause state both ways, so paused time can be kept out of the
      // time-limit goal.
      this.clock.setPaused(this.paused);
      this.clock.tick(this.paused);
      // The homing shot is advanced before the pause check, so the death camera's missile launched
      // by onDeath, which pauses the run, keeps flying.
      if(this.stage != null && this.stage.uiController != null) {
         this.stage.uiController.advanceHoming(time);
      }

      // The stage is only advanced while unpaused; this line assumes startLevel has set the stage.
      if(!this.paused) {
         this.stage.updateFrame();
      }

   }

   /**
    * Non-PvP death: pauses, hides the unit selector and the battle scene, and hands the view to
    * the death camera's homing shot at the given position.
    */
   public final void onDeath(SimpleVector position) {
      if(!this.isPvp()) {
         this.paused = true;
         this.stage.unitSelector.setVisible(false);
         // Control is enabled first because stopAim does nothing while it is disabled; after aim
         // is dropped, control is taken away and the camera locked.
         this.controlEnabled = true;
         this.camera.setLocked(false);
         this.stopAim(false);
         this.controlEnabled = false;
         this.camera.setLocked(true);
         GameManager.getNetConfig().turnAim();
         this.stage.uiController.launchHoming(position);
         this.deathCamActive = true;
         // The frame rate cap is raised to 60 for the death camera; applyGameActivities restores
         // the saved value.
         this.savedFrameRateCap = GameConfig.frameRateCap;
         GameConfig.frameRateCap = 60;
         ((BattleScene)SceneManager.getInstance().getScene(2)).setHidden(true);
      }
   }

   /**
    * Adds five decoys at fixed offsets around the camera, all with 0.02 as the first argument, and
    * runs them as one sequence on the battle scene.
    */
   public final void addDecoys(SimpleVector position, int count, float width, float height) {
      // Only the first call builds decoys; the given position, count and size are not used.
      if(this.decoyAction == null) {
         Decoy first = new Decoy(0.02F, new SimpleVector(5.0F, 0.0F, 3.0F), this.camera.camera);
         Decoy second = new Decoy(0.02F, new SimpleVector(-6.0F, 0.0F, -2.0F), this.camera.camera);
         Decoy third = new Decoy(0.02F, new SimpleVector(2.0F, 2.0F, -2.0F), this.camera.camera);
         Decoy fourth = new Decoy(0.02F, new SimpleVector(-2.0F, -3.0F, 1.0F), this.camera.camera);
         Decoy fifth = new Decoy(0.02F, new SimpleVector(1.0F, 1.0F, 0.0F), this.camera.camera);
         // ExpireAction receives this controller; the five decoys are added to it in order.
         this.decoyAction = new ExpireAction(this);
         this.decoyAction.add(first);
         this.decoyAction.add(second);
         this.decoyAction.add(third);
         this.decoyAction.add(fourth);
         this.decoyAction.add(fifth);
         BattleScene scene = (BattleScene)SceneManager.getInstance().getScene(2);
         Sequence action = this.decoyAction;
         ActionRunner.getInstance().runAction(scene, action);
      }
   }

   /**
    * Records one kill: PvP kill count and honor task, special kills, a drop roll, daily quest
    * progress, and head or body kill counters.
    */
   public final void onKill(Actor actor) {
      if(this.isPvp()) {
         GameManager.getGameData().pvpKills = 1 + GameManager.getGameData().pvpKills;
         SceneManager.getInstance().dispatchEvent(17, (Object)null);
         PvpHonorManager.getInstance().updateTask();
      }

      // Type code 12 also raises the stage's specialKills.
      if(actor.data.getTypeCode() == 12) {
         BattleController battle = GameManager.getPlayerState();
         battle.stage.specialKills = 1 + battle.stage.specialKills;
      }

      // The drop roll goes through the controller from GameManager.getPlayerState(), keyed by the
      // actor's data key.
      GameManager.getPlayerState().rollDrop(actor.data.getKey());
      // Explosion kills add an extra quest progress step on top of the general one below.
      if(actor.killedByExplosion) {
         DailyQuestManager.getInstance().updateProgress(3584, 255, actor.data.getType().getCode(), 1);
      }

      // Head and body counters are kept per type and index; calcTotalScore reads the per-type
      // totals.
      if(actor.lastHeadShot) {
         GameManager.getKillCounter(actor.data.getType(), actor.data.index).addHeadDead(1);
         DailyQuestManager.getInstance().updateProgress(3328, 255, actor.data.getType().getCode(), 1);
      } else {
         GameManager.getKillCounter(actor.data.getType(), actor.data.index).addBodyDead(1);
      }

      DailyQuestManager.getInstance().updateProgress(3072, 255, actor.data.getType().getCode(), 1);
      SceneManager.getInstance().dispatchEvent(22, (Object)null);
   }

   /**
    * Ends a run as failed with the given reason, then records it by mode: PvP score and stats,
    * endless score and scene, or level stats, scene and analytics. Challenge mode records nothing
    * beyond the flags, sound and stat log.
    */
   public final void endGame(FailReason reason) {
      this.failReason = reason;
      boolean recordLoss;
      // Every reason counts as a loss except GiveUp outside PvP.
      switch(reason) {
      case HpUnderZero:
      case TimeOut:
      case LeaderRunOut:
      case EnemyWakeUp:
         recordLoss = true;
         break;
      // Giving up in PvP is still a loss for the honor score.
      case GiveUp:
         if(this.pvp) {
            recordLoss = true;
            break;
         }

         recordLoss = false;
         break;
      default:
         recordLoss = true;
      }

      this.isFailed = true;
      this.paused = true;
      MusicManager.playSoundThrottled(5);
      GameManager.getGameData().logStats();
      // PvP reports the loss through PvpHonorManager and the player's stats.
      if(this.isPvp()) {
         PvpHonorManager.getInstance().submitLossScore(recordLoss);
         GameManager.getGameState().getStats().recordPvpLoss();
         AnalyticsTracker.reportEvent("Event_GamePlay", "Game_Pvp", "", "1", "");
         AnalyticsTracker.reportEvent("Event_FailReason", "Game_Pvp", "", "1", "" + reason);
      } else if(!this.isChallenge()) {
         if(this.isEndless()) {
            // Endless adds calcTotalScore() to the endless score before switching to scene 18.
            EndlessData.getInstance().addScore(calcTotalScore());
            AnalyticsTracker.reportEvent("Event_GamePlay", "Game_Endless", "", "0", "");
            AnalyticsTracker.reportEvent("Event_FailReason", "Game_Endless", "", "1", "" + reason);
            GameManager.getInstance().sceneManager.changeScene(18);
            DailyQuestManager.getInstance().updateProgress(1792, 255, 0, 1);
         } else {
            // recordPveBomb is called for every level failure; the scene change to 8 only happens
            // when the reason counts as a loss, so a level GiveUp stays on the current scene here.
            GameManager.getGameState().getStats().recordPveBomb();
            if(recordLoss) {
               GameManager.getInstance().sceneManager.changeScene(8);
            }

            // The mission code is currentGun × 100 plus spawnRules[gun][0] when that is
            // non-negative. Example: gun 3, rule 5 gives "305"; rule -1 gives "300".
            int missionId = GameManager.getGameState().getCurrentGun();
            StringBuilder builder = new StringBuilder();
            GameManager.getGameState().getLevelHelper();
            int base = missionId * 100;
            int offset;
            if(GameConfig.spawnRules[missionId][0] >= 0) {
               offset = GameConfig.spawnRules[missionId][0];
            } else {
               offset = 0;
            }

            // builder holds only this one number.
            String mission = builder.append(base + offset).toString();
            AnalyticsTracker.reportEvent("Event_GamePlay", "Game_Mission", "", "1", (int)GameManager.getGameState().getMapIndex() + "|" + GameManager.getGameState().getStageIndex() + "|" + mission);
            // Here map × 100 + stage is added as ints before the first "|", unlike the line above.
            // Example: map 1, stage 4 gives "104|305|TimeOut", while the line above gives
            // "1|4|305".
            AnalyticsTracker.reportEvent("Event_FailReason", "Game_Mission", "", "1", GameManager.getGameState().getMapIndex() * 100 + GameManager.getGameState().getStageIndex() + "|" + mission + "|" + reason);
         }
      }

   }

   public final void onMoveComplete() {
      this.canFire = true;
   }

   /**
    * Enters or leaves aim and passes the callback to the battle scene's enter or exit. Nothing
    * happens while control is disabled.
    */
   public final void toggleAim(boolean aim, Action callback) {
      if(this.controlEnabled) {
         this.aiming = aim;
         BattleScene scene = (BattleScene)SceneManager.getInstance().getScene(2);
         ActionSequence animation;
         // Entering aim turns the player to aim and plays action 204; leaving aim goes through
         // releaseAim, which plays action 200 only when unpaused.
         if(aim) {
            GameManager.getNetConfig().turnAim();
            ActionFactory.getInstance();
            animation = ActionFactory.createBehavior(GameManager.getNetConfig()).createAction(204);
            GameManager.getNetConfig().setActionSequence(animation);
            scene.enterScene(callback);
            MusicManager.playSoundThrottled(2);
         } else {
            this.releaseAim();
            scene.exitScene(callback);
            MusicManager.playSoundThrottled(3);
         }

      }
   }

   public final BattleStats getPlayer() {
      return this.stats;
   }

   /**
    * Unlike turnView, this adds without clamping and without moving the camera or the model.
    */
   public final void offsetView(float dx, float dy) {
      this.viewYaw += dx;
      this.viewPitch += dy;
   }

   /**
    * Rolls one drop for the given id, only when drops are enabled or in endless mode, and only if
    * startLevel stored a table for that id.
    */
   public final void rollDrop(long dropId) {
      if(GameConfig.dropsEnabled || this.isEndless()) {
         Integer[][] table = (Integer[][])this.dropTable.get(Long.valueOf(dropId));
         if(table != null) {
            // roll once in [0, 1000) and walk the rates until it falls into one
            int roll = (int)(1000.0D * Math.random());
            int rowCount = table.length;
            int row = 0;

            // The roll in [0, 1000) walks the rows, minus each Rate in turn, and the first row
            // whose Rate is above what is left wins. Example: rates 300 and 200 with roll 450 give
            // the second row (450 − 300 = 150 < 200); roll 600 gives nothing, because the rates
            // sum to under 1000.
            while(row < rowCount) {
               if(roll < table[row][3].intValue()) {
                  Integer mainId = table[row][0];
                  Integer subId = table[row][1];
                  Integer amount = table[row][2];
                  // MainID 1 selects the weapon SubID, and setWeapon turns any SubID outside 0 to
                  // 3 into -1. MainID 0 grants a reward; other MainIDs only report analytics.
                  if(mainId.intValue() == 1) {
                     this.setWeapon(subId.intValue());
                  } else if(mainId.intValue() == 0) {
                     // The amount is scaled by a random factor in [0.8, 1.2) and truncated.
                     // Example: NUM 50 gives 40 to 59.
                     amount = Integer.valueOf((int)((double)amount.intValue() * (1.0D + (Math.random() - 0.5D) * 0.4000000059604645D)));
                     GameManager.getGameState().applyReward(mainId.intValue(), subId.intValue(), amount.intValue());
                     SceneManager.getInstance().dispatchEvent(21, amount);
                  }

                  // Reported as "map×100+stage|10×MainID+SubID|amount", with the scaled amount for
                  // MainID 0. Example: map 0, stage 3, MainID 0, SubID 2, amount 45 gives
                  // "3|2|45".
                  String detail = GameManager.getGameState().getMapIndex() * 100 + GameManager.getGameState().getStageIndex() + "|" + (10 * mainId.intValue() + subId.intValue()) + "|" + amount;
                  AnalyticsTracker.reportEvent("Event_FreeItem", "FreeItem_Get", "", "0", detail);
                  break;
               }

               roll -= table[row][3].intValue();
               ++row;
            }

         }
      }
   }

   /**
    * Drops aim without a callback, and does nothing while control is disabled. The argument is not
    * used.
    */
   public final void stopAim(boolean immediate) {
      if(this.controlEnabled) {
         this.aiming = false;
         BattleScene scene = (BattleScene)SceneManager.getInstance().getScene(2);
         this.releaseAim();
         // The battle scene may not exist yet, for example when startLevel calls this; the aim
         // state is still cleared.
         if(scene != null) {
            scene.exitScene((Action)null);
            MusicManager.playSoundThrottled(3);
         }

      }
   }

   /**
    * Tests mission goal number goal of the current map and stage. condition[0] is the goal type
    * and condition[1] usually its threshold; an unknown type returns false.
    */
   public final boolean checkCondition(int goal) {
      boolean met = false;
      int[] condition = GameConfig.missionTargets[GameManager.getGameState().getMapIndex()][GameManager.getGameState().getStageIndex()][goal];
      // Types 0, 1, 5, 6 and 11 only count once the run has ended, as failed or finished; the
      // others read the live stats.
      switch(condition[0]) {
      case 0:
         boolean endedForKills;
         // Type 0 compares the sum of one-shot and head-shot kills with stats.streak, not with
         // condition[1].
         if(!this.isFailed && !this.isFinished) {
            endedForKills = false;
         } else {
            endedForKills = true;
         }

         if(endedForKills && this.stats.oneShotKills + this.stats.headShotKills >= this.stats.streak) {
            met = true;
         }
         break;
      case 1:
         boolean endedForTime;
         if(!this.isFailed && !this.isFinished) {
            endedForTime = false;
         } else {
            endedForTime = true;
         }

         // Time is compared in whole seconds, truncated. Example: 59.9 s counts as 59, which meets
         // a 59-second limit.
         if(endedForTime && this.clock.getTotalTime() / 1000L <= (long)condition[1]) {
            met = true;
         }
         break;
      case 2:
         if(this.stats.headShotKills >= condition[1]) {
            met = true;
         }
         break;
      case 3:
         if(this.stats.comboCount >= condition[1]) {
            met = true;
         }
         break;
      case 4:
         if(this.stats.maxHeadShotKills >= condition[1]) {
            met = true;
         }
         break;
      case 5:
         boolean endedForAccuracy;
         if(!this.isFailed && !this.isFinished) {
            endedForAccuracy = false;
         } else {
            endedForAccuracy = true;
         }

         // Type 5 accuracy is hits × 100 / shots in integer percent, so zero shots never meet it.
         // Example: 7 hits in 9 shots gives 77.
         int accuracyMet = 0;
         if(endedForAccuracy) {
            int shots = this.stats.shotsFired;
            accuracyMet = 0;
            if(shots != 0) {
               int percent = this.stats.hits * 100 / this.stats.shotsFired;
               accuracyMet = 0;
               if(percent >= condition[1]) {
                  accuracyMet = 1;
               }
            }
         }

         if(accuracyMet != 0) {
            met = true;
         }
         break;
      case 6:
         boolean endedForTarget;
         if(!this.isFailed && !this.isFinished) {
            endedForTarget = false;
         } else {
            endedForTarget = true;
         }

         // Type 6 compares the hero's HP × 100 divided by getAttack() with the threshold.
         if(endedForTarget && this.stage.hero.getHp() * 100 / GameManager.getGameState().getAttack() >= condition[1]) {
            met = true;
         }
         break;
      case 7:
         if(this.stats.silentKills >= condition[1]) {
            met = true;
         }
         break;
      case 8:
         if(this.stats.rescuedCount >= condition[1]) {
            met = true;
         }
         break;
      case 9:
         if(this.stats.collectedCount >= condition[1]) {
            met = true;
         }
         break;
      case 10:
         if(this.stats.skillUseCount >= condition[1]) {
            met = true;
         }
         break;
      case 11:
         boolean endedForScore;
         if(!this.isFailed && !this.isFinished) {
            endedForScore = false;
         } else {
            endedForScore = true;
         }

         if(endedForScore && this.stats.heroMinHp >= condition[1]) {
            met = true;
         }
         break;
      case 12:
         // Types 12 to 14 index the slot arrays by the goal number itself; condition[1] is not
         // read.
         met = this.stats.slotUsed[goal];
         break;
      case 13:
         met = this.stats.slotTriggered[goal];
         break;
      case 14:
         met = this.stats.slotLocked[goal];
         break;
      case 15:
         // Type 15 packs slot and threshold into one number. Example: 305 checks slotValues[3] ≥
         // 5.
         if(this.stats.slotValues[condition[1] / 100] >= condition[1] % 100) {
            met = true;
         }
         break;
      }

      return met;
   }

   public final int getStage() {
      return this.skillMode;
   }

   /**
    * Uses a skill when one is owned; otherwise applyAction(1, skill, 1) is tried, which only runs
    * when the count is zero. If neither succeeds, nothing happens.
    */
   public final void selectSkill(int skill) {
      if(GameManager.getGameState().getItemCount(skill) > 0 || GameManager.getGameState().applyAction(1, skill, 1)) {
         switch(skill) {
         case 0:
            this.useSkill0();
            break;
         case 1:
            this.useRpg();
            break;
         case 2:
            this.useSkill2();
            break;
         case 3:
            this.useSkill3();
         }

         BattleScene scene = (BattleScene)SceneManager.getInstance().getScene(2);
         // Skill 1 also sends event 8 with value 2 to the battle scene, as useSelectedWeapon does
         // for the RPG.
         if(1 == skill) {
            scene.onEvent(8, Integer.valueOf(2));
         }

         scene.fireSlot(skill);
         SceneManager.getInstance().dispatchEvent(10, (Object)null);
      }
   }

   /**
    * Control and camera lock are always changed together here: enabled means unlocked.
    */
   public final void setInputEnabled(boolean enabled) {
      this.controlEnabled = enabled;
      this.camera.setLocked(!enabled);
   }

   // The strategies' defeat checks and the pause screen's give-up end the run with their reason.
   public final void setFailReason(FailReason reason) {
      this.endGame(reason);
   }

   public final void setPaused(boolean paused) {
      this.paused = paused;
   }

   public final void reset() {
      this.canFire = true;
      this.skillMode = 0;
      GameManager.getNetConfig().setGunVisible(true);
      GameManager.getNetConfig().setRpgVisible(false);
      SceneManager.getInstance().dispatchEvent(10, (Object)null);
   }

   public final void resetCamera(boolean unused) {
      this.controlEnabled = true;
      this.camera.setLocked(false);
   }

   /**
    * Values outside 0 to 3 clear the selection to -1.
    */
   public final void setWeapon(int weapon) {
      if(weapon >= 0 && weapon < 4) {
         this.selectedWeapon = weapon;
      } else {
         this.selectedWeapon = -1;
      }

      // Clearing weaponUsed lets useSelectedWeapon be used again for the new weapon; event 20
      // notifies listeners.
      this.weaponUsed = false;
      SceneManager.getInstance().dispatchEvent(20, (Object)null);
   }

   /**
    * Fire input: does nothing while paused, before a move completes, or without the battle scene.
    * Skill modes 0 and 1 share the gun path, and mode 2 fires one armor shot.
    */
   public final void tick() {
      if(!this.paused && this.canFire) {
         BattleScene scene = (BattleScene)SceneManager.getInstance().getScene(2);
         if(scene != null) {
            switch(this.skillMode) {
            case 0:
            case 1:
               // The first press only enters aim, with the scene's input disabled and PromptAction
               // as the callback; the next press fires.
               if(!this.aiming) {
                  scene.setEnabledRecursive(false);
                  this.toggleAim(true, new PromptAction(this));
                  break;
               }

               boolean fired;
               // Presses within the fire interval since the last accepted shot are ignored, and
               // lastFireTime is not moved.
               if(System.currentTimeMillis() - this.lastFireTime < GameManager.getInstance().gameState.getLevelHelper().getFireIntervalNow()) {
                  fired = false;
               } else {
                  this.lastFireTime = System.currentTimeMillis();
                  // In challenge mode one bullet point is spent before the ammo check; when none
                  // is left, the buy dialog opens and nothing fires.
                  if(this.isChallenge() && !DabaManager.getInstance().addBulletPoints(-1)) {
                     new BuyBulletDialog().show();
                     fired = false;
                  } else if(this.stats.useAmmo(-1)) {
                     this.stage.uiController.fireBullet();
                     // The hero's fire animation (action 203), as toggleAim plays 204 for the aim: its end sends event 4, whose
                     // bolt shake gives control back for the next shot.
                     GameManager.getNetConfig().setActionSequence(ActionFactory.createBehavior(GameManager.getNetConfig()).createAction(203));
                     GameManager.getGameData().shotsFired = 1 + GameManager.getGameData().shotsFired;
                     MusicManager.playSoundThrottled(GameManager.getGameState().getLevelHelper().getFireSound());
                     // Control stays off until some later action restores it; the existing note
                     // names the fire animation's end as that point.
                     this.controlEnabled = false;
                     this.camera.setLocked(true);
                     // The last round also drops the aim flag and disables the scene's input.
                     if(this.stats.getAmmo() == 0) {
                        this.aiming = false;
                        ((BattleScene)SceneManager.getInstance().getScene(2)).setEnabledRecursive(false);
                     }

                     // UpdateHudAction runs on actionNode 0.1 s after the shot.
                     Sequence sequence = new Sequence(new DelayAction(0.1F), new UpdateHudAction(this));
                     ActionRunner.getInstance().runAction(this.actionNode, sequence);
                     fired = true;
                  } else {
                     this.startNextRound();
                     fired = false;
                  }
               }

               if(fired) {
                  scene.refreshHud();
               }
               break;
            case 2:
               // In mode 2 the scene's input is disabled on every press, even the one that only
               // enters aim.
               scene.setEnabledRecursive(false);
               if(!this.aiming) {
                  this.toggleAim(true, new PromptRetryAction(this));
                  break;
               }

               // The rocket uses the same fire interval check as the gun.
               if(System.currentTimeMillis() - this.lastFireTime >= GameManager.getInstance().gameState.getLevelHelper().getFireIntervalNow()) {
                  this.lastFireTime = System.currentTimeMillis();
                  // One armor shot, after which RetreatAction runs 0.1 s later and reset returns
                  // to gun mode, so each rocket use fires once.
                  this.stage.uiController.fireArmorBullet(1);
                  ((BattleScene)SceneManager.getInstance().getScene(2)).setEnabledRecursive(false);
                  MusicManager.playSoundThrottled(GameManager.getGameState().getLevelHelper().getFireSound());
                  this.controlEnabled = false;
                  this.camera.setLocked(true);
                  Sequence sequence = new Sequence(new DelayAction(0.1F), new RetreatAction(this));
                  ActionRunner.getInstance().runAction(this.actionNode, sequence);
                  this.reset();
                  // The rocket is paid for with applyReward(1, 2, -1), and slot 2 is fired on the
                  // scene.
                  GameManager.getGameState().applyReward(1, 2, -1);
                  BattleScene rocketScene = (BattleScene)SceneManager.getInstance().getScene(2);
                  if(rocketScene != null) {
                     rocketScene.fireSlot(2);
                  }
               }
               break;
            }

            // Event 10 is dispatched after every press that gets past the checks above, fired or
            // not.
            SceneManager.getInstance().dispatchEvent(10, (Object)null);
         }
      }
   }

   public final void setPvp(boolean pvp) {
      this.pvp = pvp;
   }

   /**
    * Puts the player in the stand state and blocks firing until onMoveComplete or reset sets
    * canFire again.
    */
   public final void prepareMove() {
      StandState standState = new StandState(GameManager.getNetConfig());
      GameManager.getNetConfig().setActionSequence(standState);
      this.skillMode = 0;
      this.canFire = false;
   }

   public final void setEndless(boolean endless) {
      this.endless = endless;
   }

   /**
    * Returns to gun mode and refills ammo, or hands the refill to the reload UI, then plays action
    * 201 on the player.
    */
   public final void startNextRound() {
      this.reset();
      BattleScene scene = (BattleScene)SceneManager.getInstance().getScene(2);
      // In reload mode 2 with the scene present, ammo is refilled here only during the death
      // camera; otherwise showReload is called and ammo is not refilled in this method.
      if(scene != null && GameConfig.reloadMode == 2) {
         if(this.deathCamActive) {
            this.stats.setAmmo(GameManager.getInstance().gameState.getLevelHelper().getAmmoCapacityNow());
            scene.refreshHud();
         } else {
            scene.showReload();
         }
      } else {
         // In other reload modes, or without the scene, ammo is refilled to capacity immediately.
         this.stats.setAmmo(GameManager.getInstance().gameState.getLevelHelper().getAmmoCapacityNow());
      }

      ActionFactory.getInstance();
      ActionSequence animation = ActionFactory.createBehavior(GameManager.getNetConfig()).createAction(201);
      GameManager.getNetConfig().setActionSequence(animation);
   }

   public final void setChallenge(boolean challenge) {
      this.challenge = challenge;
   }

   /**
    * Reloads only when ammo is zero or below.
    */
   public final void checkRetry() {
      if(this.stats.getAmmo() <= 0) {
         this.startNextRound();
      }

   }

   public final void resetSpawn() {
      this.stats.setAmmo(GameManager.getInstance().gameState.getLevelHelper().getAmmoCapacityNow());
   }

   public final boolean isAiming() {
      return this.aiming;
   }

   // Armor bullets (skill mode 2) hit armor for 120% damage.
   public final boolean isDamageBoosted() {
      return this.skillMode == 2;
   }

   public final boolean isTimeStopped() {
      return this.timeStopped;
   }

   public final boolean isEffectsDisabled() {
      return this.effectsDisabled;
   }

   public final boolean isEffectForced() {
      return this.effectForced;
   }

   /** PvP and endless units stand on nodes with no track: they face along their command. */
   public final boolean isCommandFacing() {
      return this.pvp || this.endless;
   }

   public final boolean isCameraFacing() {
      return this.cameraFacing;
   }

   public final boolean isScriptedFacing() {
      return this.scriptedFacing;
   }

   /**
    * A unit's death animation has ended: a death not yet counted is recorded now, as the spawn
    * strategies do with unit.killed each frame.
    */
   public final void onActorRemoved(Actor actor) {
      // killed is cleared before onKill, so a second call for the same actor records nothing.
      if(actor.killed) {
         actor.killed = false;
         this.onKill(actor);
      }
   }

   // A unit reached the end node of its track and escaped (LeaderRunOut counts escaped leaders).
   public final void onPathComplete(Actor actor) {
      GameManager.getKillCounter(actor.data.getType(), actor.data.index).addTaoTuo(1);
   }

   // The RPG has been fired: back to the gun, and the HUD PlayerRpgFireAction disabled is enabled.
   public final void onRpgFired() {
      this.reset();
      ((BattleScene)SceneManager.getInstance().getScene(2)).setEnabledRecursive(true);
   }

   // Relive taken: the player is hidden so respawn() brings it back with full HP, and the run resumes.
   public final void refreshDisplay() {
      GameManager.getNetConfig().setVisible(false);
      GameManager.getNetConfig().respawn();
   }

   // The relive dialog has closed: a run still going whose player was not revived is lost.
   public final void setVisible(boolean visible) {
      if(!visible && !this.isFailed && !this.isFinished && !GameManager.getNetConfig().isAlive()) {
         this.endGame(FailReason.HpUnderZero);
      }
   }

   /**
    * resetAim always runs; the idle animation, action 200, is only played when unpaused.
    */
   public final void releaseAim() {
      GameManager.getNetConfig().resetAim();
      if(!this.paused) {
         ActionFactory.getInstance();
         ActionSequence animation = ActionFactory.createBehavior(GameManager.getNetConfig()).createAction(200);
         GameManager.getNetConfig().setActionSequence(animation);
      }

   }

   /**
    * Recoil kick, only while the player is alive: the hero's rotation is cleared and tilted 0.1
    * about its X axis before the camera recoil.
    */
   public final void animateCamera() {
      if(GameManager.getNetConfig().isAlive()) {
         BeginAction recoil = new BeginAction(this);
         this.stage.hero.clearRotation();
         PlayerUnit gunModel = this.stage.hero;
         SimpleVector xAxis = this.stage.hero.getXAxis();
         gunModel.rotateAxis(xAxis, 0.1F);
         // A zoomed camera is unzoomed and takes a strength 2.0 recoil; otherwise 0.2. BeginAction
         // is passed to the recoil in both cases.
         if(this.camera.isZoomedIn()) {
            this.camera.setZoomedIn(false);
            this.camera.recoil(2.0F, recoil);
         } else {
            this.camera.recoil(0.2F, recoil);
         }

         MusicManager.playSoundThrottled(51);
      }
   }

   public final int getMaxRounds() {
      return this.maxRounds;
   }

   public final boolean isPaused() {
      return this.paused;
   }

   /**
    * The pause screen is only shown when entering pause and not already running; unpausing does
    * not close it here.
    */
   public final void togglePause() {
      boolean nowPaused;
      if(!this.paused) {
         nowPaused = true;
      } else {
         nowPaused = false;
      }

      this.paused = nowPaused;
      if(this.paused && !PauseScreen.getInstance().isRunning()) {
         PauseScreen.getInstance().show();
      }

   }

   public final boolean isCameraEnabled() {
      return this.controlEnabled;
   }

   public final void startRun() {
      this.viewPitch = 0.0F;
      this.viewYaw = 0.0F;
   }

   /**
    * Marks a win and records it by mode. In challenge mode only the flags and the stat log change.
    */
   public final void onWin() {
      this.isFinished = true;
      this.paused = true;
      GameManager.getGameData().logStats();
      // PvP: honor score, stats and a daily quest step.
      if(this.isPvp()) {
         PvpHonorManager.getInstance().submitWinScore();
         GameManager.getGameState().getStats().recordPvpWin();
         AnalyticsTracker.reportEvent("Event_GamePlay", "Game_Pvp", "", "0", "");
         DailyQuestManager.getInstance().updateProgress(1536, 255, 0, 1);
      } else if(this.isEndless()) {
         // Endless: analytics and scene 18, with no score added, unlike endGame.
         AnalyticsTracker.reportEvent("Event_GamePlay", "Game_Endless", "", "0", "");
         GameManager.getInstance().sceneManager.changeScene(18);
      } else if(!this.isChallenge()) {
         // Levels: scene 14, a PvE stat and analytics with the same mission code as endGame, plus
         // quest progress keyed by map × 100 + stage.
         GameManager.getInstance().sceneManager.changeScene(14);
         GameManager.getGameState().getStats().recordPveKill();
         int missionId = GameManager.getGameState().getCurrentGun();
         StringBuilder builder = new StringBuilder();
         GameManager.getGameState().getLevelHelper();
         int base = missionId * 100;
         int offset;
         if(GameConfig.spawnRules[missionId][0] >= 0) {
            offset = GameConfig.spawnRules[missionId][0];
         } else {
            offset = 0;
         }

         String mission = builder.append(base + offset).toString();
         AnalyticsTracker.reportEvent("Event_GamePlay", "Game_Mission", "", "0", (int)GameManager.getGameState().getMapIndex() + "|" + GameManager.getGameState().getStageIndex() + "|" + mission);
         DailyQuestManager.getInstance().updateProgress(1024, 255, GameManager.getGameState().getMapIndex() * 100 + GameManager.getGameState().getStageIndex(), 1);
      }

   }

   /**
    * Restores the frame rate cap saved in onDeath, then runs FinishAction 0.2 s later on
    * actionNode. A startLevel within that delay cancels it.
    */
   public final void applyGameActivities() {
      DelayAction delay = new DelayAction(0.2F);
      GameConfig.frameRateCap = this.savedFrameRateCap;
      Sequence sequence = new Sequence(delay, new FinishAction(this));
      ActionRunner.getInstance().runAction(this.actionNode, sequence);
   }

   public final int getPlayerHp() {
      return this.stats.heroHp;
   }

   public final boolean isSkillUsed() {
      return this.weaponUsed;
   }

   public final int getWeapon() {
      return this.selectedWeapon;
   }

   /**
    * Applies the selected weapon without any count check. It is marked used first, so even -1,
    * which does nothing, counts as used.
    */
   public final void useSelectedWeapon() {
      this.weaponUsed = true;
      switch(this.selectedWeapon) {
      case 0:
         this.useSkill0();
         break;
      case 1:
         this.useRpg();
         ((BattleScene)SceneManager.getInstance().getScene(2)).onEvent(8, Integer.valueOf(2));
         break;
      case 2:
         this.useSkill2();
         break;
      case 3:
         this.useSkill3();
      }

   }

   /**
    * Stops aim and pauses. PvP deactivates the player and resets; other modes open the relive
    * dialog.
    */
   public final void onFinish() {
      if(this.aiming) {
         this.stopAim(false);
      }

      this.paused = true;
      // In PvP the pause is cleared on the controller from GameManager.getPlayerState(), after
      // this one was paused just above.
      if(this.isPvp()) {
         GameManager.getNetConfig().setActive(false);
         GameManager.getPlayerState().paused = false;
         this.reset();
      } else {
         // Touch dispatch is disabled around show() and enabled again right after it returns.
         TouchDispatcher.getInstance().setEnabled(false);
         ReliveDialog.getInstance().show();
         TouchDispatcher.getInstance().setEnabled(true);
         // reliveCount counts the times the dialog was shown, not the revives actually taken.
         this.reliveCount++;
      }

   }

   /**
    * Same steps as onFinish's PvP branch, without stopping aim or pausing first.
    */
   public final void endRound() {
      GameManager.getNetConfig().setActive(false);
      GameManager.getPlayerState().paused = false;
      this.reset();
   }
}
