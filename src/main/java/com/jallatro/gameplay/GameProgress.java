/*
 * Keeps the player's progress in memory and writes most changes straight to Prefs. It covers level
 * and experience, a coin balance stored scaled by 7, four item counts, the chosen gun, a per-map
 * star table, stage and mission reward strings, daily and once-only tasks, and a pay level. load
 * restores all of it and must run first, because the task and mission arrays stay null until then.
 * Purchases enter through applyAction and granted rewards through applyReward; both send coin
 * changes to spendCoins, which refuses to go below zero and opens a recharge offer instead. Stage
 * results enter through markStar, which updates stars and re-runs unlockLevels, while
 * DailyQuestManager and the current scene are told of many changes.
 */
package com.jallatro.gameplay;

import app.scene.SceneManager;

import android.util.Log;

import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;
import com.jallatro.recharge.RechargeManager;
import com.jallatro.tools.EmptyHolder;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.Prefs;
import com.jallatro.daba.DabaManager;
import com.jallatro.ui.dialog.ChaoZhiDialog;
import com.jallatro.ui.dialog.ChartDialog;
import com.jallatro.ui.dialog.ConfirmDialog;
import com.jallatro.ui.dialog.LevelUpDialog;
import com.jallatro.ui.dialog.RichBuyDialog;
import com.jallatro.ui.dialog.VipLoginDialog;
import com.jallatro.endless.EndlessData;
import com.jallatro.quest.DailyQuestManager;

import java.lang.reflect.Array;
import java.util.ArrayList;

public final class GameProgress {
   EmptyHolder dataStore = null;
   /**
    * Built around this instance; load, setGunIndex and the gun purchase read and write gunIndex
    * through its context field rather than directly.
    */
   private GunLevels levelHelper = new GunLevels(this);
   /**
    * Receives item-use counts from addItem, and load fills its counters from the positional list
    * stored under key 252.
    */
   StatsTracker stats = new StatsTracker(this);
   int gunIndex = 0;
   private int level = 1;
   private int levelExp = 0;
   private int payLevel = 0;
   private int dailyCount = 0;
   private int stageIndex = 0;
   private byte mapIndex = 0;
   /**
    * Star state per map (rows) and stage (columns): -2 is locked, -1 is unlocked but not cleared,
    * and 0 or more is a bitmask of earned stars. Only map 0, stage 0 starts unlocked. load accepts
    * stored values from -2 to 8, and saveLevelStars writes the whole table back.
    */
   int[][] levelStars = new int[][]{{-1, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2}, {-2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2}, {-2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2}};
   private String[] stageTasks = null;
   private String[] missions = null;
   /**
    * Bit n set means mission n has been claimed; it is persisted under key 26 and tested with the
    * int shift 1 << n.
    */
   private long missionMask = 0L;
   /**
    * Stored as seven times the visible balance: spendCoins scales every change by 7 and getCoins
    * divides back, so 7000 stored reads as 1000. load reads the stored figure without rescaling.
    */
   private long coins = 0L;
   private final long coinScale = 7L;
   /**
    * Counts for four items, persisted together as 'a#b#c#d' under key 61.
    */
   private int[] items = new int[4];
   /**
    * A purchase that failed for lack of coins is remembered here with its count and index, so
    * confirmPending can retry it; -1, -1, 0 means nothing is pending.
    */
   private int pendingType = -1;
   private int pendingIndex = -1;
   private int pendingCount = 0;
   /**
    * Daily tasks as {task index, done flag} pairs, null until load or resetDayTasks builds them.
    */
   private int[][] dayTasks = null;
   /**
    * One value per once-only task, null until load fills it; saved as values joined by ']-['.
    */
   private int[] onceTasks = null;
   private boolean rewardClaimed = false;
   private boolean rewardPending = false;
   private boolean shopHidden = false;
   private boolean baseOpened = false;
   private boolean loading = false;

   public GameProgress() {
      this.dataStore = GameManager.getInstance().prefs;
   }

   /**
    * Adds count (negative to consume) to item itemIndex and returns whether it was applied. An
    * index outside 0..3, or a result below zero, is rejected with nothing written; for example, 1
    * held and count -2 fails. On success the full four-value list is rewritten, scene event 3 is
    * dispatched, daily quests get the signed change, and a negative count is logged as usage in
    * stats.
    */
   private boolean addItem(int itemIndex, int count) {
      boolean added = false;
      if(itemIndex >= 0 && itemIndex < 4 && this.items[itemIndex] + count >= 0) {
         this.items[itemIndex] += count;
         // Builds the first three counts each followed by '#', then appends the last count so the
         // saved string has no trailing separator.
         String saved = "";

         for(int index = 0; index < 3; ++index) {
            saved = saved + this.items[index] + "#";
         }

         String value = saved + this.items[3];
         Prefs.putString("61", value);
         SceneManager.getInstance().dispatchEvent(3, Integer.valueOf(0));
         DailyQuestManager.getInstance().updateProgress(256, 255, itemIndex, count);
         if(count < 0) {
            this.stats.recordItemUse(itemIndex, -count);
         }

         added = true;
      }

      return added;
   }

   /**
    * Adds positive experience and turns it into level-ups. The loop compares against the threshold
    * of the level held on entry, because level is raised only after the loop. With a threshold of
    * 100, 50 stored and 230 added, two passes leave 80 and raise the level by 2. Non-positive
    * amounts are ignored entirely.
    */
   private void addExp(int amount) {
      if(amount > 0) {
         this.levelExp += amount;
         if(this.levelExp >= (int)GameConfig.characterStats[this.level - 1][0]) {
            int gained = 0;

            while(this.levelExp >= (int)GameConfig.characterStats[this.level - 1][0]) {
               // The last row of characterStats has no next threshold, so experience is pinned to
               // the current one and the loop ends.
               if(this.level >= GameConfig.characterStats.length) {
                  this.levelExp = (int)GameConfig.characterStats[this.level - 1][0];
                  break;
               }

               this.levelExp -= (int)GameConfig.characterStats[this.level - 1][0];
               ++gained;
            }

            if(gained > 0) {
               this.level += gained;
               Prefs.putInt("71", this.level);
               // A higher level can satisfy type 2 unlock conditions, so the star table is checked
               // again right away.
               this.unlockLevels(false);
               // In scene 7 the scene receives event 35 instead of the level-up dialog being
               // shown.
               if(GameConfig.currentSceneId == 7) {
                  SceneManager.getInstance().getCurrentScene().onEvent(35, (Object)null);
               } else {
                  LevelUpDialog.getInstance().show();
               }
            }
         }

         // The current scene gets event 1, and experience is saved, on every positive gain,
         // whether or not a level was gained.
         SceneManager.getInstance().getCurrentScene().onEvent(1, (Object)null);
         Prefs.putInt("72", this.levelExp);
      }
   }

   /**
    * Handles player spending. Type 0 adds count coins, with index passed on as the reason. Type 1
    * buys count of item index, and type 2 buys gun index. A count of zero or below returns false
    * with no effect. When coins fall short, the request is stored as pending and false is
    * returned; confirmPending later replays it through this method.
    */
   public final boolean applyAction(int type, int index, int count) {
      boolean success = true;
      boolean result = false;
      if(count > 0) {
         switch(type) {
         case 0:
            result = this.spendCoins((long)count, index);
            break;
         case 1:
            if(index >= 0 && index < 4 && count >= 0) {
               // The price is itemPrices[index] times count, negated so spendCoins subtracts it; a
               // price of 200 and count 3 spends 600. Reason 1 is what the recharge offer receives
               // on a shortfall.
               if(this.spendCoins((long)(-(GameConfig.itemPrices[index] * count)), 1)) {
                  this.addItem(index, count);
                  AnalyticsTracker.reportEvent("Event_Buy", "Buy_Item", "" + count, "0", index + "|" + GameConfig.currentSceneId);
               } else {
                  this.pendingType = 1;
                  this.pendingIndex = index;
                  this.pendingCount = count;
                  success = false;
               }
            } else {
               success = false;
            }

            result = success;
            break;
         case 2:
            if(index >= 0 && index <= GameConfig.spawnRules.length) {
               // The cost is unitStats[index][0][0], spent with reason 2; gunIndex is saved and
               // buyGun applied only after it is paid.
               if(this.spendCoins((long)(-GameConfig.unitStats[index][0][0]), 2)) {
                  this.gunIndex = index;
                  GunLevels helper = this.levelHelper;
                  Prefs.putInt("1", helper.context.gunIndex);
                  this.buyGun(index);
                  AnalyticsTracker.reportEvent("Event_Buy", "Buy_Gun", "", "0", index + "|" + GameConfig.currentSceneId);
                  result = true;
                  break;
               }

               // On a shortfall the gun is stored as a pending single purchase and the result
               // stays false.
               this.pendingType = 2;
               this.pendingIndex = index;
               this.pendingCount = 1;
            }
            break;
         default:
            break;
         }
      }

      return result;
   }

   /**
    * Grants a reward triple of the kind found in mission strings, stage task strings and reward
    * tables. Only types 0 (coins through spendCoins) and 1 (items) set the result; the other types
    * act but return false, and types such as 5 or 7 do nothing. Negative amounts subtract for
    * coins and items but are ignored for experience and type 8.
    */
   public final boolean applyReward(int type, int index, int amount) {
      boolean result = false;
      switch(type) {
      case 0:
         result = this.spendCoins((long)amount, index);
         break;
      case 1:
         // If the player state's held weapon equals this item index, the reward is taken by
         // clearing that weapon to -1 and reporting it, and no item is added.
         if(GameManager.getPlayerState().getWeapon() != -1 && index == GameManager.getPlayerState().getWeapon()) {
            result = true;
            GameManager.getPlayerState().setWeapon(-1);
            // The label joins map*100+stage, type*10+index and amount; map 1, stage 4, item 2,
            // amount 3 gives '104|12|3'.
            AnalyticsTracker.reportEvent("Event_FreeItem", "FreeItem_Use", "", "0", this.mapIndex * 100 + this.stageIndex + "|" + (type * 10 + index) + "|" + amount);
            break;
         }

         result = this.addItem(index, amount);
         break;
      case 2:
         this.buyGun(index);
         break;
      case 3:
         this.addExp(amount);
         break;
      case 4:
         // The pay level rises by amount; a rise from zero also triggers the paid bonus inside
         // setPayLevel.
         this.setPayLevel(this.payLevel + amount);
         break;
      case 6:
         // A counter stored under key 261; a change that would take it below zero is dropped
         // rather than clamped.
         int total = Prefs.getInt("261", 0) + amount;
         if(total >= 0) {
            Prefs.putInt("261", total);
         }
         break;
      case 8:
         if(amount > 0) {
            // Each unit is worth 4 bullet points, so 5 grants 20; zero or negative amounts grant
            // nothing.
            DabaManager.getInstance().addBulletPoints(amount * 4);
         }
         break;
      case 9:
         EndlessData.getInstance().spendCoins(amount);
         break;
      default:
         break;
      }

      return result;
   }

   /**
    * Applies gun gun and returns false only for an index outside the accepted range. For a gun
    * whose spawnRules entry is negative, its level is set to 0 through levelHelper, scene event 2
    * is dispatched and daily quests record one gun.
    */
   private boolean buyGun(int gun) {
      boolean valid = true;
      if(gun >= 0 && gun <= GameConfig.spawnRules.length) {
         // an owned gun is converted back into coins
         if(GameConfig.spawnRules[gun][0] >= 0) {
            this.spendCoins((long)GameConfig.unitStats[gun][0][0], 0);
         } else {
            this.levelHelper.setLevel(gun, 0);
            SceneManager.getInstance().dispatchEvent(2, Integer.valueOf(gun));
            DailyQuestManager.getInstance().updateProgress(512, 255, gun, 1);
         }
      } else {
         valid = false;
      }

      return valid;
   }

   /**
    * Scans every map and stage, and unlocks (-2 to -1) each locked stage whose previous stage is
    * cleared and whose conditions pass. conditions[0] must hold; conditions[1] is checked only
    * when its type differs from the first. For stage 0, getStarAt(map, -1) returns 0, so only the
    * conditions gate it. A stage opened in this pass sits at -1, which keeps the stage after it
    * locked until it is cleared.
    */
   private void unlockLevels(boolean fromStar) {
      for(int map = 0; map < GameConfig.unlockConditions.length; ++map) {
         for(int stage = 0; stage < GameConfig.unlockConditions[0].length; ++stage) {
            if(this.getStarAt(map, stage) == -2 && this.getStarAt(map, stage) == -2) {
               int[][] conditions = GameConfig.unlockConditions[map][stage];
               if(this.getStarAt(map, stage - 1) >= 0 && this.canUnlock(conditions[0][0], conditions[0][1]) && (conditions[0][0] == conditions[1][0] || this.canUnlock(conditions[1][0], conditions[1][1]))) {
                  this.levelStars[map][stage] = -1;
                  // Opening the first stage of a map also announces that difficulty in a confirm
                  // dialog.
                  if(stage == 0) {
                     String message = String.format(GameConfig.unlockMessageFormat, GameConfig.difficultyNames[map]);
                     ConfirmDialog.getInstance().show(message, 1);
                  }

                  this.saveLevelStars();
                  AnalyticsTracker.reportEvent("Event_LevelUnlock", "", "", "0", map + "|" + stage);
                  // The quest update sends the current map*100+stage, not the stage that has just
                  // opened.
                  DailyQuestManager.getInstance().updateProgress(1280, 255, this.mapIndex * 100 + this.stageIndex, 1);
               }
            }
         }
      }

   }

   /**
    * Saves the raw task string under key 24 before parsing it into stageTasks.
    */
   public final void saveStageTasks(String data) {
      Prefs.putString("24", data);
      this.loadStageTasks(data);
   }

   /**
    * Splits '^'-separated entries into stageTasks. String.split drops trailing empty strings, so
    * only input made of nothing but '^' yields zero parts, and the built-in default is then parsed
    * on the next pass. An empty string still yields one empty entry.
    */
   private void loadStageTasks(String data) {
      while(true) {
         String[] parts = data.split("\\^");
         int count = parts.length;
         if(count > 0) {
            this.stageTasks = new String[count];

            for(int index = 0; index < count; ++index) {
               this.stageTasks[index] = parts[index];
            }

            return;
         }

         data = "0#0#5000^8#0#1^0#0#5000^9#0#1^0#0#10000^8#0#1^0#0#5000^9#0#1^0#0#5000^0#0#30000^0#0#5000^9#0#1^0#0#5000^8#0#1^0#0#20000^9#0#1^0#0#10000^8#0#1^0#0#10000^0#0#50000^0#0#10000^0#0#10000^0#0#10000^0#0#10000^0#0#30000^0#0#20000^0#0#20000^0#0#20000^0#0#20000^0#0#70000";
      }
   }

   /**
    * For stage groups 2-3, 4-5 and 6-9, it finds the highest gun index whose spawnRules value is
    * non-negative, stopping at 0. It returns the group's target gun (2, 6 or 9) when that index is
    * lower, and -1 otherwise. For example, stage 5 with a highest such index of 3 returns 6, while
    * stage 1 always returns -1.
    */
   public final int getMaxUnlockable() {
      if(this.stageIndex == 2 || this.stageIndex == 3) {
         int gun = GameConfig.unitStats.length - 1;
         while(gun > 0 && GameConfig.spawnRules[gun][0] < 0) {
            --gun;
         }

         if(gun < 2) {
            return 2;
         }
      }

      if(this.stageIndex == 4 || this.stageIndex == 5) {
         int gun = GameConfig.unitStats.length - 1;
         while(gun > 0 && GameConfig.spawnRules[gun][0] < 0) {
            --gun;
         }

         if(gun < 6) {
            return 6;
         }
      }

      if(this.stageIndex >= 6 && this.stageIndex <= 9) {
         int gun = GameConfig.unitStats.length - 1;
         while(gun > 0 && GameConfig.spawnRules[gun][0] < 0) {
            --gun;
         }

         if(gun < 9) {
            return 9;
         }
      }

      return -1;
   }

   /**
    * Writes pairs as 'task#done' joined by ']-[', so {{4,0},{7,1}} becomes '4#0]-[7#1'. A null or
    * empty list writes an empty string, which loadDayTasks treats as missing and rerolls.
    */
   private void saveDayTasks() {
      String data = "";
      if(this.dayTasks != null) {
         for(int index = 0; index < this.dayTasks.length; ++index) {
            data = data + this.dayTasks[index][0] + "#" + this.dayTasks[index][1];
            if(index != this.dayTasks.length - 1) {
               data = data + "]-" + "[";
            }
         }
      }

      Prefs.putString("250", data);
   }

   /**
    * Applies a signed coin change in visible units and returns whether it happened. Positive
    * amounts add and negative ones spend. A result below zero changes nothing and instead opens a
    * delayed recharge offer for the shortfall, except in PvP on scene 2. With 100 visible (700
    * stored) and amount -150, scaled is -1050, the sum is -350, and the offer asks for 50.
    */
   boolean spendCoins(long amount, int reason) {
      boolean done = false;
      long scaled = 7L * amount;
      if(this.coins + scaled < 0L) {
         if(!GameManager.getPlayerState().isPvp() || GameConfig.currentSceneId != 2) {
            RechargeManager.showDelayedRecharge(-(scaled + this.coins) / 7L, reason);
         }
      } else {
         this.coins += scaled;
         Prefs.putLong("31", Long.valueOf(this.coins));
         SceneManager.getInstance().dispatchEvent(0, Integer.valueOf(0));
         // Quests receive the signed visible amount, and spending also plays sound 52.
         DailyQuestManager.getInstance().updateProgress(0, 255, -1, (int)(scaled / 7L));
         if(scaled < 0L) {
            MusicManager.playSoundThrottled(52);
         }

         done = true;
      }

      return done;
   }

   /**
    * Moves up to count random elements from source to target. Each picked element is removed from
    * source, so none repeats and the caller's list is consumed. Dividing by 1/size equals random
    * times size: with 4 left and 0.6 drawn, the index is 2. It stops early when source runs out,
    * and a null source adds nothing.
    */
   private static void pickRandom(ArrayList source, ArrayList target, int count) {
      if(source != null) {
         for(int left = count; left > 0; --left) {
            if(source.size() == 0) {
               break;
            }

            int picked = (int)(Math.random() / (1.0D / (double)source.size()));
            target.add(source.get(picked));
            source.remove(picked);
         }
      }

   }

   /**
    * Writes values joined by ']-[', so {0,1,0} becomes '0]-[1]-[0'; load splits on the same
    * separator.
    */
   private void saveOnceTasks() {
      String data = "";
      if(this.onceTasks != null) {
         for(int index = 0; index < this.onceTasks.length; ++index) {
            data = data + this.onceTasks[index];
            if(index != this.onceTasks.length - 1) {
               data = data + "]-" + "[";
            }
         }
      }

      Prefs.putString("251", data);
   }

   /**
    * Saves the mission string under key 25, then parses it.
    */
   public final void saveMissions(String data) {
      Prefs.putString("25", data);
      this.loadMissions(data);
   }

   /**
    * Uses the same splitting rule as loadStageTasks. Each '^' entry has the form
    * 'stars|type#index#amount|...' as claimMission reads it, and only input made entirely of
    * separators falls back to the default list.
    */
   private void loadMissions(String data) {
      while(true) {
         String[] parts = data.split("\\^");
         int count = parts.length;
         if(count > 0) {
            this.missions = new String[count];

            for(int index = 0; index < count; ++index) {
               this.missions[index] = parts[index];
            }

            return;
         }

         data = "10|0#0#10000|9#0#1^20|0#0#10000|1#0#5|8#0#1^30|0#0#20000|1#3#5|6#0#1^40|0#0#30000|1#2#5|9#0#2^50|0#0#40000|1#2#10|8#0#2^60|0#0#50000|1#0#10|4#0#2^70|0#0#70000|1#3#10|9#0#3^80|0#0#90000|1#2#10|8#0#3^90|0#0#100000|1#1#10|4#0#3";
      }
   }

   /**
    * Divides the stored figure by 7 to give the visible balance.
    */
   public final long getCoins() {
      return this.coins / 7L;
   }

   /**
    * Moves to the next stage of the current map unless already at the last one, a limit set by
    * both the star table width and the count of map path points. The next stage must not be locked
    * (-2), and selectStage then repeats its own range and lock checks.
    */
   public final void advanceStage() {
      if(this.stageIndex != Math.min(this.levelStars[0].length - 1, GameConfig.mapPathPoints[0].length * GameConfig.mapPathPoints.length - 1)) {
         byte map = this.mapIndex;
         int next = this.stageIndex + 1;
         int state = 0;
         if(next > this.levelStars[0].length - 1) {
            state = -2;
         } else if(next >= 0) {
            state = this.levelStars[map][next];
         }

         if(state != -2) {
            this.selectStage(this.stageIndex + 1);
         }
      }

   }

   /**
    * Clamps negatives to 0, saves under key 74 and sends scene event 9. While the old value is 0,
    * it is set first so that grantPaidBonus sees it. The bonus is therefore paid only on a move
    * from 0 to a positive value: 0 to 30 pays, 30 to 60 does not.
    */
   public final void setPayLevel(int value) {
      if(value < 0) {
         value = 0;
      }

      if(this.payLevel == 0) {
         this.payLevel = value;
         this.grantPaidBonus();
      }

      this.payLevel = value;
      Prefs.putInt("74", this.payLevel);
      SceneManager.getInstance().getCurrentScene().onEvent(9, (Object)null);
   }

   public final void refreshUnlocks() {
      this.unlockLevels(false);
   }

   /**
    * Sets key 52 to true, grants 5000 coins through applyReward, sends scene event 14 and pauses
    * ChaoZhiDialog if it is running.
    */
   public final void grantStartBonus() {
      Prefs.putBoolean("52", true);
      this.applyReward(0, 0, 5000);
      SceneManager.getInstance().getCurrentScene().onEvent(14, (Object)null);
      if(ChaoZhiDialog.getInstance().isRunning()) {
         ChaoZhiDialog.getInstance().pause();
      }

   }

   /**
    * For a paid player, grants 12000 coins and one unit of the key 261 counter, then shows the VIP
    * dialog; at pay level 0 it does nothing.
    */
   public final void grantPaidBonus() {
      if(this.payLevel > 0) {
         this.applyReward(0, 0, 12000);
         this.applyReward(6, 0, 1);
         VipLoginDialog.getInstance().show();
      }

   }

   /**
    * Claims a mission once its star threshold (the first '|' field) is met and its bit in
    * missionMask is clear. The bit is set and saved before any reward runs. Each later field
    * 'type#index#amount' is applied through applyReward and recorded for ChartDialog. A field
    * without exactly three parts shows as a zero row and grants nothing. For example, '5|0#0#100'
    * with 5 stars grants 100 coins.
    */
   public final void claimMission(int mission) {
      if(mission < this.missions.length && ((long)(1 << mission) & this.missionMask) == 0L) {
         String[] parts = this.missions[mission].split("\\|");
         int count = parts.length;
         if(count > 0 && this.countStars() >= Integer.valueOf(parts[0]).intValue()) {
            this.missionMask |= (long)(1 << mission);
            Prefs.putLong("26", Long.valueOf(this.missionMask));
            int[] dimensions = new int[]{count - 1, 3};
            int[][] rewards = (int[][])Array.newInstance(Integer.TYPE, dimensions);

            for(int index = 1; index < count; ++index) {
               String[] fields = parts[index].split("#");
               if(fields.length == 3) {
                  int rewardType = Integer.valueOf(fields[0]).intValue();
                  int rewardIndex = Integer.valueOf(fields[1]).intValue();
                  int rewardAmount = Integer.valueOf(fields[2]).intValue();
                  rewards[index - 1][0] = rewardType;
                  rewards[index - 1][1] = rewardIndex;
                  rewards[index - 1][2] = rewardAmount;
                  this.applyReward(rewardType, rewardIndex, rewardAmount);
               } else {
                  rewards[index - 1][0] = 0;
                  rewards[index - 1][1] = 0;
                  rewards[index - 1][2] = 0;
               }
            }

            (new ChartDialog()).showScores(rewards);
            AnalyticsTracker.reportEvent("Event_MissionStarCountPrize", "", "", "0", this.missions[mission]);
         }
      }

   }

   /**
    * Resets the counter read by canDaily and getRemainingDaily, and saves it.
    */
   public final void resetDaily() {
      this.dailyCount = 0;
      Prefs.putInt("500", this.dailyCount);
   }

   /**
    * Values outside 0..2 are ignored, so the previous map is kept.
    */
   public final void setMapIndex(byte map) {
      if(map >= 0 && map < 3) {
         this.mapIndex = map;
      }

   }

   /**
    * Each call uses one of the five daily attempts counted by canDaily.
    */
   public final void incDaily() {
      ++this.dailyCount;
      Prefs.putInt("500", this.dailyCount);
   }

   /**
    * Sets the current gun and saves, under key 1, the gunIndex read through levelHelper's context.
    */
   public final void setGunIndex(int gun) {
      this.gunIndex = gun;
      GunLevels helper = this.levelHelper;
      Prefs.putInt("1", helper.context.gunIndex);
   }

   /**
    * Returns the state of the current stage: -2 past the table end, 0 for a negative index,
    * otherwise the table value.
    */
   public final int getStageState() {
      int state = 0;
      byte map = this.mapIndex;
      int stage = this.stageIndex;
      if(stage > this.levelStars[0].length - 1) {
         state = -2;
      } else if(stage >= 0) {
         state = this.levelStars[map][stage];
      }

      return state;
   }

   /**
    * Selects a stage on the current map only if it is in range and not locked; otherwise
    * stageIndex stays as it was.
    */
   public final void selectStage(int stage) {
      if(stage >= 0 && stage < this.levelStars[0].length) {
         byte map = this.mapIndex;
         int state = 0;
         if(stage > this.levelStars[0].length - 1) {
            state = -2;
         } else if(stage >= 0) {
            state = this.levelStars[map][stage];
         }

         if(state > -2) {
            this.stageIndex = stage;
         }
      }

   }

   /**
    * Records the stars bitmask earned on the current stage. A first clear (-1) stores it as is;
    * later results are ORed in, so stars are never lost. Any change re-runs unlocks and reports
    * the bit count of newly earned stars to the daily quests. For example, a first clear with 5
    * (binary 101) reports 2.
    */
   public final void markStar(int stars) {
      // Login reporting fires only when map 0, stage 0 still reads -2 at the time of the result.
      if(this.stageIndex == 0 && this.mapIndex == 0 && this.getStageState() == -2) {
         AnalyticsTracker.reportLogin();
      }

      // Unlocks are checked again when the next stage is still locked, and also after any change
      // below.
      boolean unlockNext = this.stageIndex < this.levelStars[0].length - 1 && this.levelStars[this.mapIndex][this.stageIndex + 1] == -2;
      int previous = this.levelStars[this.mapIndex][this.stageIndex];
      boolean changed;
      if(previous == -1) {
         this.levelStars[this.mapIndex][this.stageIndex] = stars;
         previous = 0;
         unlockNext = true;
         changed = true;
      } else if(this.levelStars[this.mapIndex][this.stageIndex] != stars) {
         this.levelStars[this.mapIndex][this.stageIndex] |= stars;
         changed = true;
         unlockNext = true;
      } else {
         changed = false;
      }

      if(unlockNext) {
         this.unlockLevels(true);
      }

      if(changed) {
         this.saveLevelStars();
         // Only the three low bits are counted: previous 1 and stars 6 give gained 6, and 2 is
         // reported.
         int gained = stars & ~previous;
         DailyQuestManager.getInstance().updateProgress(768, 255, 0, (gained & 1) + (((gained & 4) >> 2) + ((gained & 2) >> 1)));
      }

   }

   /**
    * Out-of-range indices are ignored; the whole list is saved after each change.
    */
   public final void setOnceTask(int index, int value) {
      if(index >= 0 && index <= this.onceTasks.length - 1) {
         this.onceTasks[index] = value;
         this.saveOnceTasks();
      }

   }

   /**
    * Sets the done flag of entry index and saves the list; out-of-range indices are ignored.
    */
   public final void finishDayTask(int index) {
      if(index >= 0 && index <= this.dayTasks.length - 1) {
         this.dayTasks[index][1] = 1;
         this.saveDayTasks();
      }

   }

   /**
    * Raises the pay level by 30 through setPayLevel, so a first raise from 0 also grants the paid
    * bonus.
    */
   public final void addRewardTicks(int ticks) {
      this.setPayLevel(this.payLevel + 30);
   }

   /**
    * Returns true when any unclaimed mission with at least one reward field has a threshold at or
    * below the current star total. Stars are counted once, before the loop.
    */
   public final boolean hasClaimableMission() {
      int count = this.missions.length;
      int stars = this.countStars();

      for(int mission = 0; mission < count; ++mission) {
         String[] parts = this.missions[mission].split("\\|");
         if(parts.length > 1 && Integer.valueOf(parts[0]).intValue() <= stars && ((long)(1 << mission) & this.missionMask) == 0L) {
            return true;
         }
      }

      return false;
   }

   /**
    * Grants the task entry for the current map and stage. The entry index is stageTasks.length *
    * map / 3 + stage, so 30 entries, map 1 and stage 4 give 14. Each '|' part with three '#'
    * fields goes to applyReward, and other parts are skipped. The analytics event is sent even
    * when the index is out of range, with an empty task.
    */
   public final void applyStageTasks() {
      byte map = this.mapIndex;
      int stage = this.stageIndex;
      int taskIndex = this.stageTasks.length * map / 3 + stage;
      if(taskIndex < this.stageTasks.length) {
         String[] parts = this.stageTasks[taskIndex].split("\\|");
         int count = parts.length;
         if(count > 0) {
            for(int index = 0; index < count; ++index) {
               String[] fields = parts[index].split("#");
               if(fields.length == 3) {
                  this.applyReward(Integer.valueOf(fields[0]).intValue(), Integer.valueOf(fields[1]).intValue(), Integer.valueOf(fields[2]).intValue());
               }
            }
         }
      }

      String task = taskIndex < this.stageTasks.length ? this.stageTasks[taskIndex] : "";
      AnalyticsTracker.reportEvent("Event_MissionComPrize", "", "", "0", (int)map + "|" + stage + "|" + task);
   }

   /**
    * Sets both the claimed and the pending flag; clearRewardPending resets only the pending one.
    */
   public final void markRewardPending(boolean flag) {
      this.rewardClaimed = true;
      this.rewardPending = true;
   }

   public final void clearPending() {
      this.pendingType = -1;
      this.pendingIndex = -1;
      this.pendingCount = 0;
   }

   public final int getPendingIndex() {
      return this.pendingIndex;
   }

   public final void clearRewardPending(boolean flag) {
      this.rewardPending = false;
   }

   /**
    * Builds the current stage's description from GameConfig.stageDescriptions. Map 0's text is
    * split on '%d' to give the template parts, and the current map's '#' list gives the values
    * placed after each part. 'Kill %d foes' with '30' splits into 'Kill ' and ' foes', giving
    * 'Kill 30 foes'. PvP yields an empty string, and an out-of-range stage or map yields null.
    */
   public final String getStageText() {
      int part = 0;
      String text;
      if(GameManager.getPlayerState().isPvp()) {
         text = "";
      } else {
         int stage = this.stageIndex;
         byte map = this.mapIndex;
         if(stage >= 0 && stage < this.levelStars[0].length && map >= 0 && map < this.levelStars.length) {
            String[] templates = GameConfig.stageDescriptions[stage][0].split("%d");
            // split drops a trailing empty part, so a template with no '%d', or one only at its
            // end such as 'Wait %d', gives one part and is returned as is.
            if(1 == templates.length) {
               text = templates[0];
            } else {
               String[] values = GameConfig.stageDescriptions[stage][map].split("#");
               text = "";
               int count;
               if(values.length > templates.length) {
                  count = templates.length;
               } else {
                  count = values.length;
               }

               // Values beyond the template count are dropped, and parts beyond the value count
               // are appended without values.
               for(; part < count; ++part) {
                  templates[part] = templates[part] + values[part];
                  text = text + templates[part];
               }

               if(count < templates.length) {
                  for(; part < templates.length; ++part) {
                     text = text + templates[part];
                  }
               }
            }
         } else {
            text = null;
         }
      }

      return text;
   }

   public final String getMissionText(int mission) {
      return this.missions[mission];
   }

   /**
    * A finished player state counts as ready whatever the pending flag says.
    */
   public final boolean isRewardReady() {
      return GameManager.getPlayerState().isFinished ? true : this.rewardPending;
   }

   public final boolean isRewardClaimed() {
      return this.rewardClaimed;
   }

   /**
    * Counts the set bits of each non-negative state, while -1 and -2 add nothing; states 5 and 7
    * give 2 + 3 = 5.
    */
   public final int countStars() {
      int total = 0;

      for(int map = 0; map < this.levelStars.length; ++map) {
         for(int stage = 0; stage < this.levelStars[0].length; ++stage) {
            for(int bits = this.levelStars[map][stage]; bits > 0; bits >>= 1) {
               if(bits % 2 == 1) {
                  ++total;
               }
            }
         }
      }

      return total;
   }

   public final byte getMapIndex() {
      return this.mapIndex;
   }

   public final int getLevel() {
      return this.level;
   }

   /**
    * Returns the last stage of the current map before the first locked one, so states [3, 1, -1,
    * -2] give 2. With no locked stage within the limit, it returns limit - 1.
    */
   public final int getMaxStage() {
      int stage = 0;
      byte map = this.mapIndex;
      int limit = Math.min(this.levelStars[0].length - 1, GameConfig.mapPathPoints.length * GameConfig.mapPathPoints[0].length);

      for(; stage < limit; ++stage) {
         if(this.levelStars[map][stage + 1] == -2) {
            return stage;
         }
      }

      return limit - 1;
   }

   /**
    * Finds the first map and stage, in map order, whose state is below 7, meaning it lacks at
    * least one of the three low star bits; locked and uncleared stages count too. Returns {0, 0}
    * when every stage holds 7 or more.
    */
   public final int[] findFirstIncomplete() {
      int[] result = new int[]{0, 0};

      for(int map = 0; map < 3; ++map) {
         for(int stage = 0; stage < this.levelStars[0].length; ++stage) {
            if(this.levelStars[map][stage] < 7) {
               result[0] = map;
               result[1] = stage;
               return result;
            }
         }
      }

      return result;
   }

   public final int getStageIndex() {
      return this.stageIndex;
   }

   /**
    * Returns 2 for reward types 0, 1 and 3 when the player is paid, and 1 otherwise; this matches
    * the doubling in applyStageRewards.
    */
   public final int getPriceFor(int type) {
      return (type == 0 || type == 1 || type == 3) && this.payLevel > 0 ? 2 : 1;
   }

   /**
    * Grants every reward in the current stage's table, doubling the amount for types 0, 1 and 3
    * when paid. {0, 0, 500} gives a paid player 1000 coins. The product is truncated to int.
    */
   public final void applyStageRewards() {
      for(int reward = 0; reward < GameConfig.stageRewards[this.mapIndex][this.stageIndex].length; ++reward) {
         int[] entry = GameConfig.stageRewards[this.mapIndex][this.stageIndex][reward];
         float base = (float)entry[2];
         int type = entry[0];
         float multiplier;
         if(type != 0 && type != 1 && type != 3 || this.payLevel <= 0) {
            multiplier = 1.0F;
         } else {
            multiplier = 2.0F;
         }

         int amount = (int)(multiplier * base);
         this.applyReward(entry[0], entry[1], amount);
      }

   }

   public final boolean isPaid() {
      return this.payLevel > 0;
   }

   /**
    * Replays the stored purchase, and the fields are cleared only on success. A failed retry
    * stores the same request again through applyAction. With nothing pending, the count of 0 makes
    * applyAction return false.
    */
   public final void confirmPending() {
      if(this.applyAction(this.pendingType, this.pendingIndex, this.pendingCount)) {
         this.pendingType = -1;
         this.pendingIndex = -1;
         this.pendingCount = 0;
      }

   }

   /**
    * Returns 1.5 for paid players and 1 otherwise.
    */
   public final float getRewardMultiplier() {
      return this.payLevel > 0 ? 1.5F : 1.0F;
   }

   public final void applyRouletteRewards() {
      int[][] rewards = GameConfig.rouletteRewards;

      for(int index = 0; index < rewards.length; ++index) {
         this.applyReward(rewards[index][0], rewards[index][1], rewards[index][2]);
      }

      SceneManager.getInstance().getCurrentScene().onEvent(3, (Object)null);
      if(RichBuyDialog.getInstance().isRunning()) {
         RichBuyDialog.getInstance().pause();
      }

   }

   /**
    * Power is ten times the sum of attack and characterStats columns 2 to 6 for the current level.
    * Only column 2 is truncated to int before the sum; the total is truncated after it.
    */
   public final int getPower() {
      return (int)(10.0F * (this.getAttack() + (int)GameConfig.characterStats[this.level - 1][2] + GameConfig.characterStats[this.level - 1][3] + GameConfig.characterStats[this.level - 1][4] + GameConfig.characterStats[this.level - 1][5] + GameConfig.characterStats[this.level - 1][6]));
   }

   public final int getExpNeeded() {
      return (int)GameConfig.characterStats[this.level - 1][0];
   }

   public final int getLevelExp() {
      return this.levelExp;
   }

   /**
    * In PvP with a network config present, attack comes from that config's getMaxHp; otherwise it
    * comes from column 1 of characterStats for the current level.
    */
   public final int getAttack() {
      return GameManager.getPlayerState().isPvp() && GameManager.getNetConfig() != null ? GameManager.getNetConfig().getMaxHp() : (int)GameConfig.characterStats[this.level - 1][1];
   }

   public final int getCurrentGun() {
      return this.gunIndex;
   }

   public final boolean isShopHidden() {
      return this.shopHidden;
   }

   public final boolean isBaseOpened() {
      return this.baseOpened;
   }

   public final void setLoading(boolean loading) {
      this.loading = loading;
   }

   public final int getPayLevelValue() {
      return this.payLevel;
   }

   public final float getExtra() {
      return GameConfig.characterStats[this.level - 1][6];
   }

   public final GunLevels getLevelHelper() {
      return this.levelHelper;
   }

   /**
    * Valid indices are 0 to 3; only a null array returns 0.
    */
   public final int getItemCount(int itemIndex) {
      return this.items == null ? 0 : this.items[itemIndex];
   }

   public final int[] getStageRewards(int reward) {
      return GameConfig.stageRewards[this.mapIndex][this.stageIndex][reward];
   }

   /**
    * Uses the same index rule as applyStageTasks and returns an empty string past the end of the
    * list.
    */
   public final String getStageTask(int map, int stage) {
      int taskIndex = this.stageTasks.length * map / 3 + stage;
      return taskIndex < this.stageTasks.length ? this.stageTasks[taskIndex] : "";
   }

   public final StatsTracker getStats() {
      return this.stats;
   }

   public final int[][] getDayTasks() {
      return this.dayTasks;
   }

   public final int[] getOnceTasks() {
      return this.onceTasks;
   }

   public final float getSpecial() {
      return GameConfig.characterStats[this.level - 1][5];
   }

   public final int getDefense() {
      return (int)GameConfig.characterStats[this.level - 1][2];
   }

   public final int getStageRequirement() {
      return GameConfig.levelMissionType[this.stageIndex];
   }

   public final float getCritRate() {
      return GameConfig.characterStats[this.level - 1][4];
   }

   public final float getReloadRate() {
      return GameConfig.characterStats[this.level - 1][3];
   }

   /**
    * Returns true while bit mission of missionMask is clear, meaning the mission has not been
    * claimed.
    */
   public final boolean isMissionOpen(int mission) {
      return ((long)(1 << mission) & this.missionMask) == 0L;
   }

   /**
    * Returns -2 past the last stage and 0 for a negative stage, which lets unlockLevels treat the
    * slot before stage 0 as cleared; map is not range-checked.
    */
   public final int getStarAt(int map, int stage) {
      int state = 0;
      if(stage > this.levelStars[0].length - 1) {
         state = -2;
      } else if(stage >= 0) {
         state = this.levelStars[map][stage];
      }

      return state;
   }

   /**
    * Five daily uses are allowed, and getRemainingDaily never goes below 0.
    */
   public final boolean canDaily() {
      return this.dailyCount < 5;
   }

   public final int getMissionCount() {
      return this.missions.length;
   }

   public final int getRemainingDaily() {
      return Math.max(5 - this.dailyCount, 0);
   }

   /**
    * Checks one unlock condition. Type 0 always passes, and type 1 needs the encoded stage
    * cleared. Type 2 needs a level of at least value, and type 3 needs a star total of at least
    * value. Any other type fails. For example, type 2 with value 5 passes from level 5.
    */
   public final boolean canUnlock(int type, int value) {
      boolean unlocked = true;
      if(type != 0) {
         if(type == 1) {
            // value encodes map * 10000 + stage
            int map = value / 10000;
            int stage = value % 10000;
            // 20005 checks map 2, stage 5; a locked or uncleared stage (below 0) fails.
            if(this.getStarAt(map, stage) < 0) {
               unlocked = false;
            }
         } else if(type == 2) {
            if(this.level <= value - 1) {
               unlocked = false;
            }
         } else if(type == 3) {
            if(this.countStars() <= value - 1) {
               unlocked = false;
            }
         } else {
            unlocked = false;
         }
      }

      return unlocked;
   }

   /**
    * Returns the string under key 75; when it is empty, one is created from
    * GameConfig.randomNickname and saved.
    */
   public static String getDeviceKey() {
      String key = Prefs.getString("75", "");
      if(key.equalsIgnoreCase("")) {
         key = GameConfig.randomNickname();
         Prefs.putString("75", key);
      }

      return key;
   }

   /**
    * Restores all state from Prefs and must run before any method that reads stageTasks, missions,
    * dayTasks or onceTasks, since those are null until then. Each part keeps its defaults unless
    * the stored data has the right shape. Gun states need exactly one value per spawnRules row,
    * stars need more than 10 characters and one '&&' section per map, and items need four values.
    */
   public final void load() {
      int onceIndex = 0;
      GunLevels helper = this.levelHelper;
      String[] gunParts = Prefs.getString("0", "").split("#");
      if(gunParts.length == GameConfig.spawnRules.length) {
         for(int gun = 0; gun < GameConfig.spawnRules.length; ++gun) {
            // Writes straight into the static GameConfig.spawnRules table.
            GameConfig.spawnRules[gun][0] = Integer.valueOf(gunParts[gun]).intValue();
         }
      }

      GameProgress owner = helper.context;
      owner.gunIndex = Prefs.getInt("1", 0);
      this.level = Prefs.getInt("71", this.level);
      this.levelExp = Prefs.getInt("72", this.levelExp);
      this.payLevel = Prefs.getInt("74", this.payLevel);
      this.dailyCount = Prefs.getInt("500", 0);
      String starData = Prefs.getString("22", "");
      if(starData.length() > 10) {
         String[] maps = starData.split("&&");
         if(maps.length == this.levelStars.length) {
            for(int map = 0; map < maps.length; ++map) {
               String[] stars = maps[map].split("#");

               // Extra stored stages beyond the table width are ignored, and missing ones keep
               // their defaults; values outside -2..8 are skipped.
               for(int stage = 0; stage < Math.min(this.levelStars[0].length, stars.length); ++stage) {
                  int value = Integer.parseInt(stars[stage]);
                  if(value > -3 && value < 9) {
                     this.levelStars[map][stage] = value;
                  }
               }
            }
         }
      }

      // Stored coins are already scaled by 7 and are read unchanged.
      this.coins = Prefs.getLong("31", Long.valueOf(this.coins));
      String[] itemParts = Prefs.getString("61", "0#0#0#0").split("#");
      if(itemParts.length == this.items.length) {
         for(int index = 0; index < this.items.length; ++index) {
            this.items[index] = Integer.valueOf(itemParts[index]).intValue();
         }
      }

      this.loadDayTasks();
      String onceData = Prefs.getString("251", "");
      if(onceData.isEmpty()) {
         // With no stored data, one zero is created per achievement text and saved at once, so
         // later loads take the other branch.
         this.onceTasks = new int[GameConfig.achievementTexts.length];

         for(int index = 0; index < GameConfig.achievementTexts.length; ++index) {
            this.onceTasks[index] = 0;
         }

         this.saveOnceTasks();
      } else {
         String[] onceParts = onceData.split("\\]-\\[");
         this.onceTasks = new int[onceParts.length];

         // A bad number stops parsing; that entry and the later ones stay 0.
         try {
            for(; onceIndex < onceParts.length; ++onceIndex) {
               this.onceTasks[onceIndex] = Integer.parseInt(onceParts[onceIndex]);
            }
         } catch (NumberFormatException e) {
            Log.v("CL", "[UserData][initOnceTask][NumberFormatException]");
         }
      }

      StatsTracker tracker = this.stats;
      String statData = Prefs.getString("252", "");
      if(statData != null && !statData.equals("")) {
         // Stats are positional, 51 '#'-separated fields. A short or bad list stops at the first
         // failure, leaving the later counters unchanged.
         try {
            String[] statParts = statData.split("#");
            tracker.roundMaxStreak = Integer.parseInt(statParts[0]);
            tracker.pvpMedkits = Integer.parseInt(statParts[1]);
            tracker.pvpMedkitBonus = Integer.parseInt(statParts[2]);
            tracker.pvpMedkitsTotal = Integer.parseInt(statParts[3]);
            tracker.pvpRpgs = Integer.parseInt(statParts[4]);
            tracker.pvpRpgBonus = Integer.parseInt(statParts[5]);
            tracker.pvpRpgsTotal = Integer.parseInt(statParts[6]);
            tracker.pvpArmorPiercing = Integer.parseInt(statParts[7]);
            tracker.pvpArmorBonus = Integer.parseInt(statParts[8]);
            tracker.pvpArmorTotal = Integer.parseInt(statParts[9]);
            tracker.pvpEnergySwords = Integer.parseInt(statParts[10]);
            tracker.pvpSwordBonus = Integer.parseInt(statParts[11]);
            tracker.pvpEnergySwordsTotal = Integer.parseInt(statParts[12]);
            tracker.maxStreak = Integer.parseInt(statParts[13]);
            tracker.missionMedkits = Integer.parseInt(statParts[14]);
            tracker.missionCrates = Integer.parseInt(statParts[15]);
            tracker.missionMedkitsTotal = Integer.parseInt(statParts[16]);
            tracker.missionRpgs = Integer.parseInt(statParts[17]);
            tracker.missionRpgBonus = Integer.parseInt(statParts[18]);
            tracker.missionRpgsTotal = Integer.parseInt(statParts[19]);
            tracker.missionArmorPiercing = Integer.parseInt(statParts[20]);
            tracker.missionArmorBonus = Integer.parseInt(statParts[21]);
            tracker.missionArmorTotal = Integer.parseInt(statParts[22]);
            tracker.missionEnergySwords = Integer.parseInt(statParts[23]);
            tracker.missionSwordBonus = Integer.parseInt(statParts[24]);
            tracker.killCount = Integer.parseInt(statParts[25]);
            tracker.killTotal = Integer.parseInt(statParts[26]);
            tracker.bombCount = Integer.parseInt(statParts[27]);
            tracker.bombTotal = Integer.parseInt(statParts[28]);
            tracker.pveKills = Integer.parseInt(statParts[29]);
            tracker.pveKillsTotal = Integer.parseInt(statParts[30]);
            tracker.pveBombs = Integer.parseInt(statParts[31]);
            tracker.pveBombsTotal = Integer.parseInt(statParts[32]);
            tracker.pveSilentKills = Integer.parseInt(statParts[33]);
            tracker.pveSilentKillsTotal = Integer.parseInt(statParts[34]);
            tracker.pveComboKills = Integer.parseInt(statParts[35]);
            tracker.pveComboKillsMax = Integer.parseInt(statParts[36]);
            tracker.pveComboBombs = Integer.parseInt(statParts[37]);
            tracker.pveComboBombsMax = Integer.parseInt(statParts[38]);
            tracker.pvpDefeats = Integer.parseInt(statParts[39]);
            tracker.pvpDefeatsTotal = Integer.parseInt(statParts[40]);
            tracker.pvpWins = Integer.parseInt(statParts[41]);
            tracker.pvpWinsTotal = Integer.parseInt(statParts[42]);
            tracker.pvpKills = Integer.parseInt(statParts[43]);
            tracker.pvpKillsTotal = Integer.parseInt(statParts[44]);
            tracker.pvpHeadshots = Integer.parseInt(statParts[45]);
            tracker.pvpHeadshotsTotal = Integer.parseInt(statParts[46]);
            tracker.pvpHonor = Integer.parseInt(statParts[47]);
            tracker.pvpExtra = Integer.parseInt(statParts[48]);
            tracker.weaponUpgrades = Integer.parseInt(statParts[49]);
            tracker.missionEnergySwordsTotal = Integer.parseInt(statParts[50]);
         } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            Log.v("CL", "\u8bfb\u53d6\u4efb\u52a1\u4fe1\u606f\u5f02\u5e38");
         } catch (NumberFormatException e) {
            e.printStackTrace();
         }
      }

      // The default task and mission lists are used when keys 24 and 25 are absent; they match the
      // fallbacks in loadStageTasks and loadMissions.
      this.loadStageTasks(Prefs.getString("24", "0#0#5000^8#0#1^0#0#5000^9#0#1^0#0#10000^8#0#1^0#0#5000^9#0#1^0#0#5000^0#0#30000^0#0#5000^9#0#1^0#0#5000^8#0#1^0#0#20000^9#0#1^0#0#10000^8#0#1^0#0#10000^0#0#50000^0#0#10000^0#0#10000^0#0#10000^0#0#10000^0#0#30000^0#0#20000^0#0#20000^0#0#20000^0#0#20000^0#0#70000"));
      this.loadMissions(Prefs.getString("25", "10|0#0#10000|9#0#1^20|0#0#10000|1#0#5|8#0#1^30|0#0#20000|1#3#5|6#0#1^40|0#0#30000|1#2#5|9#0#2^50|0#0#40000|1#2#10|8#0#2^60|0#0#50000|1#0#10|4#0#2^70|0#0#70000|1#3#10|9#0#3^80|0#0#90000|1#2#10|8#0#3^90|0#0#100000|1#1#10|4#0#3"));
      this.missionMask = Prefs.getLong("26", Long.valueOf(0L));
   }

   /**
    * Parses key 250 into dayTasks. With nothing stored, it rolls new tasks, which saves them, and
    * parses again. Entries are split on ']-[' and fields on '#'. An entry with fewer than two
    * fields becomes {0, 0}, and a bad number sets done to 0, keeping task only if it had already
    * parsed.
    */
   private void loadDayTasks() {
      String data = Prefs.getString("250", "");
      if(data.isEmpty()) {
         this.resetDayTasks();
         this.loadDayTasks();
         return;
      }

      String[] entries = data.split("\\]-\\[");
      this.dayTasks = new int[entries.length][];

      for(int index = 0; index < entries.length; ++index) {
         String[] fields = entries[index].split("#");
         int task;
         int done;
         if(fields.length >= 2) {
            task = 0;

            try {
               task = Integer.parseInt(fields[0]);
               done = Integer.parseInt(fields[1]);
            } catch (NumberFormatException e) {
               Log.v("CL", "[UserData][initDayTask][NumberFormatException]");
               done = 0;
            }
         } else {
            done = 0;
            task = 0;
         }

         this.dayTasks[index] = new int[]{task, done};
      }

   }

   /**
    * Rolls new daily tasks. Challenge task indices are grouped by the text in their first column,
    * in order of first appearance, and up to three are drawn at random from each group. Each
    * starts with done set to 0, and the list is saved. Groups 'a', 'b', 'a', 'a' give
    * [[0,2,3],[1]], so at most 3 + 1 tasks.
    */
   public final void resetDayTasks() {
      ArrayList groups = new ArrayList();
      ArrayList indices = new ArrayList();
      ArrayList grouped = new ArrayList();

      int index;
      for(index = 0; index < GameConfig.challengeTasks.length; ++index) {
         groups.add(GameConfig.challengeTasks[index][0]);
         indices.add(Integer.valueOf(index));
      }

      while(groups.size() > 0) {
         ArrayList sameGroup = new ArrayList();
         sameGroup.clear();
         String group = (String)groups.get(0);

         // Each indexOf finds the next row of this group, and removing from both lists keeps
         // groups and indices aligned.
         for(int position = groups.indexOf(group); position != -1; position = groups.indexOf(group)) {
            sameGroup.add(indices.get(position));
            groups.remove(position);
            indices.remove(position);
         }

         grouped.add(sameGroup);
      }

      ArrayList chosen = new ArrayList();

      for(index = 0; index < grouped.size(); ++index) {
         pickRandom((ArrayList)grouped.get(index), chosen, 3);
      }

      if(chosen.size() >= 0) {
         this.dayTasks = new int[chosen.size()][];

         for(index = 0; index < chosen.size(); ++index) {
            this.dayTasks[index] = new int[]{((Integer)chosen.get(index)).intValue(), 0};
         }
      }

      this.saveDayTasks();
   }

   /**
    * Serialises the stars with stages joined by '#' and maps by '&&'; two maps of two stages
    * {{3,-1},{-2,-2}} give '3#-1&&-2#-2', the format that load parses.
    */
   private void saveLevelStars() {
      String data = "";

      for(int map = 0; map < this.levelStars.length; ++map) {
         if(map != 0) {
            data = data + "&&";
         }

         for(int stage = 0; stage < this.levelStars[0].length; ++stage) {
            if(stage != 0) {
               data = data + "#";
            }

            data = data + this.levelStars[map][stage];
         }
      }

      Prefs.putString("22", data);
   }
}
