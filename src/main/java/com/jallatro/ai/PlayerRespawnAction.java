/*
 * Down animation for the player that also counts deaths and decides between game over and carrying
 * on. init stops aiming and plays sound 16. finish hides the RPG model, increments both the unit's
 * and the global death counts, raises scene event 17, and then either ends the game or finishes
 * the player state. Targets are added by PlayerUnit.createAmazingAction.
 */
package com.jallatro.ai;

import app.scene.SceneManager;
import com.jallatro.anim.InterpolateAction;
import com.jallatro.audio.MusicManager;
import com.jallatro.battle.FailReason;
import com.jallatro.main.GameManager;

/**
 * 玩家倒地的动作
 */
public final class PlayerRespawnAction extends InterpolateAction
{

  final PlayerUnit owner;

  /**
   * 参数不使用, 固定为 0.0F, 0.92F, 3000L, 1
   * @param unit 玩家
   */
  public PlayerRespawnAction(PlayerUnit unit, float fromAlpha, float toAlpha, long duration, int time)
  {
    super(0.0F, 0.92F, 3000L, 1);
    this.owner = unit;
  }

  @Override
  public final void onStep()
  {
    super.onStep();
  }

  @Override
  public final void init()
  {
    super.init();
    GameManager.getPlayerState().stopAim(false);
    MusicManager.playSoundThrottled(16);
  }

  /**
   * 增加死亡次数, 次数用完则失败, 否则复活
   */
  @Override
  public final void finish()
  {
    this.owner.rpgModel.setVisibility(false);
    this.owner.deathCount++;
    GameManager.getGameData().deaths++;
    SceneManager.getInstance().getCurrentScene().onEvent(17, null);

    // With maxLives 5, the death that brings deathCount to 5 ends the game with HpUnderZero;
    // deaths one to four call onFinish instead.
    if (this.owner.deathCount >= this.owner.maxLives)
    {
      GameManager.getPlayerState().endGame(FailReason.HpUnderZero);
    }
    else
    {
      GameManager.getPlayerState().onFinish();
    }
    super.finish();
  }

  @Override
  public final String toString()
  {
    return "Player";
  }
}
