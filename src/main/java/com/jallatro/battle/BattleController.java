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
import com.jallatro.battle.strategy.IntroStage;
import com.jallatro.battle.strategy.BasicStage;
import com.jallatro.ai.strategy.LeaderRetreatStrategy;
import com.jallatro.battle.strategy.WaitStrategy;
import com.jallatro.ai.strategy.HuJiaStrategy;
import com.jallatro.ai.strategy.TimeLimitStrategy;
import com.jallatro.battle.strategy.AmbushStrategy;
import com.jallatro.battle.strategy.PatrolStrategy;
import com.jallatro.ai.strategy.LeaderRunOutStrategy;
import com.jallatro.ai.strategy.DunStrategy;
import com.jallatro.ai.strategy.LevelStrategy;
import com.jallatro.ai.strategy.PvpAiBattle;
import com.jallatro.battle.effect.Decoy;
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
import com.jallatro.ui.shop.BulletShop;
import com.jallatro.daba.BuyBulletDialog;
import com.jallatro.quest.DailyQuestManager;
import com.jallatro.audio.MusicManager;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.atlas.AtlasParser;
import com.jallatro.anim.ActionFactory;
import app.scene.SceneManager;
import app.scene.SceneNode;
import app.touch.TouchDispatcher;
import engine.core.action.Action;
import engine.core.action.ActionSequence;
import engine.core.action.DelayAction;
import engine.core.action.ActionRunner;
import engine.core.action.Sequence;

import java.lang.reflect.Array;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BattleController {
   public boolean isFinished = false;
   public boolean isFailed = false;
   public LevelStage stage = null;
   public RechargeManager timerState = new RechargeManager();
   public CutsceneCamera camera = new CutsceneCamera();
   public ActionTimer clock = new ActionTimer();
   BattleStats stats = null;
   private boolean aiming = false;
   private SceneNode actionNode = new SceneNode();
   private long lastFireTime = 0L;
   // 0: gun, 1: RPG, 2: rocket ready to fire
   private int skillMode = 0;
   private boolean canFire = true;
   protected boolean locked = false;
   private int maxRounds = 20;
   private boolean paused = false;
   private boolean controlEnabled = true;
   private float viewYaw = 0.0F;
   private float viewPitch = 0.0F;
   public FailReason failReason = FailReason.HpUnderZero;
   boolean deathCamActive = false;
   private int savedSpeed = 0;
   public boolean active = true;
   private int selectedWeapon = -1;
   private boolean weaponUsed = false;
   private int reliveCount = 0;
   private boolean pvp = false;
   private boolean endless = false;
   private boolean challenge = false;
   private boolean specialMode = false;
   // drop id -> rows of {MainID, SubID, NUM, Rate}
   private HashMap dropTable = new HashMap();
   private Sequence pendingAction = null;
   Sequence decoyAction = null;

   public BattleController() {
      this.stats = GameManager.getInstance().gameData;
   }

   private void useSkill2() {
      if(1 == this.skillMode) {
         GameManager.getPlayer().setRpgMode(false);
         GameManager.getPlayer().setGunMode(true);
         this.stopAim(false);
      }

      this.skillMode = 2;
      SceneManager.getInstance().getDispatcher().dispatch(10, (Object)null);
   }

   private void useSkill3() {
      if(!this.stage.effects.isActive()) {
         this.stage.effects.activate();
         GameManager.getLevel().addItem(1, 3, -1);
         ((BattleScene)SceneManager.getInstance().getScene(2)).updateShield(-1);
      }

   }

   private void useSkill0() {
      int hp = GameManager.getPlayer().getHp();
      int maxHp = GameManager.getPlayer().getMaxHp();
      if(hp < maxHp && hp > 0) {
         float heal = 60.0F * (1.0F + 0.01F * GameManager.getLevel().getLevelIndex());
         if((float)hp + heal > (float)maxHp) {
            heal = (float)(maxHp - hp);
         }

         GameManager.getLevel().addItem(1, 0, -1);
         this.stage.effects.add(new BloodEffect(GameManager.getPlayer(), true));
         GameManager.getPlayer().addDamage(-((int)heal));
         ((BattleScene)SceneManager.getInstance().getScene(2)).showDamage(-((int)heal));
      }

   }

   private void useRpg() {
      Log.v("SL", "onUseRPG");
      if(this.aiming) {
         Log.v("SL", "aimed");
         this.stopAim(false);
      }

      this.skillMode = 1;
      GameManager.getPlayer().setRpgMode(true);
      GameManager.getPlayer().setGunMode(false);
      GameManager.getPlayer().equipRpg();
   }

   /**
    * Headshot kills count double the body-kill value of the same unit type. For example, 3 Normal
    * body kills and 2 Normal headshots give 3*10 + 2*2*10 = 70.
    */
   public static int calcTotalScore() {
      int score = 0 + GameManager.getRecord().getKills(UnitType.Normal, DeathType.BodyDead) * 10;
      score += GameManager.getRecord().getKills(UnitType.YiLiao, DeathType.BodyDead) * 12;
      score += GameManager.getRecord().getKills(UnitType.ShouLei, DeathType.BodyDead) * 12;
      score += GameManager.getRecord().getKills(UnitType.DaoDan, DeathType.BodyDead) * 15;
      score += GameManager.getRecord().getKills(UnitType.Sniper, DeathType.BodyDead) * 15;
      score += GameManager.getRecord().getKills(UnitType.TuJi, DeathType.BodyDead) * 20;
      score += GameManager.getRecord().getKills(UnitType.HuJia, DeathType.BodyDead) * 20;
      score += 2 * GameManager.getRecord().getKills(UnitType.Normal, DeathType.HeadDead) * 10;
      score += 2 * GameManager.getRecord().getKills(UnitType.YiLiao, DeathType.HeadDead) * 12;
      score += 2 * GameManager.getRecord().getKills(UnitType.ShouLei, DeathType.HeadDead) * 12;
      score += 2 * GameManager.getRecord().getKills(UnitType.DaoDan, DeathType.HeadDead) * 15;
      score += 2 * GameManager.getRecord().getKills(UnitType.Sniper, DeathType.HeadDead) * 15;
      score += 2 * GameManager.getRecord().getKills(UnitType.TuJi, DeathType.HeadDead) * 20;
      score += 2 * GameManager.getRecord().getKills(UnitType.HuJia, DeathType.HeadDead) * 20;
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
    * Builds a fresh stage for the current mode, resets per-run state and loads this run's drop
    * table. Mode flags are checked in the order pvp, endless, challenge, so pvp wins if several
    * are set.
    */
   public final void startLevel() {
      // Stops any delayed HUD, retreat or finish sequence still queued from the previous run, so
      // it cannot fire into the new one.
      if(this.actionNode != null) {
         SceneNode node = this.actionNode;
         ActionRunner.getInstance().stopAll(node);
      }

      Object created;
      if(GameManager.getBattle().pvp) {
         created = new PvpAiBattle();
      } else if(GameManager.getBattle().endless) {
         created = new LevelStrategy();
      } else if(GameManager.getBattle().challenge) {
         created = new BaChangStage();
      } else {
         // The key is chapter * 100 + level index, so chapter 1, level 4 gives 104. Each chapter
         // maps levels 0 to 9 to the same stage classes. Any other key leaves created null.
         switch(GameManager.getLevel().getChapter() * 100 + GameManager.getLevel().getLevelIndex()) {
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
      // GameManager.getBattle().
      this.stage = (LevelStage)created;
      this.stage.init();
      this.stage.start();
      this.isFinished = false;
      this.isFailed = false;
      this.clock.reset();
      // The clip starts full, sized from the current gun.
      this.stats.reload(GameManager.getInstance().gameState.getGun().getClipSize());
      this.aiming = false;
      this.controlEnabled = true;
      this.camera.setLocked(false);
      this.deathCamActive = false;
      // View limits live in static GameConfig fields that turnView reads. They must be set here
      // for every mode, or the last run's limits stay in force.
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
         // Normal levels index the limits by level index only, so the same level index shares
         // limits across chapters.
         GameConfig.maxYaw = GameConfig.levelViewLimits[GameManager.getLevel().getLevelIndex()][0];
         GameConfig.maxPitch = GameConfig.levelViewLimits[GameManager.getLevel().getLevelIndex()][1];
      }

      CutsceneCamera currentCamera = this.camera;
      SceneRenderer.camera.setFOV(GameManager.getBattle().stage.config.getFov());
      this.viewYaw = 0.0F;
      this.viewPitch = 0.0F;
      this.reliveCount = 0;
      // The run starts paused. Something outside this method must call setPaused(false) before
      // stage.update runs.
      this.paused = true;
      this.reset();
      this.stopAim(false);
      // A negative value clears any picked-up weapon left from the last run.
      this.setWeapon(-1);
      this.dropTable.clear();
      // Keys in this file are "PVP", "Endless", or "chapter-level" such as "1-4". Challenge runs
      // return before any lookup, so their drop table stays empty and rollDrop finds nothing.
      String json = AtlasParser.readText("Ai/DropItem.json");

      try {
         JSONObject root = new JSONObject(json);
         String key;
         if(this.isPvp()) {
            key = "PVP";
         } else if(this.isEndless()) {
            key = "Endless";
         } else if(this.isChallenge()) {
            return;
         } else {
            key = (int)GameManager.getLevel().getChapter() + "-" + GameManager.getLevel().getLevelIndex();
         }

         // A missing key is not an error. The level simply gets no drops.
         if(root.has(key)) {
            JSONArray entries = root.getJSONArray(key);
            int count = entries.length();

            for(int i = 0; i < count; ++i) {
               String id = ((JSONObject)entries.get(i)).getString("ID");
               if(id != null) {
                  // Long.valueOf throws NumberFormatException on a non-numeric ID, which the
                  // JSONException handler does not catch.
                  long dropId = Long.valueOf(id).longValue();
                  JSONArray data = ((JSONObject)entries.get(i)).getJSONArray("data");
                  int dataCount = data.length();
                  // Entries with an empty data array are skipped, so rollDrop sees them as having
                  // no table.
                  if(dataCount > 0) {
                     // Each row holds {MainID, SubID, NUM, Rate}, in the column order rollDrop
                     // reads.
                     Integer[][] table = (Integer[][])Array.newInstance(Integer.class, new int[]{dataCount, 4});

                     for(int row = 0; row < dataCount; ++row) {
                        table[row][0] = Integer.valueOf(data.getJSONObject(row).getInt("MainID"));
                        table[row][1] = Integer.valueOf(data.getJSONObject(row).getInt("SubID"));
                        table[row][2] = Integer.valueOf(data.getJSONObject(row).getInt("NUM"));
                        table[row][3] = Integer.valueOf(data.getJSONObject(row).getInt("Rate"));
                     }

                     // A repeated ID replaces the earlier table.
                     this.dropTable.put(Long.valueOf(dropId), table);
                  }
               }
            }
         }

      } catch (JSONException e) {
         e.printStackTrace();
      }
   }

   /**
    * Clamps each step so the total offset stays within ±maxYaw and ±maxPitch. For example, with
    * maxYaw 30, viewYaw 25 and dx 10, dx is cut to 5.
    */
   public final void turnView(float dx, float dy) {
      if(this.controlEnabled) {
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

         this.viewYaw += dx;
         this.viewPitch += dy;
         // While aiming, the gun model turns instead of the camera. The pitch sign is flipped for
         // the model's X axis.
         if(this.aiming) {
            this.stage.gunModel.rotateY(dx);
            this.stage.gunModel.rotateAxis(this.stage.gunModel.getXAxis(), -dy);
            this.camera.setAimMode(true);
         } else {
            this.camera.rotate(dx, dy);
            this.camera.setAimMode(false);
         }

      }
   }

   public final void onHurt(float damage, Actor attacker) {
      SimpleVector attackerCenter = attacker.getTransformedCenter();
      if(damage >= 1.0F) {
         BattleController battle = GameManager.getBattle();
         attacker.info.getTypeId();
         attacker.info.getLevel();
         attacker.updateState();
         attacker.getTransformedCenter();
         boolean pvpMode = battle.pvp;
      }

      // Damage is truncated to int, so any hit below 1.0 deals no HP.
      GameManager.getPlayer().addDamage((int)damage);
      ((BattleScene)SceneManager.getInstance().getScene(2)).showDamage((int)damage);
      // The indicator angle is the attacker's bearing minus the view's bearing, on the XZ plane
      // for yaw and against horizontal distance for pitch.
      SimpleVector direction = this.camera.view.getDirection();
      SimpleVector offset = attackerCenter.calcSub(GameManager.getPlayer().getTransformedCenter());
      float yawDiff = (float)Math.atan2((double)offset.x, (double)offset.z) - (float)Math.atan2((double)direction.x, (double)direction.z);
      float viewFlat = (float)Math.sqrt((double)(direction.x * direction.x + direction.z * direction.z));
      float offsetFlat = (float)Math.sqrt((double)(offset.x * offset.x + offset.z * offset.z));
      float pitchDiff = (float)Math.atan2((double)direction.y, (double)viewFlat) - (float)Math.atan2((double)offset.y, (double)offsetFlat);
      // wrap both angles into [-PI, PI]
      float yaw;
      // A single wrap is enough, because each difference of two atan2 results lies in (-2PI, 2PI).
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

      ((BattleScene)SceneManager.getInstance().getScene(2)).showHitDirection(yaw, pitch);
   }

   public final void setState(int state) {
      this.skillMode = 0;
   }

   public final void onEvent(int type, String name, float value, SimpleVector position) {
      this.isPvp();
   }

   /**
    * The director keeps running while paused, so death-camera and cutscene logic still advance.
    * Only stage.update stops.
    */
   public final void update(long time) {
      this.clock.setPaused(this.paused);
      if(this.stage != null && this.stage.director != null) {
         this.stage.director.update(time);
      }

      if(!this.paused) {
         this.stage.update();
      }

   }

   /**
    * In pvp a death does not pause the run or switch to the death camera.
    */
   public final void onDeath(SimpleVector position) {
      if(!this.isPvp()) {
         this.paused = true;
         this.stage.hint.setVisible(false);
         // stopAim does nothing unless controlEnabled is true. Control is therefore turned back on
         // first so the scope really closes, and then locked for the death camera.
         this.controlEnabled = true;
         this.camera.setLocked(false);
         this.stopAim(false);
         this.controlEnabled = false;
         this.camera.setLocked(true);
         GameManager.getPlayer().startAim();
         this.stage.director.onPlayerDeath(position);
         this.deathCamActive = true;
         // The current speed is saved so delayedSetSpeed can restore it after the death camera.
         this.savedSpeed = GameConfig.gameSpeed;
         GameConfig.gameSpeed = 60;
         ((BattleScene)SceneManager.getInstance().getScene(2)).setDeathMode(true);
      }
   }

   public final void addDecoys(SimpleVector position, int count, float width, float height) {
      // Only one decoy burst can run at a time. The count and size arguments are not used, and the
      // five offsets are fixed.
      if(this.decoyAction == null) {
         Decoy first = new Decoy(0.02F, new SimpleVector(5.0F, 0.0F, 3.0F), this.camera.view);
         Decoy second = new Decoy(0.02F, new SimpleVector(-6.0F, 0.0F, -2.0F), this.camera.view);
         Decoy third = new Decoy(0.02F, new SimpleVector(2.0F, 2.0F, -2.0F), this.camera.view);
         Decoy fourth = new Decoy(0.02F, new SimpleVector(-2.0F, -3.0F, 1.0F), this.camera.view);
         Decoy fifth = new Decoy(0.02F, new SimpleVector(1.0F, 1.0F, 0.0F), this.camera.view);
         this.decoyAction = new ExpireAction(this);
         this.decoyAction.add(first);
         this.decoyAction.add(second);
         this.decoyAction.add(third);
         this.decoyAction.add(fourth);
         this.decoyAction.add(fifth);
         BattleScene scene = (BattleScene)SceneManager.getInstance().getScene(2);
         Sequence action = this.decoyAction;
         ActionRunner.getInstance().run(scene, action);
      }
   }

   public final void onKill(Actor actor) {
      if(this.isPvp()) {
         GameManager.getRecord().pvpKills = 1 + GameManager.getRecord().pvpKills;
         SceneManager.getInstance().getDispatcher().dispatch(17, (Object)null);
         PvpHonorManager.getInstance().addKill();
      }

      // Type id 12 kills are tallied separately on the stage.
      if(actor.info.getTypeId() == 12) {
         BattleController battle = GameManager.getBattle();
         battle.stage.specialKills = 1 + battle.stage.specialKills;
      }

      // Every kill rolls its unit's drop table, in any mode that rollDrop allows.
      GameManager.getBattle().rollDrop(actor.info.getDropId());
      if(actor.killedByExplosion) {
         DailyQuestManager.getInstance().addProgress(3584, 255, actor.info.getUnitType().getId(), 1);
      }

      if(actor.headshot) {
         GameManager.getKillCounter(actor.info.getUnitType(), actor.info.variant).addHeadKills(1);
         DailyQuestManager.getInstance().addProgress(3328, 255, actor.info.getUnitType().getId(), 1);
      } else {
         GameManager.getKillCounter(actor.info.getUnitType(), actor.info.variant).addBodyKills(1);
      }

      DailyQuestManager.getInstance().addProgress(3072, 255, actor.info.getUnitType().getId(), 1);
      SceneManager.getInstance().getDispatcher().dispatch(22, (Object)null);
   }

   public final void endGame(FailReason reason) {
      this.failReason = reason;
      boolean recordLoss;
      // Every reason counts as a loss except GiveUp outside pvp. Giving up in pvp still records a
      // loss.
      switch(reason) {
      case HpUnderZero:
      case TimeOut:
      case LeaderRunOut:
      case EnemyWakeUp:
         recordLoss = true;
         break;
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

      // Setting isFailed first lets checkCondition score the end-of-run goals.
      this.isFailed = true;
      this.paused = true;
      MusicManager.play(5);
      GameManager.getRecord().finish();
      if(this.isPvp()) {
         PvpHonorManager.getInstance().onLose(recordLoss);
         GameManager.getLevel().getProgress().onPvpLose();
         AnalyticsTracker.track("Event_GamePlay", "Game_Pvp", "", "1", "");
         AnalyticsTracker.track("Event_FailReason", "Game_Pvp", "", "1", "" + reason);
      } else if(!this.isChallenge()) {
         if(this.isEndless()) {
            EndlessData.getInstance().submitScore(calcTotalScore());
            AnalyticsTracker.track("Event_GamePlay", "Game_Endless", "", "0", "");
            AnalyticsTracker.track("Event_FailReason", "Game_Endless", "", "1", "" + reason);
            GameManager.getInstance().updater.trigger(18);
            DailyQuestManager.getInstance().addProgress(1792, 255, 0, 1);
         } else {
            GameManager.getLevel().getProgress().onMissionLose();
            if(recordLoss) {
               GameManager.getInstance().updater.trigger(8);
            }

            int missionId = GameManager.getLevel().getMissionId();
            StringBuilder builder = new StringBuilder();
            GameManager.getLevel().getWeapon();
            // The mission code is missionId * 100 plus the first offset, with negative offsets
            // treated as 0. For example, mission 3 with offset 5 gives "305".
            int base = missionId * 100;
            int offset;
            if(GameConfig.missionOffsets[missionId][0] >= 0) {
               offset = GameConfig.missionOffsets[missionId][0];
            } else {
               offset = 0;
            }

            String mission = builder.append(base + offset).toString();
            AnalyticsTracker.track("Event_GamePlay", "Game_Mission", "", "1", (int)GameManager.getLevel().getChapter() + "|" + GameManager.getLevel().getLevelIndex() + "|" + mission);
            AnalyticsTracker.track("Event_FailReason", "Game_Mission", "", "1", GameManager.getLevel().getChapter() * 100 + GameManager.getLevel().getLevelIndex() + "|" + mission + "|" + reason);
         }
      }

   }

   public final void setReady(boolean ready) {
      this.canFire = true;
   }

   public final void toggleAim(boolean aim, Action callback) {
      if(this.controlEnabled) {
         this.aiming = aim;
         BattleScene scene = (BattleScene)SceneManager.getInstance().getScene(2);
         ActionSequence animation;
         if(aim) {
            GameManager.getPlayer().startAim();
            ActionFactory.getInstance();
            animation = ActionFactory.create(GameManager.getPlayer(), 204);
            GameManager.getPlayer().getActions().push(animation);
            scene.showScope(callback);
            MusicManager.play(2);
         } else {
            this.releaseAim();
            scene.hideScope(callback);
            MusicManager.play(3);
         }

      }
   }

   public final BattleStats getPlayer() {
      return this.stats;
   }

   public final void offsetView(float dx, float dy) {
      this.viewYaw += dx;
      this.viewPitch += dy;
   }

   /**
    * Drops roll only when drops are enabled globally or the run is endless.
    */
   public final void rollDrop(long dropId) {
      if(GameConfig.dropsEnabled || this.isEndless()) {
         Integer[][] table = (Integer[][])this.dropTable.get(Long.valueOf(dropId));
         if(table != null) {
            // roll once in [0, 1000) and walk the rates until it falls into one
            int roll = (int)(1000.0D * Math.random());
            int rowCount = table.length;
            int row = 0;

            while(row < rowCount) {
               if(roll < table[row][3].intValue()) {
                  Integer mainId = table[row][0];
                  Integer subId = table[row][1];
                  Integer amount = table[row][2];
                  // MainID 1 hands out a usable weapon by SubID, and MainID 0 adds currency-style
                  // items. Any other MainID is only reported to analytics.
                  if(mainId.intValue() == 1) {
                     this.setWeapon(subId.intValue());
                  } else if(mainId.intValue() == 0) {
                     // The amount varies by about ±20%, then truncates. For example, NUM 100 gives
                     // between 80 and 119.
                     amount = Integer.valueOf((int)((double)amount.intValue() * (1.0D + (Math.random() - 0.5D) * 0.4000000059604645D)));
                     GameManager.getLevel().addItem(mainId.intValue(), subId.intValue(), amount.intValue());
                     SceneManager.getInstance().getDispatcher().dispatch(21, amount);
                  }

                  // The item code is 10 * MainID + SubID, so MainID 1 with SubID 2 gives 12.
                  String detail = GameManager.getLevel().getChapter() * 100 + GameManager.getLevel().getLevelIndex() + "|" + (10 * mainId.intValue() + subId.intValue()) + "|" + amount;
                  AnalyticsTracker.track("Event_FreeItem", "FreeItem_Get", "", "0", detail);
                  break;
               }

               roll -= table[row][3].intValue();
               ++row;
            }

         }
      }
   }

   /**
    * This only acts while control is enabled. Callers that lock control must unlock it first for
    * this to close the scope.
    */
   public final void stopAim(boolean immediate) {
      if(this.controlEnabled) {
         this.aiming = false;
         BattleScene scene = (BattleScene)SceneManager.getInstance().getScene(2);
         this.releaseAim();
         if(scene != null) {
            scene.hideScope((Action)null);
            MusicManager.play(3);
         }

      }
   }

   public final boolean checkCondition(int goal) {
      boolean met = false;
      // Each goal row starts with a type code in condition[0], and most types keep their threshold
      // in condition[1].
      int[] condition = GameConfig.levelGoals[GameManager.getLevel().getChapter()][GameManager.getLevel().getLevelIndex()][goal];
      switch(condition[0]) {
      case 0:
         boolean endedForKills;
         // Kill, time, accuracy, health and score goals are met only once the run has ended,
         // whether won or lost.
         if(!this.isFailed && !this.isFinished) {
            endedForKills = false;
         } else {
            endedForKills = true;
         }

         if(endedForKills && this.stats.kills + this.stats.headshots >= this.stats.killTarget) {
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

         // Elapsed time is compared in whole seconds, truncated. For example, 59,999 ms counts as
         // 59.
         if(endedForTime && this.clock.getElapsed() / 1000L <= (long)condition[1]) {
            met = true;
         }
         break;
      case 2:
         if(this.stats.headshots >= condition[1]) {
            met = true;
         }
         break;
      case 3:
         if(this.stats.comboCount >= condition[1]) {
            met = true;
         }
         break;
      case 4:
         if(this.stats.streakCount >= condition[1]) {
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

         int accuracyMet = 0;
         if(endedForAccuracy) {
            int shots = this.stats.shots;
            accuracyMet = 0;
            if(shots != 0) {
               // Accuracy is an integer percentage, rounded down. For example, 7 hits out of 9
               // shots gives 77. With no shots the goal is never met.
               int percent = this.stats.hits * 100 / this.stats.shots;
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

         if(endedForTarget && this.stage.gunModel.getHp() * 100 / GameManager.getLevel().getTargetHp() >= condition[1]) {
            met = true;
         }
         break;
      case 7:
         if(this.stats.destroyedCount >= condition[1]) {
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

         if(endedForScore && this.stats.finalScore >= condition[1]) {
            met = true;
         }
         break;
      case 12:
         met = this.stats.specialGoalsMet[goal];
         break;
      case 13:
         met = this.stats.bonusGoalsMet[goal];
         break;
      case 14:
         met = this.stats.eventGoalsMet[goal];
         break;
      case 15:
         // condition[1] packs the type index and the count as type * 100 + count. For example, 305
         // means at least 5 kills of type 3, and the count cannot exceed 99.
         if(this.stats.killsByType[condition[1] / 100] >= condition[1] % 100) {
            met = true;
         }
         break;
      }

      return met;
   }

   public final int getStage() {
      return this.skillMode;
   }

   public final void selectSkill(int skill) {
      // Uses an owned item first and buys one only if none is held. Nothing happens if the
      // purchase fails.
      if(GameManager.getLevel().getItemCount(skill) > 0 || GameManager.getLevel().buyItem(1, skill, 1)) {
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
         if(1 == skill) {
            scene.showRpgCrosshair();
         }

         scene.onSkillUsed(skill);
         SceneManager.getInstance().getDispatcher().dispatch(10, (Object)null);
      }
   }

   public final void setPaused(boolean paused) {
      this.paused = paused;
   }

   public final void reset() {
      this.canFire = true;
      this.skillMode = 0;
      GameManager.getPlayer().setGunMode(true);
      GameManager.getPlayer().setRpgMode(false);
      SceneManager.getInstance().getDispatcher().dispatch(10, (Object)null);
   }

   public final void resetCamera(boolean unused) {
      this.controlEnabled = true;
      this.camera.setLocked(false);
   }

   public final void setWeapon(int weapon) {
      // Only 0 to 3 are valid weapon ids. Anything else clears the selection. Picking a weapon
      // always marks it unused.
      if(weapon >= 0 && weapon < 4) {
         this.selectedWeapon = weapon;
      } else {
         this.selectedWeapon = -1;
      }

      this.weaponUsed = false;
      SceneManager.getInstance().getDispatcher().dispatch(20, (Object)null);
   }

   public final void tick() {
      // Each press either opens the scope or fires. It never does both, so the first tap only
      // starts aiming.
      if(!this.paused && this.canFire) {
         BattleScene scene = (BattleScene)SceneManager.getInstance().getScene(2);
         if(scene != null) {
            switch(this.skillMode) {
            case 0:
            case 1:
               if(!this.aiming) {
                  scene.setFireEnabled(false);
                  this.toggleAim(true, new PromptAction(this));
                  break;
               }

               boolean fired;
               // Presses that come sooner than the gun's fire interval after the last shot are
               // ignored.
               if(System.currentTimeMillis() - this.lastFireTime < GameManager.getInstance().gameState.getGun().getFireInterval()) {
                  fired = false;
               } else {
                  this.lastFireTime = System.currentTimeMillis();
                  // Challenge mode takes bullets from the shop stock and offers a purchase when it
                  // is empty.
                  if(this.isChallenge() && !BulletShop.getInstance().hasBullets(-1)) {
                     new BuyBulletDialog().show();
                     fired = false;
                  } else if(this.stats.useBullets(-1)) {
                     this.stage.director.fire();
                     GameManager.getRecord().shotsFired = 1 + GameManager.getRecord().shotsFired;
                     MusicManager.play(GameManager.getLevel().getWeapon().getFireSound());
                     // Control stays locked until the delayed HUD action runs 0.1 s later.
                     this.controlEnabled = false;
                     this.camera.setLocked(true);
                     if(this.stats.getBullets() == 0) {
                        this.aiming = false;
                        ((BattleScene)SceneManager.getInstance().getScene(2)).setFireEnabled(false);
                     }

                     Sequence sequence = new Sequence(new DelayAction(0.1F), new UpdateHudAction(this));
                     ActionRunner.getInstance().run(this.actionNode, sequence);
                     fired = true;
                  } else {
                     // With an empty clip, a press starts a reload instead of firing.
                     this.startNextRound();
                     fired = false;
                  }
               }

               if(fired) {
                  scene.refreshHud();
               }
               break;
            // Mode 2 fires once, consumes one skill item, and drops back to gun mode through
            // reset.
            case 2:
               scene.setFireEnabled(false);
               if(!this.aiming) {
                  this.toggleAim(true, new PromptRetryAction(this));
                  break;
               }

               if(System.currentTimeMillis() - this.lastFireTime >= GameManager.getInstance().gameState.getGun().getFireInterval()) {
                  this.lastFireTime = System.currentTimeMillis();
                  this.stage.director.fire(1);
                  ((BattleScene)SceneManager.getInstance().getScene(2)).setFireEnabled(false);
                  MusicManager.play(GameManager.getLevel().getWeapon().getFireSound());
                  this.controlEnabled = false;
                  this.camera.setLocked(true);
                  Sequence sequence = new Sequence(new DelayAction(0.1F), new RetreatAction(this));
                  ActionRunner.getInstance().run(this.actionNode, sequence);
                  this.reset();
                  GameManager.getLevel().addItem(1, 2, -1);
                  BattleScene rocketScene = (BattleScene)SceneManager.getInstance().getScene(2);
                  if(rocketScene != null) {
                     rocketScene.onSkillUsed(2);
                  }
               }
               break;
            }

            SceneManager.getInstance().getDispatcher().dispatch(10, (Object)null);
         }
      }
   }

   public final void setPvp(boolean pvp) {
      this.pvp = pvp;
   }

   public final void quit() {
      StandState standState = new StandState(GameManager.getPlayer());
      GameManager.getPlayer().getActions().change(standState);
      this.skillMode = 0;
      this.canFire = false;
   }

   public final void setEndless(boolean endless) {
      this.endless = endless;
   }

   public final void startNextRound() {
      this.reset();
      BattleScene scene = (BattleScene)SceneManager.getInstance().getScene(2);
      // In reload mode 2 the reload is shown on screen, except during the death camera, where the
      // clip refills at once.
      if(scene != null && GameConfig.reloadMode == 2) {
         if(this.deathCamActive) {
            this.stats.reload(GameManager.getInstance().gameState.getGun().getClipSize());
            scene.refreshHud();
         } else {
            scene.showReload();
         }
      } else {
         this.stats.reload(GameManager.getInstance().gameState.getGun().getClipSize());
      }

      ActionFactory.getInstance();
      ActionSequence animation = ActionFactory.create(GameManager.getPlayer(), 201);
      GameManager.getPlayer().getActions().push(animation);
   }

   public final void setChallenge(boolean challenge) {
      this.challenge = challenge;
   }

   public final void checkRetry() {
      if(this.stats.getBullets() <= 0) {
         this.startNextRound();
      }

   }

   public final void resetSpawn() {
      this.stats.reload(GameManager.getInstance().gameState.getGun().getClipSize());
   }

   public final boolean isAiming() {
      return this.aiming;
   }

   public final void releaseAim() {
      GameManager.getPlayer().endAim();
      if(!this.paused) {
         ActionFactory.getInstance();
         ActionSequence animation = ActionFactory.create(GameManager.getPlayer(), 200);
         GameManager.getPlayer().getActions().push(animation);
      }

   }

   public final void animateCamera() {
      if(!GameManager.getPlayer().dead) {
         RecoilAction recoil = new RecoilAction(this);
         this.stage.gunModel.resetRotation();
         PlayerUnit gunModel = this.stage.gunModel;
         SimpleVector xAxis = this.stage.gunModel.getXAxis();
         gunModel.rotateAxis(xAxis, 0.1F);
         // A zoomed-in camera zooms out and kicks ten times harder than the normal 0.2 recoil.
         if(this.camera.isZoomedIn()) {
            this.camera.setZoomedIn(false);
            this.camera.recoil(2.0F, recoil);
         } else {
            this.camera.recoil(0.2F, recoil);
         }

         MusicManager.play(51);
      }
   }

   public final int getMaxRounds() {
      return this.maxRounds;
   }

   public final boolean isPaused() {
      return this.paused;
   }

   public final void togglePause() {
      boolean nowPaused;
      // Unpausing here does not hide the pause screen, because only pausing touches it.
      if(!this.paused) {
         nowPaused = true;
      } else {
         nowPaused = false;
      }

      this.paused = nowPaused;
      if(this.paused && !PauseScreen.getInstance().isShowing()) {
         PauseScreen.getInstance().show();
      }

   }

   public final boolean isCameraEnabled() {
      return this.controlEnabled;
   }

   public final void resetOffset() {
      this.viewPitch = 0.0F;
      this.viewYaw = 0.0F;
   }

   public final void onWin() {
      this.isFinished = true;
      this.paused = true;
      GameManager.getRecord().finish();
      if(this.isPvp()) {
         PvpHonorManager.getInstance().onWin();
         GameManager.getLevel().getProgress().onPvpWin();
         AnalyticsTracker.track("Event_GamePlay", "Game_Pvp", "", "0", "");
         DailyQuestManager.getInstance().addProgress(1536, 255, 0, 1);
      } else if(this.isEndless()) {
         AnalyticsTracker.track("Event_GamePlay", "Game_Endless", "", "0", "");
         GameManager.getInstance().updater.trigger(18);
      } else if(!this.isChallenge()) {
         GameManager.getInstance().updater.trigger(14);
         GameManager.getLevel().getProgress().onMissionWin();
         int missionId = GameManager.getLevel().getMissionId();
         StringBuilder builder = new StringBuilder();
         GameManager.getLevel().getWeapon();
         int base = missionId * 100;
         int offset;
         if(GameConfig.missionOffsets[missionId][0] >= 0) {
            offset = GameConfig.missionOffsets[missionId][0];
         } else {
            offset = 0;
         }

         String mission = builder.append(base + offset).toString();
         AnalyticsTracker.track("Event_GamePlay", "Game_Mission", "", "0", (int)GameManager.getLevel().getChapter() + "|" + GameManager.getLevel().getLevelIndex() + "|" + mission);
         DailyQuestManager.getInstance().addProgress(1024, 255, GameManager.getLevel().getChapter() * 100 + GameManager.getLevel().getLevelIndex(), 1);
      }

   }

   public final void delayedSetSpeed() {
      DelayAction delay = new DelayAction(0.2F);
      // The speed is restored at once. The finish action runs 0.2 s later on the action node.
      GameConfig.gameSpeed = this.savedSpeed;
      Sequence sequence = new Sequence(delay, new FinishAction(this));
      ActionRunner.getInstance().run(this.actionNode, sequence);
   }

   public final int getPlayerHp() {
      return this.stats.getHp();
   }

   public final boolean isSkillUsed() {
      return this.weaponUsed;
   }

   public final int getWeapon() {
      return this.selectedWeapon;
   }

   public final void useSelectedWeapon() {
      // This marks the weapon as used before applying it. An invalid selection of -1 still counts
      // as used but does nothing.
      this.weaponUsed = true;
      switch(this.selectedWeapon) {
      case 0:
         this.useSkill0();
         break;
      case 1:
         this.useRpg();
         ((BattleScene)SceneManager.getInstance().getScene(2)).showRpgCrosshair();
         break;
      case 2:
         this.useSkill2();
         break;
      case 3:
         this.useSkill3();
      }

   }

   public final void onFinish() {
      if(this.aiming) {
         this.stopAim(false);
      }

      this.paused = true;
      if(this.isPvp()) {
         GameManager.getPlayer().setActive(false);
         // In pvp the battle keeps running after the player is deactivated, so the match can go
         // on.
         GameManager.getBattle().paused = false;
         this.reset();
      } else {
         // Touch input is blocked only while the relive dialog is being shown.
         TouchDispatcher.getInstance().setEnabled(false);
         ReliveDialog.getInstance().show();
         TouchDispatcher.getInstance().setEnabled(true);
         this.reliveCount++;
      }

   }

   public final void endRound() {
      GameManager.getPlayer().setActive(false);
      GameManager.getBattle().paused = false;
      this.reset();
   }
}
