/*
 * Drives the player's RPG throw as an interpolated action on the player body and its RPG model,
 * sampling the player's center each step. init stamps the shot start time and sets the height
 * baseline. onStep launches one RpgHitListener projectile from the center once the center's y
 * jumps past the last recorded value. finish stamps the end time and derives the shot duration
 * from the two stamps.
 */
package com.jallatro.ai;

import android.util.Log;

import com.threed.jpct.SimpleVector;
import com.jallatro.anim.InterpolateAction;
import com.jallatro.main.GameManager;
import com.jallatro.weapon.Grenade;

/**
 * 玩家RPG射击的飞行动作, 到达最高点时发出碰撞检测
 */
public final class PlayerApexAim extends InterpolateAction
{

  final PlayerUnit owner;

  Grenade target = null;
  private double lastHeight = 0f;
  private double height = 0f;
  private boolean reached = false;
  /**
   * 玩家当前的中心点
   */
  private SimpleVector aimPoint;

  /**
   * @param unit 玩家
   */
  public PlayerApexAim(PlayerUnit unit)
  {
    super(0.0F, 1.0F, 500L, 1);
    this.owner = unit;
    this.aimPoint = unit.getCenter();
    super.addTarget(unit, 16);
    super.addTarget(unit.rpgModel, 2);
  }

  @Override
  public final void onStep()
  {
    super.onStep();
    this.aimPoint = this.owner.getCenter();
    // The test compares against the previous recorded y plus 0.2. With lastHeight 10.0, a y of
    // 10.1 passes and is recorded; a later y of 10.35 is not below 10.3, so it triggers the
    // launch.
    height = aimPoint.y;
    // 高度仍在上升时记录, 否则视为到达最高点
    if (height < (lastHeight + 0.2f))
    {
      lastHeight = height;
    }
    else if (!reached)
    {
      RpgHitListener hitListener = new RpgHitListener(this, aimPoint, null);
      GameManager.getPlayerState().stage.uiController.addProjectile(hitListener);
      //RPG模型消失
      this.owner.rpgModel.setVisibility(false);
      Log.v("SLH", "到了最高点RPG");
      Log.v("SLPOS", "WBPOSRPG--" + this.owner.rpgModel.getTransformedCenter());
      Log.v("SLPOS", "AIPOSRPG--" + this.aimPoint);
      // reached stops later steps from adding a second projectile and hiding the model again.
      reached = true;
    }
  }

  @Override
  public final void init()
  {
    super.init();

    this.owner.shotStartTime = GameManager.getPlayerState().clock.getTotalTime();
    this.owner.faceTarget(GameManager.getPlayerState().camera.camera.getDirection(), 0.0F);
    this.owner.gun.setVisibility(false);
    // Seeding with the launch height makes the first onStep compare against where the throw began
    // rather than against 0.
    this.lastHeight = this.owner.getCenter().y;
  }

  @Override
  public final void finish()
  {
    super.finish();
    this.owner.shotEndTime = GameManager.getPlayerState().clock.getTotalTime();
    // Example: a start of 1200 and an end of 1700 give a duration of 500 clock units.
    this.owner.shotDuration = this.owner.shotEndTime - this.owner.shotStartTime;
    this.owner.rpgModel.setVisibility(false);
  }

  @Override
  public final String toString()
  {
    return "Player";
  }
}
