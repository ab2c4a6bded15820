/*
 * Short firing animation on the player and RPG model that starts an RPG shot. Building it shows
 * the RPG model, removes the RPGFire timer and disables scene 2's controls. init turns the player
 * toward the camera direction, and finish calls onRpgFired on the player state. update advances
 * only while the player state's stage is 1; in any other stage the action does not progress.
 */
package com.jallatro.ai;

import app.action.ActionEvent;
import app.scene.SceneManager;
import com.jallatro.anim.InterpolateAction;
import com.jallatro.main.GameManager;
import com.jallatro.ui.stage.BattleScene;

/**
 * 玩家的rpg开火动作
 */
public final class PlayerRpgFireAction extends InterpolateAction
{

  final PlayerUnit owner;

  /**
   * 构造玩家发射rpg的动作
   * @param unit 玩家
   */
  public PlayerRpgFireAction(PlayerUnit unit)
  {
    super(0.8F, 1.0F, 200L, 1);
    this.owner = unit;
    super.addTarget(unit, 15);
    super.addTarget(unit.rpgModel, 1);
    unit.rpgModel.setVisibility(true);
    GameManager.getPlayerState().clock.removeTimer("RPGFire");
    GameManager.getPlayerState();
    BattleScene bs = (BattleScene)SceneManager.getInstance().getScene(2);
    // Scene 2 may be absent, in which case disabling is skipped; RpgHitListener re-enables it on a
    // hit.
    if (bs != null)
    {
      bs.setEnabledRecursive(false);
    }
  }

  /**
   * 只有玩家状态的模式为1时才推进动作
   * @param ms 毫秒数
   * @param invoker
   */
  @Override
  public final void update(long ms, ActionEvent invoker)
  {
    if (GameManager.getPlayerState().getStage() != 1)
    {
      if (this.owner.aimingEnabled)
      {
      }
    }
    else
    {
      super.update(ms, invoker);
    }
  }

  @Override
  public final void init()
  {
    super.init();
    this.owner.faceTarget(GameManager.getPlayerState().camera.camera.getDirection(), 0.0F);
  }

  @Override
  public final void finish()
  {
    super.finish();
    GameManager.getPlayerState().onRpgFired();
  }

  @Override
  public final String toString()
  {
    return "Player";
  }
}
