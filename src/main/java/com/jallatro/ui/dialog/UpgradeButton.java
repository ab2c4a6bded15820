/*
 * Guide upgrade button at 658,66. A tap plays sound 54 and upgrades the current gun once when its
 * level is under 2 and the coins cover the cost, then shows the next level's cost on the guide's
 * money counter. It then checks again and, when the level is 2 or more or the coins fall short,
 * ends the step. The message dialog and grey layer come up, the second hand and tip label go away,
 * the button hides itself and the scene's guide state is set to 0 and saved.
 */
package com.jallatro.ui.dialog;

import app.action.ActionRunner;
import app.scene.Button2;
import app.scene.NumberSprite;
import app.scene.TextNode;
import com.jallatro.audio.MusicManager;
import com.jallatro.gameplay.GameProgress;
import com.jallatro.gameplay.GunLevels;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

final class UpgradeButton extends Button2 {
   final GuideController owner;

   UpgradeButton(GuideController owner, String text, float x, float y) {
      super(text, 658.0F, 66.0F);
      this.owner = owner;
   }

   @Override
   public final boolean onClick() {
      GameProgress progress = GameManager.getGameState();
      MusicManager.playSoundThrottled(54);

      progress.getLevelHelper();
      // The level check below reads spawnRules[gun][0] and treats a negative value as 0, so a
      // level of -1 still passes the under-2 test.
      int gun = progress.getCurrentGun();
      // 当前枪械等级低于2级且金币足够时升级
      if ((GameConfig.spawnRules[gun][0] >= 0 ? GameConfig.spawnRules[gun][0] : 0) < 2
         && GameConfig.unitStats[0][GameConfig.spawnRules[0][0] + 1][0] <= GameManager.getGameState().getCoins()) {
		// 花钱升级
         progress.getLevelHelper().tryUpgradeOne(progress.getCurrentGun());
         NumberSprite counter = this.owner.moneyCounter;
         progress.getLevelHelper();
         counter.setValue(GunLevels.getNextLevelCost(progress.getCurrentGun()));
      }

      progress.getLevelHelper();
      gun = progress.getCurrentGun();
      // Because this check runs after the upgrade, one tap from level 1 can both upgrade and end
      // the step when the upgrade brings the level to 2.
      if (2 <= (GameConfig.spawnRules[gun][0] >= 0 ? GameConfig.spawnRules[gun][0] : 0) || GameConfig.unitStats[0][GameConfig.spawnRules[0][0] + 1][0] > GameManager.getGameState().getCoins()) {
         this.owner.dialog.setVisible(true);
         // The tap hint stays hidden, so the dialog only shows the message.
         this.owner.dialog.hintText.setVisible(false);
         this.owner.greyLayer.setEnabledRecursive(true);
         this.owner.greyLayer.setVisible(true);
         this.owner.secondGuideHand.setVisible(false);
         TextNode hand = this.owner.secondGuideHand;
         ActionRunner.getInstance().stopActions(hand);
         this.owner.tipLabel.setVisible(false);
         this.setVisible(false);
         this.setEnabledRecursive(false);
			 GuideController.setState(this.owner, GameConfig.currentSceneId, this.owner.stateTable, 0);
			 this.owner.saveConfig();
      }

      return true;
   }
}
