/*
 * Keeps the player's gameplay counters for mission and PvP play, saves them as one string and
 * answers quest queries by key. Item uses arrive through recordItemUse, which raises a per-round,
 * a bonus and a total counter for the item, plus a shared roundItemUses tally. Each record method
 * for a match result raises its own counter and folds the current BattleStats from GameManager
 * into the kill and streak counters. It then saves everything through reportStats, re-sorts the
 * quest screen, and finally clears the per-round counters with resetRound. queryStat reads the
 * tracker that the game state's getStats returns, so it sees whatever those calls have built up.
 */
package com.jallatro.gameplay;

import com.jallatro.analytics.AnalyticsTracker;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.Prefs;
import com.jallatro.ui.dialog.QuestScreen;
import com.jallatro.pvp.PvpHonorManager;

public final class StatsTracker {
   /**
    * Largest mission item-use count for one round, taken from roundItemUses in updatePveStats and
    * cleared again by resetRound.
    */
   public int maxStreak;
   public int missionMedkits;
   /**
    * Raised together with missionMedkits but left alone by resetRound, so it keeps counting across
    * rounds; queryStat uses it as the medkit part of the item sums.
    */
   public int missionCrates;
   public int missionMedkitsTotal;
   public int missionRpgs;
   /**
    * The Bonus counters in both modes are raised with the per-round counters but are never cleared
    * here, and queryStat sums them for the item keys.
    */
   public int missionRpgBonus;
   public int missionRpgsTotal;
   public int missionArmorPiercing;
   public int missionArmorBonus;
   public int missionArmorTotal;
   public int missionEnergySwords;
   public int missionSwordBonus;
   public int missionEnergySwordsTotal;
   /**
    * PvP counterpart of maxStreak, set in updatePvpStats and cleared by resetRound.
    */
   public int roundMaxStreak;
   public int pvpMedkits;
   public int pvpMedkitBonus;
   public int pvpMedkitsTotal;
   public int pvpRpgs;
   public int pvpRpgBonus;
   public int pvpRpgsTotal;
   public int pvpArmorPiercing;
   public int pvpArmorBonus;
   public int pvpArmorTotal;
   public int pvpEnergySwords;
   public int pvpSwordBonus;
   public int pvpEnergySwordsTotal;
   public int killCount;
   public int killTotal;
   public int bombCount;
   public int bombTotal;
   public int pveKills;
   public int pveKillsTotal;
   public int pveBombs;
   public int pveBombsTotal;
   public int pveSilentKills;
   public int pveSilentKillsTotal;
   public int pveComboKills;
   public int pveComboKillsMax;
   public int pveComboBombs;
   public int pveComboBombsMax;
   public int pvpDefeats;
   public int pvpDefeatsTotal;
   public int pvpWins;
   public int pvpWinsTotal;
   public int pvpKills;
   public int pvpKillsTotal;
   public int pvpHeadshots;
   public int pvpReserved;
   public int pvpHeadshotsTotal;
   /**
    * Not changed anywhere in this class; it is only saved by reportStats and returned for the
    * honor key.
    */
   public int pvpHonor;
   public int pvpExtra;
   public int weaponUpgrades;
   /**
    * Item uses summed over all item types since the last resetRound, in either mode; the update
    * methods read it before it is cleared.
    */
   private int roundItemUses;
   /**
    * Supplies levelStars, which queryStat scans with rows 0, 1 and 2 as the three clear tracks.
    */
   final GameProgress levelData;

   /**
    * Every counter starts at zero; nothing is read back from key "252" here.
    */
   public StatsTracker(GameProgress progress) {
      this.levelData = progress;
      this.maxStreak = 0;
      this.missionMedkits = 0;
      this.missionCrates = 0;
      this.missionMedkitsTotal = 0;
      this.missionRpgs = 0;
      this.missionRpgBonus = 0;
      this.missionRpgsTotal = 0;
      this.missionArmorPiercing = 0;
      this.missionArmorBonus = 0;
      this.missionArmorTotal = 0;
      this.missionEnergySwords = 0;
      this.missionSwordBonus = 0;
      this.missionEnergySwordsTotal = 0;
      this.roundMaxStreak = 0;
      this.pvpMedkits = 0;
      this.pvpMedkitBonus = 0;
      this.pvpMedkitsTotal = 0;
      this.pvpRpgs = 0;
      this.pvpRpgBonus = 0;
      this.pvpRpgsTotal = 0;
      this.pvpArmorPiercing = 0;
      this.pvpArmorBonus = 0;
      this.pvpArmorTotal = 0;
      this.pvpEnergySwords = 0;
      this.pvpSwordBonus = 0;
      this.pvpEnergySwordsTotal = 0;
      this.killCount = 0;
      this.killTotal = 0;
      this.bombCount = 0;
      this.bombTotal = 0;
      this.pveKills = 0;
      this.pveKillsTotal = 0;
      this.pveBombs = 0;
      this.pveBombsTotal = 0;
      this.pveSilentKills = 0;
      this.pveSilentKillsTotal = 0;
      this.pveComboKills = 0;
      this.pveComboKillsMax = 0;
      this.pveComboBombs = 0;
      this.pveComboBombsMax = 0;
      this.pvpDefeats = 0;
      this.pvpDefeatsTotal = 0;
      this.pvpWins = 0;
      this.pvpWinsTotal = 0;
      this.pvpKills = 0;
      this.pvpKillsTotal = 0;
      this.pvpHeadshots = 0;
      this.pvpReserved = 0;
      this.pvpHeadshotsTotal = 0;
      this.pvpHonor = 0;
      this.pvpExtra = 0;
      this.weaponUpgrades = 0;
      this.roundItemUses = 0;
   }

   /**
    * Maps a quest key to a number. Keys with the "pve" prefix are resolved first into pveValue.
    * The second chain then handles the other keys, and a key matching nothing there falls back to
    * pveValue, so an unknown key yields 0 rather than -1. Keys are compared with key.equals, so a
    * null key throws NullPointerException.
    */
   public static int queryStat(String key) {
      int result = -1;
      // Reads the tracker the game state holds, not some caller's instance, since the method is
      // static.
      StatsTracker stats = GameManager.getGameState().getStats();
      int pveValue = 0;
      if(key.equals("pve击杀")) {
         pveValue = stats.pveKills;
      } else if(key.equals("pve爆头")) {
         pveValue = stats.pveBombs;
      } else if(key.equals("pve道具")) {
         // Built from Bonus counters that resetRound leaves alone, so the sum grows across rounds.
         pveValue = stats.missionCrates + stats.missionRpgBonus + stats.missionArmorBonus + stats.missionSwordBonus;
      } else if(key.equals("pve连杀")) {
         pveValue = stats.pveComboKills;
      } else if(key.equals("pve静默击杀")) {
         pveValue = stats.pveSilentKills;
      } else if(key.equals("pve爆头连杀")) {
         pveValue = stats.pveComboBombs;
      }

      if(key.equals("击杀")) {
         // Adds the kill counters of both modes.
         result = stats.pveKills + stats.pvpKills;
      } else if(key.equals("爆头")) {
         result = stats.pveBombs + stats.pvpHeadshots;
      } else if(key.equals("道具")) {
         result = stats.missionCrates + stats.missionRpgBonus + stats.missionArmorBonus + stats.missionSwordBonus + stats.pvpMedkitBonus + stats.pvpRpgBonus + stats.pvpArmorBonus + stats.pvpSwordBonus;
      } else if(key.equals("连杀")) {
         result = stats.pveComboKills;
      } else if(key.equals("pvp胜利")) {
         result = stats.pvpWins;
      } else if(key.equals("pvp爆头")) {
         result = stats.pvpHeadshots;
      } else if(key.equals("pvp道具")) {
         result = stats.pvpMedkitBonus + stats.pvpRpgBonus + stats.pvpArmorBonus + stats.pvpSwordBonus;
      } else if(key.equals("单场pvp道具")) {
         // Returns roundMaxStreak, the largest PvP round item-use count as set in updatePvpStats.
         result = stats.roundMaxStreak;
      } else if(key.equals("pvp荣誉")) {
         result = stats.pvpHonor;
      } else if(key.equals("单场pvp穿甲弹")) {
         result = stats.pvpArmorPiercing;
      } else if(key.equals("单场pvp手雷")) {
         result = stats.pvpRpgs;
      } else if(key.equals("单场pvp医疗包")) {
         result = stats.pvpMedkits;
      } else if(key.equals("单场pvp能量剂")) {
         result = stats.pvpEnergySwords;
      } else if(key.equals("单场pvp爆头")) {
         // Reads the live BattleStats value for the current battle instead of a stored counter.
         result = GameManager.getGameData().headShotKills;
      } else if(key.equals("强化枪械")) {
         result = stats.weaponUpgrades;
      } else if(key.equals("击杀总数")) {
         result = stats.pveKillsTotal + stats.pvpKillsTotal;
      } else if(key.equals("爆头总数")) {
         result = stats.pveBombsTotal + stats.pvpHeadshotsTotal;
      } else if(key.equals("静默击杀总数")) {
         result = stats.pveSilentKillsTotal;
      } else if(key.equals("过关")) {
         // number of leading cleared levels (negative entries mark locked levels)
         for(int level = 0; level < stats.levelData.levelStars[0].length && stats.levelData.levelStars[0][level] >= 0; ++level) {
            result = level;
         }

         // The loop leaves result at the last index of the unbroken run of non-negative entries
         // from index 0, and the increment turns that into a count: for row [2, 0, -1, 5] the loop
         // stops at index 2 with result 1, giving 2. If entry 0 is negative or the row is empty,
         // result stays -1 and the count is 0.
         ++result;
      } else if(key.equals("困难过关")) {
         // Same count over row 1, and below over row 2; the bound uses row 0's length, so these
         // rows must be at least that long.
         for(int level = 0; level < stats.levelData.levelStars[0].length && stats.levelData.levelStars[1][level] >= 0; ++level) {
            result = level;
         }

         ++result;
      } else if(key.equals("噩梦过关")) {
         for(int level = 0; level < stats.levelData.levelStars[0].length && stats.levelData.levelStars[2][level] >= 0; ++level) {
            result = level;
         }

         ++result;
      } else if(key.equals("解锁枪械数")) {
         GameManager.getGameState().getLevelHelper();
         result = GunLevels.getUnlockedCount();
      } else if(key.equals("解锁5星枪械数")) {
         GameManager.getGameState().getLevelHelper();
         result = 0;

         // Counts spawnRules rows whose first entry is 4.
         for(int index = 0; index < GameConfig.spawnRules.length; ++index) {
            if(GameConfig.spawnRules[index][0] == 4) {
               ++result;
            }
         }
      } else if(key.equals("角色等级")) {
         result = GameManager.getGameState().getLevel();
      } else if(key.equals("收集星星")) {
         result = 0;

         // Star values map to counts: 1 adds one, 3 adds two and 7 adds three, while any other
         // value, negatives included, adds nothing. For example a row [7, 3, -1] adds 5. Column
         // bounds come from row 0 for every row.
         for(int row = 0; row < stats.levelData.levelStars.length; ++row) {
            for(int col = 0; col < stats.levelData.levelStars[0].length; ++col) {
               if(1 == stats.levelData.levelStars[row][col]) {
                  ++result;
               }

               if(3 == stats.levelData.levelStars[row][col]) {
                  result = result + 2;
               }

               if(7 == stats.levelData.levelStars[row][col]) {
                  result += 3;
               }
            }
         }
      } else if(key.equals("pvp胜利总数")) {
         result = stats.pvpWinsTotal;
      } else if(key.equals("使用医疗包总数")) {
         result = stats.missionMedkitsTotal + stats.pvpMedkitsTotal;
      } else if(key.equals("使用rpg总数")) {
         result = stats.missionRpgsTotal + stats.pvpRpgsTotal;
      } else if(key.equals("使用能量剂总数")) {
         result = stats.missionEnergySwordsTotal + stats.pvpEnergySwordsTotal;
      } else if(key.equals("使用穿甲弹总数")) {
         result = stats.missionArmorTotal + stats.pvpArmorTotal;
      } else if(key.equals("使用手雷总数")) {
         result = stats.missionRpgsTotal + stats.pvpRpgsTotal;
      } else {
         // Reached for pve keys and for unknown keys, where pveValue is still 0.
         result = pveValue;
      }

      return result;
   }

   private void updatePveStats() {
      BattleStats battle = GameManager.getGameData();
      // One-shot and headshot kills both count as kills; headshot kills are also added to the bomb
      // counters.
      this.pveKills += battle.oneShotKills + battle.headShotKills;
      this.pveKillsTotal += battle.oneShotKills + battle.headShotKills;
      this.pveBombs += battle.headShotKills;
      this.pveBombsTotal += battle.headShotKills;
      this.pveSilentKills += battle.silentKills;
      this.pveSilentKillsTotal += battle.silentKills;
      // pveComboKills is not cleared by resetRound, so it already keeps a running max.
      // pveComboKillsMax then takes the larger of the two: with 4 stored and a battle max of 6,
      // both become 6.
      this.pveComboKills = this.pveComboKills > battle.maxOneShotKills?this.pveComboKills:battle.maxOneShotKills;
      this.pveComboKillsMax = this.pveComboKills > this.pveComboKillsMax?this.pveComboKills:this.pveComboKillsMax;
      this.pveComboBombs = this.pveComboBombs > battle.maxHeadShotKills?this.pveComboBombs:battle.maxHeadShotKills;
      this.pveComboBombsMax = this.pveComboBombsMax > this.pveComboBombs?this.pveComboBombsMax:this.pveComboBombs;
      // maxStreak takes the larger of itself and roundItemUses. resetRound clears maxStreak
      // afterwards together with roundItemUses, so the item-use count is kept per round.
      this.maxStreak = this.maxStreak > this.roundItemUses?this.maxStreak:this.roundItemUses;
      // Saves before the caller runs resetRound, so the stored string still holds this round's
      // per-round counters.
      this.reportStats();
      QuestScreen.getInstance().sortQuests();
   }

   private void updatePvpStats() {
      BattleStats battle = GameManager.getGameData();
      this.pvpKills += battle.oneShotKills + battle.headShotKills;
      this.pvpKillsTotal += battle.oneShotKills + battle.headShotKills;
      this.pvpHeadshots += battle.headShotKills;
      this.pvpHeadshotsTotal += battle.headShotKills;
      // roundItemUses includes uses from both branches of recordItemUse, not only PvP ones.
      this.roundMaxStreak = this.roundMaxStreak > this.roundItemUses?this.roundMaxStreak:this.roundItemUses;
      this.reportStats();
      QuestScreen.getInstance().sortQuests();
   }

   // Stores the counters as a '#'-separated string under preference key "252".
   public final void reportStats() {
      // Joins the counters with '#' and no trailing separator after the last value, so a reader
      // can split on '#' and index each slot by position.
      String data = this.roundMaxStreak + "#";
      data = data + this.pvpMedkits + "#";
      data = data + this.pvpMedkitBonus + "#";
      data = data + this.pvpMedkitsTotal + "#";
      data = data + this.pvpRpgs + "#";
      data = data + this.pvpRpgBonus + "#";
      // Field order here is the stored record layout; adding, removing or reordering a field
      // shifts every later slot for whatever reads key "252" back. missionEnergySwordsTotal comes
      // last, after the fields that older saves hold.
      data = data + this.pvpRpgsTotal + "#";
      data = data + this.pvpArmorPiercing + "#";
      data = data + this.pvpArmorBonus + "#";
      data = data + this.pvpArmorTotal + "#";
      data = data + this.pvpEnergySwords + "#";
      data = data + this.pvpSwordBonus + "#";
      data = data + this.pvpEnergySwordsTotal + "#";
      data = data + this.maxStreak + "#";
      data = data + this.missionMedkits + "#";
      data = data + this.missionCrates + "#";
      data = data + this.missionMedkitsTotal + "#";
      data = data + this.missionRpgs + "#";
      data = data + this.missionRpgBonus + "#";
      data = data + this.missionRpgsTotal + "#";
      data = data + this.missionArmorPiercing + "#";
      data = data + this.missionArmorBonus + "#";
      data = data + this.missionArmorTotal + "#";
      data = data + this.missionEnergySwords + "#";
      data = data + this.missionSwordBonus + "#";
      data = data + this.killCount + "#";
      data = data + this.killTotal + "#";
      data = data + this.bombCount + "#";
      data = data + this.bombTotal + "#";
      data = data + this.pveKills + "#";
      data = data + this.pveKillsTotal + "#";
      data = data + this.pveBombs + "#";
      data = data + this.pveBombsTotal + "#";
      data = data + this.pveSilentKills + "#";
      data = data + this.pveSilentKillsTotal + "#";
      data = data + this.pveComboKills + "#";
      data = data + this.pveComboKillsMax + "#";
      data = data + this.pveComboBombs + "#";
      data = data + this.pveComboBombsMax + "#";
      data = data + this.pvpDefeats + "#";
      data = data + this.pvpDefeatsTotal + "#";
      data = data + this.pvpWins + "#";
      data = data + this.pvpWinsTotal + "#";
      data = data + this.pvpKills + "#";
      data = data + this.pvpKillsTotal + "#";
      data = data + this.pvpHeadshots + "#";
      data = data + this.pvpHeadshotsTotal + "#";
      data = data + this.pvpHonor + "#";
      data = data + this.pvpExtra + "#";
      data = data + this.weaponUpgrades + "#";
      data = data + this.missionEnergySwordsTotal;
      // Each call overwrites the whole record under this key.
      Prefs.putString("252", data);
   }

   /**
    * Item use is recorded only while GameConfig.currentSceneId is 2. Otherwise the call does
    * nothing: no counters change, nothing is persisted and no analytics event is sent. An itemType
    * outside 0 to 3 changes no per-item counter but still adds to roundItemUses and still triggers
    * the report.
    */
   public final void recordItemUse(int itemType, int count) {
      if(2 == GameConfig.currentSceneId) {
         if(GameManager.getPlayerState().isPvp()) {
            switch(itemType) {
            case 0:
               // Each case adds count to three counters: per-round, bonus and total. For itemType
               // 1 with count 2, pvpRpgs, pvpRpgBonus, pvpRpgsTotal and roundItemUses each rise by
               // 2. count is not checked, so a negative value lowers them.
               this.pvpMedkits += count;
               this.pvpMedkitBonus += count;
               this.pvpMedkitsTotal += count;
               break;
            case 1:
               this.pvpRpgs += count;
               this.pvpRpgBonus += count;
               this.pvpRpgsTotal += count;
               break;
            case 2:
               this.pvpArmorPiercing += count;
               this.pvpArmorBonus += count;
               this.pvpArmorTotal += count;
               break;
            case 3:
               this.pvpEnergySwords += count;
               this.pvpSwordBonus += count;
               this.pvpEnergySwordsTotal += count;
            }

            this.roundItemUses += count;
            // Only the PvP branch refreshes the honor task.
            PvpHonorManager.getInstance().refreshTask();
            // The last label is the item type as text, for example "2".
            AnalyticsTracker.reportEvent("Event_ItemUse", "Game_Pvp", "", "0", "" + itemType);
         } else {
            switch(itemType) {
            case 0:
               this.missionMedkits += count;
               this.missionCrates += count;
               this.missionMedkitsTotal += count;
               break;
            case 1:
               this.missionRpgs += count;
               this.missionRpgBonus += count;
               this.missionRpgsTotal += count;
               break;
            case 2:
               this.missionArmorPiercing += count;
               this.missionArmorBonus += count;
               this.missionArmorTotal += count;
               break;
            case 3:
               this.missionEnergySwords += count;
               this.missionSwordBonus += count;
               this.missionEnergySwordsTotal += count;
            }

            this.roundItemUses += count;
            // The last label joins map, stage and item type with '|', so map 1, stage 3 and item 2
            // give "1|3|2".
            AnalyticsTracker.reportEvent("Event_ItemUse", "Game_Mission", "", "0", (int) GameManager.getGameState().getMapIndex() + "|" + GameManager.getGameState().getStageIndex() + "|" + itemType);
         }

         // Both modes save the full record and re-sort quests after every recorded use.
         this.reportStats();
         QuestScreen.getInstance().sortQuests();
      }

   }

   /**
    * Clears only the per-round item counters, roundItemUses and both streak maxima. Bonus
    * counters, totals and kill counters keep their values.
    */
   public final void resetRound() {
      this.missionMedkits = 0;
      this.missionRpgs = 0;
      this.missionArmorPiercing = 0;
      this.missionEnergySwords = 0;
      this.maxStreak = 0;
      this.pvpMedkits = 0;
      this.pvpRpgs = 0;
      this.pvpArmorPiercing = 0;
      this.pvpEnergySwords = 0;
      this.roundMaxStreak = 0;
      this.roundItemUses = 0;
   }

   /**
    * Order matters here: the update reads roundItemUses and saves before resetRound clears it.
    * Swapping the last two calls would fold 0 into the streak maximum. The zeroed per-round
    * counters are not written to key "252" until the next reportStats call.
    */
   public final void recordPveBomb() {
      ++this.bombCount;
      ++this.bombTotal;
      this.updatePveStats();
      this.resetRound();
   }

   /**
    * Same sequence as recordPveBomb, raising the kill counters instead.
    */
   public final void recordPveKill() {
      ++this.killCount;
      ++this.killTotal;
      this.updatePveStats();
      this.resetRound();
   }

   /**
    * A PvP win raises the win counters, then runs the same update, save and reset sequence through
    * updatePvpStats.
    */
   public final void recordPvpWin() {
      ++this.pvpWins;
      ++this.pvpWinsTotal;
      this.updatePvpStats();
      this.resetRound();
   }

   /**
    * A PvP loss follows the same path as a win but raises the defeat counters.
    */
   public final void recordPvpLoss() {
      ++this.pvpDefeats;
      ++this.pvpDefeatsTotal;
      this.updatePvpStats();
      this.resetRound();
   }
}
