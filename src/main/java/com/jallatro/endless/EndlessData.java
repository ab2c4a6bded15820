/*
 * Holds the endless mode's saved progress in the game's preference store: a per-day level, a
 * weekly stage and total score, day-prize and week-prize claim states, leaderboard rows, prize
 * configuration and a coin balance. One lazily created instance is shared through getInstance.
 * addScore and setLevelAndStage first run checkWeekReset, so a day or week boundary crossed since
 * the last call is applied before new values are written. They then save and dispatch a scene
 * event so open panels can refresh: 25 for prize states, 26 for progress and 27 for rank rows.
 * Progress values and coins are stored multiplied by fixed factors and divided back on load or
 * read.
 */
package com.jallatro.endless;

import com.nortetra.CsManager;
import app.scene.SceneManager;
import com.jallatro.main.GameManager;
import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.tools.GameConfig;
import com.jallatro.ui.dialog.ChartDialog;
import com.jallatro.ui.dialog.ConfirmDialog;

public final class EndlessData {
   /**
    * Created by getInstance on first use; construction reads preferences and calls CsManager, so
    * GameManager must already be set up.
    */
   public static EndlessData instance = null;
   /**
    * Reset to 0 on each new day; addScore keeps it at the highest single score since then, and it
    * is compared with levelThresholds to unlock day prizes.
    */
   private int level = 0;
   /**
    * Sum of scores since the week began; reset at each new week, with the old value copied into
    * lastWeekStage only when the gap is under seven days.
    */
   private int stage = 0;
   private int rankValue = 0;
   private int lastWeekStage = 0;
   private int rankInput = 0;
   public int lastScore = 0;
   /**
    * Also summed per week, and sent with level to CsManager after each score.
    */
   private int totalScore = 0;
   private String[] rankNames = new String[]{"", "", "", "", ""};
   private int[] rankScores = new int[]{0, 0, 0, 0, 0};
   private String[] lastNames = new String[]{"", "", "", "", ""};
   private int[] lastScores = new int[]{0, 0, 0, 0, 0};
   private long lastDay = 0L;
   /**
    * Points needed per day prize, in the same order as prizeTexts and prizeClaimed; replaced by
    * stored config only when that has exactly six entries.
    */
   public int[] levelThresholds = new int[]{3000, 1500, 1000, 500, 300, 100};
   public String[] prizeTexts = new String[]{"", "", "", "", "", ""};
   /**
    * One reward string per day prize, made of "type#id#amount" groups joined by '|', as givePrize
    * parses them.
    */
   private String[] prizeData = new String[]{"", "", "", "", "", ""};
   /**
    * Day prize states: 0 not reached, 1 reached and unclaimed, 2 claimed.
    */
   private int[] prizeClaimed = new int[]{0, 0, 0, 0, 0, 0};
   /**
    * Week prize state with the same 0/1/2 meaning, set by setRankInput and givePrize.
    */
   private int claimState = 0;
   /**
    * Stored times 13; spendCoins and getCoinCount convert.
    */
   private int coins = 0;
   private final int scoreScale = 13;

   public EndlessData() {
      // lastDay is loaded before the progress block because checkWeekReset compares today with it
      // to decide whether the loaded level and stage belong to an earlier day.
      this.lastDay = GameManager.getInstance().prefs.getLong("325", Long.valueOf(this.lastDay));
      this.lastWeekStage = GameManager.getInstance().prefs.getInt("322", 0);
      String thresholdText = GameManager.getInstance().prefs.getString("326", "");
      String prizeText = GameManager.getInstance().prefs.getString("327", "");
      String prizeDataText = GameManager.getInstance().prefs.getString("328", "");
      this.parseConfig(thresholdText, prizeText, prizeDataText);
      this.loadPrizeClaims();
      // Three scaled values joined by '#'; a non-numeric part makes Integer.valueOf throw
      // NumberFormatException and aborts construction. Example: stored "39#30#700" loads level 3,
      // stage 10 and totalScore 100.
      String[] progress = GameManager.getInstance().prefs.getString("323", "0#0#0").split("#");
      if(progress.length == 3) {
         this.level = Integer.valueOf(progress[0]).intValue() / 13;
         this.stage = Integer.valueOf(progress[1]).intValue() / 3;
         this.totalScore = Integer.valueOf(progress[2]).intValue() / 7;
         // A day change is applied to the loaded values first, then prize states are rebuilt.
         this.checkWeekReset();
         this.setLevelAndStage(this.level, this.stage);
      }

      this.loadRanks();
      CsManager.getInstance(GameManager.getMainActivity()).endlessModeRank();
      this.coins = GameManager.getInstance().prefs.getInt("330", 0);
      CsManager.getInstance(GameManager.getMainActivity()).endlessModeLastRank();
      CsManager.getInstance(GameManager.getMainActivity()).endlessModeLastRankList();
      CsManager.getInstance(GameManager.getMainActivity()).endlessModeRankInfo();
      // Also runs when the progress string did not have three parts, so lastDay is still brought
      // up to today.
      this.checkWeekReset();
   }

   public static EndlessData getInstance() {
      if(instance == null) {
         instance = new EndlessData();
      }

      return instance;
   }

   /**
    * Forwards straight to CsManager and reads no instance state.
    */
   public static void submitRank() {
      CsManager.getInstance(GameManager.getMainActivity()).endlessModeRank();
   }

   /**
    * Requests day prize index as award type 1 from CsManager, and only when checkInternet reports
    * a connection; offline nothing happens.
    */
   public static void claimAward(int index) {
      if(GameManager.checkInternet()) {
         CsManager.getInstance(GameManager.getMainActivity()).getAward(index, 1);
      }

   }

   // Falls back to the built-in prize texts when the given ones don't match the expected count.
   private void parseConfig(String thresholds, String prizes, String prizeRewards) {
      // The fallback calls pass "" here, which splits into one part, so they keep the current
      // thresholds.
      String[] thresholdParts = thresholds.split("#");
      int thresholdCount = thresholdParts.length;
      int index;
      if(thresholdCount == this.levelThresholds.length) {
         for(index = 0; index < thresholdCount; ++index) {
            this.levelThresholds[index] = Integer.valueOf(thresholdParts[index]).intValue();
         }
      }

      String[] prizeParts = prizes.split("#");
      int prizeCount = prizeParts.length;
      if(prizeCount == this.prizeTexts.length) {
         for(index = 0; index < prizeCount; ++index) {
            this.prizeTexts[index] = prizeParts[index];
         }
      } else {
         // The fallback reloads both prize texts and reward data from GameConfig; this call then
         // still checks its own reward string below.
         this.parseConfig("", GameConfig.ticketPackageText, GameConfig.rewardConfigText);
      }

      // Reward entries are separated by the two-character "][" sequence; exactly six are required.
      String[] rewardParts = prizeRewards.split("\\]\\[");
      int rewardCount = rewardParts.length;
      if(rewardCount == this.prizeData.length) {
         for(index = 0; index < rewardCount; ++index) {
            this.prizeData[index] = rewardParts[index];
         }

      } else {
         this.parseConfig("", GameConfig.ticketPackageText, GameConfig.rewardConfigText);
      }
   }

   /**
    * Every new day zeroes level and rebuilds the day-prize states; a new week also clears stage,
    * totalScore and the week-prize state. Example: lastDay on a Sunday and today the next Monday
    * gives a new week with a gap of 1, so lastWeekStage takes the current stage; a gap of 7 or
    * more days sets it to 0. On first launch lastDay is 0, the gap is large, and lastWeekStage
    * becomes 0.
    */
   private void checkWeekReset() {
      // day number in UTC+8
      long today = (System.currentTimeMillis() + 28800000L) / 86400000L;
      if(today > this.lastDay) {
         // Day 0 was a Thursday, so shifting by 3 puts week starts on Monday; passing one starts a new week.
         if((today + 3L) / 7L > (this.lastDay + 3L) / 7L) {
            if(today - this.lastDay < 7L) {
               this.lastWeekStage = this.stage;
            } else {
               this.lastWeekStage = 0;
            }

            GameManager.getInstance().prefs.putInt("322", this.lastWeekStage);

            this.stage = 0;
            this.totalScore = 0;
            this.claimState = 0;
            // Saves the cleared claimState; the day states are recomputed below once level is 0.
            this.savePrizeClaims();
         }

         this.level = 0;
         this.saveLevel();
         this.updateLevelPrizes();
         // Once lastDay equals today, later calls on the same day skip the whole block.
         this.lastDay = today;
         GameManager.getInstance().prefs.putLong("325", Long.valueOf(this.lastDay));
      }

   }

   /**
    * Written on every progress change; the constructor divides the three parts back by the same
    * factors.
    */
   private void saveLevel() {
      // values are stored scaled by 13, 3 and 7
      String progress = this.level * 13 + "#" + this.stage * 3 + "#" + this.totalScore * 7;
      GameManager.getInstance().prefs.putString("323", progress);
   }

   /**
    * Restores claimState and the six day states; a saved string of four characters or fewer, or
    * one without exactly six parts, leaves the states at 0.
    */
   private void loadPrizeClaims() {
      this.claimState = GameManager.getInstance().prefs.getInt("321", 0);
      String saved = GameManager.getInstance().prefs.getString("320", "");
      if(saved.length() > 4) {
         String[] parts = saved.split("#");
         if(this.prizeClaimed.length == parts.length) {
            int count = parts.length;

            for(int index = 0; index < count; ++index) {
               this.prizeClaimed[index] = Integer.valueOf(parts[index]).intValue();
            }
         }
      }

   }

   /**
    * Writes the day states as six '#'-joined numbers together with claimState, the format
    * loadPrizeClaims reads back.
    */
   private void savePrizeClaims() {
      String saved = this.prizeClaimed[0] + "";
      int count = this.prizeClaimed.length;

      for(int index = 1; index < count; ++index) {
         saved = saved + "#" + this.prizeClaimed[index];
      }

      GameManager.getInstance().prefs.putString("320", saved);
      GameManager.getInstance().prefs.putInt("321", this.claimState);
   }

   /**
    * Recomputes each day state from level. Below a threshold the state becomes 0, even if it was
    * 2; at or above it a 0 becomes 1, while 1 and 2 stay. Example with the default thresholds and
    * level 600: the 500, 300 and 100 rows become claimable and the others 0. Saving and event 25
    * happen only if some state changed.
    */
   private void updateLevelPrizes() {
      int count = this.levelThresholds.length;
      byte changed = 0;

      for(int index = 0; index < count; ++index) {
         if(this.level < this.levelThresholds[index] && this.prizeClaimed[index] != 0) {
            this.prizeClaimed[index] = 0;
            changed = 1;
         } else if(this.level >= this.levelThresholds[index] && this.prizeClaimed[index] == 0) {
            this.prizeClaimed[index] = 1;
            changed = 1;
         }
      }

      if(changed != 0) {
         this.savePrizeClaims();
         SceneManager.getInstance().dispatchEvent(25, (Object)null);
      }

   }

   /**
    * Records a finished run. A score of 0 or less only updates lastScore. Otherwise totalScore and
    * stage grow by the score, and level becomes the larger of itself and the score. Example: level
    * 800, stage 2000 and score 1200 give level 1200 and stage 3200, and the 1000 threshold becomes
    * claimable.
    */
   public final void addScore(int score) {
      this.lastScore = score;
      if(score > 0) {
         this.checkWeekReset();
         this.totalScore += score;
         int newLevel = this.level;
         if(newLevel < score) {
            newLevel = score;
         }

         int newStage = this.stage + score;
         this.checkWeekReset();
         this.level = newLevel;
         this.stage = newStage;
         this.saveLevel();
         this.updateLevelPrizes();
         SceneManager.getInstance().dispatchEvent(26, (Object)null);
         // Sends the weekly total and the day's level to CsManager after the local state is saved.
         CsManager.getInstance(GameManager.getMainActivity()).endlessModeSubmitScore(this.totalScore, this.level);
         // Play time from the player clock is divided by 10000 and sent together with this score.
         AnalyticsTracker.reportEvent("Event_Endless", "Endless_PlayTime", "", "0", GameManager.getPlayerState().clock.getTotalTime() / 10000L + "|" + score);
      }

   }

   /**
    * Applies any pending boundary, then overwrites level and stage, saves, refreshes prize states
    * and dispatches event 26.
    */
   public final void setLevelAndStage(int level, int stage) {
      this.checkWeekReset();
      this.level = level;
      this.stage = stage;
      this.saveLevel();
      this.updateLevelPrizes();
      SceneManager.getInstance().dispatchEvent(26, (Object)null);
   }

   /**
    * Type 1 sets a day prize, type 2 the week prize; an out-of-range index still saves.
    */
   public final void setPrizeState(int index, int type, int state) {
      // Any type other than 1 or 2 changes and saves nothing.
      if(type == 1) {
         if(index >= 0 && index < this.prizeClaimed.length) {
            this.prizeClaimed[index] = state;
         }

         this.savePrizeClaims();
      } else if(type == 2) {
         this.claimState = state;
         this.savePrizeClaims();
      }

   }

   /**
    * Stores a row at one-based position 1 to 5, then rewrites all five rows as "name#score" joined
    * by '|' and dispatches event 27; other positions only rewrite and dispatch. A name containing
    * '#' or '|' does not read back through loadRanks.
    */
   public final void setRank(int position, String name, int score) {
      if(position < this.rankNames.length + 1 && position > 0) {
         this.rankNames[position - 1] = name;
         this.rankScores[position - 1] = score;
      }

      String saved = this.rankNames[0] + "#" + this.rankScores[0];
      int count = this.rankScores.length;

      for(int index = 1; index < count; ++index) {
         saved = saved + "|" + this.rankNames[index] + "#" + this.rankScores[index];
      }

      GameManager.getInstance().prefs.putString("324", saved);
      SceneManager.getInstance().dispatchEvent(27, (Object)null);
   }

   /**
    * Stores the three raw strings before parsing, so the constructor applies them again on the
    * next launch.
    */
   public final void saveConfig(String thresholds, String prizes, String prizeRewards) {
      GameManager.getInstance().prefs.putString("326", thresholds);
      GameManager.getInstance().prefs.putString("327", prizes);
      GameManager.getInstance().prefs.putString("328", prizeRewards);
      this.parseConfig(thresholds, prizes, prizeRewards);
   }

   /**
    * Type 1 applies every reward group of day prize index through applyReward, marks it 2 and
    * lists the rewards in a ChartDialog; a malformed group or an index outside the array throws.
    * Type 2 pauses a running EndlessRankPanel, grants a fixed amount for index 5 or 4, shows a
    * confirm text for 1 to 3, and marks the week prize 2 for any index. Both paths save and
    * dispatch event 25.
    */
   public final void givePrize(int index, int type) {
      int rewardCount;
      int rewardIndex;
      if(type == 1) {
         String rewardText = this.prizeData[index];
         String[] rewardParts = rewardText.split("\\|");
         rewardCount = rewardParts.length;
         int[][] rewards = new int[rewardParts.length][3];

         for(rewardIndex = 0; rewardIndex < rewardCount; ++rewardIndex) {
            String[] fields = rewardParts[rewardIndex].split("#");
            int rewardType = Integer.valueOf(fields[0]).intValue();
            int rewardId = Integer.valueOf(fields[1]).intValue();
            int rewardAmount = Integer.valueOf(fields[2]).intValue();
            rewards[rewardIndex][0] = rewardType;
            rewards[rewardIndex][1] = rewardId;
            rewards[rewardIndex][2] = rewardAmount;
            GameManager.getGameState().applyReward(rewardType, rewardId, rewardAmount);
         }

         this.prizeClaimed[index] = 2;
         ChartDialog chartDialog = new ChartDialog();
         chartDialog.showScores(rewards);
         rewardText.replace("#", "\\|");
         AnalyticsTracker.reportEvent("Event_Endless", "Endless_DayPrize", "", "0", rewardText);
      } else if(type == 2) {
         if(EndlessRankPanel.getInstance().isRunning()) {
            EndlessRankPanel.getInstance().pause();
         }

         int[][] weekRewards;
         ChartDialog weekDialog;
         if(index == 5) {
            // Each fixed reward is one {type, id, amount} row, the same layout the type-1 path
            // builds.
            weekRewards = new int[][]{{0, 0, 100000}};
            GameManager.getGameState().applyReward(weekRewards[0][0], weekRewards[0][1], weekRewards[0][2]);
            weekDialog = new ChartDialog();
            weekDialog.showScores(weekRewards);
            AnalyticsTracker.reportEvent("Event_Endless", "Endless_WeekPrize", "", "0", index + "");
         } else if(index == 4) {
            weekRewards = new int[][]{{0, 0, 500000}};
            GameManager.getGameState().applyReward(weekRewards[0][0], weekRewards[0][1], weekRewards[0][2]);
            weekDialog = new ChartDialog();
            weekDialog.showScores(weekRewards);
            AnalyticsTracker.reportEvent("Event_Endless", "Endless_WeekPrize", "", "0", index + "");
         } else if(index > 0 && index < 4) {
            ConfirmDialog.getInstance().show(GameConfig.rankRewardText, 1);
            AnalyticsTracker.reportEvent("Event_Endless", "Endless_WeekPrize", "", "0", index + "");
         }

         this.claimState = 2;
      }

      this.savePrizeClaims();
      SceneManager.getInstance().dispatchEvent(25, (Object)null);
   }

   /**
    * Same row format as setRank, saved under its own key; no event is dispatched.
    */
   public final void setLastRank(int position, String name, int score) {
      if(position < this.lastNames.length + 1 && position > 0) {
         this.lastNames[position - 1] = name;
         this.lastScores[position - 1] = score;
      }

      String saved = this.lastNames[0] + "#" + this.lastScores[0];
      int count = this.lastScores.length;

      for(int index = 1; index < count; ++index) {
         saved = saved + "|" + this.lastNames[index] + "#" + this.lastScores[index];
      }

      GameManager.getInstance().prefs.putString("329", saved);
   }

   /**
    * Indices at or past the end report 0; a negative index throws ArrayIndexOutOfBoundsException.
    */
   public final int getPrizeState(int index) {
      return index < this.prizeClaimed.length?this.prizeClaimed[index]:0;
   }

   /**
    * Requests the week award as award type 2, using rankInput as the index, and only when online.
    */
   public final void claimFreeAward() {
      if(GameManager.checkInternet()) {
         CsManager.getInstance(GameManager.getMainActivity()).getAward(this.rankInput, 2);
      }

   }

   /**
    * Clears only the in-memory totalScore; nothing is saved.
    */
   public final void resetScore(int first, int second) {
      this.totalScore = 0;
   }

   public final String getRankName(int index) {
      return this.rankNames[index];
   }

   /**
    * Reads rows only when the stored string has exactly five '|'-separated entries; an entry
    * without exactly two '#' fields is skipped and keeps its old value. Event 27 is sent in every
    * case.
    */
   public final void loadRanks() {
      String saved = GameManager.getInstance().prefs.getString("324", "");
      String[] entries = saved.split("\\|");
      if(entries.length == this.rankNames.length) {
         int count = entries.length;

         for(int index = 0; index < count; ++index) {
            String[] fields = entries[index].split("#");
            if(fields.length == 2) {
               this.rankNames[index] = fields[0];
               this.rankScores[index] = Integer.valueOf(fields[1]).intValue();
            }
         }
      }

      SceneManager.getInstance().dispatchEvent(27, (Object)null);
   }

   public final int getRankScore(int index) {
      return this.rankScores[index];
   }

   /**
    * Shows rankValue as a number when it is 1 to 50, otherwise GameConfig.notRankedText.
    */
   public final String getLevelText() {
      return this.rankValue > 0 && this.rankValue <= 50?this.rankValue + "":GameConfig.notRankedText;
   }

   /**
    * Same rule, applied to rankInput.
    */
   public final String getStageText() {
      return this.rankInput > 0 && this.rankInput <= 50?this.rankInput + "":GameConfig.notRankedText;
   }

   public final String getLastName(int index) {
      return this.lastNames[index];
   }

   public final int getStage() {
      return this.stage;
   }

   public final int getLastScore(int index) {
      return this.lastScores[index];
   }

   public final int getLastWeekStage() {
      return this.lastWeekStage;
   }

   public final void setRankValue(int rankValue) {
      this.rankValue = rankValue;
   }

   public final int getLevel() {
      return this.level;
   }

   /**
    * Values outside 1 to 50 become -1. Ranks 1 to 5 make the week prize claimable unless it is
    * already 2; anything else resets it to 0. Example: 3 sets claimState to 1, while 12 or 0 set
    * it to 0.
    */
   public final void setRankInput(int rankInput) {
      this.rankInput = rankInput;
      if(this.rankInput <= 0 || this.rankInput > 50) {
         this.rankInput = -1;
      }

      if(this.rankInput < 6 && this.rankInput > 0) {
         if(this.claimState != 2) {
            this.claimState = 1;
            this.savePrizeClaims();
         }
      } else {
         this.claimState = 0;
         this.savePrizeClaims();
      }

   }

   public final int getClaimState() {
      return this.claimState;
   }

   /**
    * Adds amount coins, with a negative amount spending them, scaled by 13 like the stored
    * balance, and refuses when the result would go below zero. Example: stored 26 (two coins),
    * spendCoins(-1) stores 13 and returns true; spendCoins(-3) returns false and changes nothing.
    */
   public final boolean spendCoins(int amount) {
      amount *= 13;
      if(this.coins + amount >= 0) {
         this.coins += amount;
         GameManager.getInstance().prefs.putInt("330", this.coins);
         return true;
      } else {
         return false;
      }
   }

   /**
    * Scans from the last threshold toward the first, skips those already reached, and returns the
    * distance to the first one not reached, or 0 when all are reached. With the default descending
    * list and level 600 it skips 100, 300 and 500 and returns 1000 - 600 = 400.
    */
   public final int getLevelsLeft() {
      int index = this.levelThresholds.length - 1;

      while(true) {
         if(index >= 0) {
            if(this.levelThresholds[index] <= this.level) {
               --index;
               continue;
            }

            index = this.levelThresholds[index] - this.level;
         } else {
            index = 0;
         }

         return index;
      }
   }

   /**
    * Integer division undoes the storage factor of 13.
    */
   public final int getCoinCount() {
      return this.coins / 13;
   }
}
