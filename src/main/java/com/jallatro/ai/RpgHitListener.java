/*
 * Collidable projectile started at PlayerApexAim's aim point. On a hit it queues a grenade from
 * the player's center and hands control back to the player.
 */
package com.jallatro.ai;

import com.threed.jpct.SimpleVector;
import com.jallatro.main.GameManager;
import com.jallatro.projectile.CollidableProjectile;
import com.jallatro.ui.stage.BattleScene;
import com.jallatro.weapon.Grenade;
import com.jallatro.weapon.GrenadeMode;
import app.scene.SceneManager;

final class RpgHitListener extends CollidableProjectile
{
  final PlayerApexAim owner;
  int hitCount = 0;

  RpgHitListener(PlayerApexAim apex, SimpleVector start, SimpleVector end)
  {
    super(start, null);
    this.owner = apex;
  }

  @Override
  public void onHit(SimpleVector mPosition, SimpleVector normal, boolean sky)
  {
    this.hitCount++;
    // Only the first hit creates a grenade. A sky hit uses the surface normal in Sky mode and also
    // disables aiming; any other hit aims at the hit position in Normal mode.
    if (this.hitCount == 1)
    {
      if (sky)
      {
        this.owner.owner.aimingEnabled = false;
        Grenade attackGrenade = new Grenade(this.owner.owner.getCenter(),
            normal, GrenadeMode.Sky);
        GameManager.getPlayerState().stage.actionQueue.enqueue(attackGrenade);
      }
      else
      {
        Grenade attackGrenade = new Grenade(this.owner.owner.getCenter(), mPosition, GrenadeMode.Normal);
        GameManager.getPlayerState().stage.actionQueue.enqueue(attackGrenade);
      }
    }

    // Everything from here runs on every hit, not just the first: the reward call, the player
    // state resets, and re-enabling scene 2, which PlayerRpgFireAction disabled.
    GameManager.getGameState().applyReward(1, 1, -1);
    GameManager.getPlayerState().setState(0);
    GameManager.getPlayerState().stopAim(false);
    GameManager.getPlayerState().reset();
    GameManager.getPlayerState().setInputEnabled(true);

    GameManager.getPlayerState();
    BattleScene bs = (BattleScene)SceneManager.getInstance().getScene(2);
    if (bs != null)
    {
      bs.setEnabledRecursive(true);
    }
  }
}
