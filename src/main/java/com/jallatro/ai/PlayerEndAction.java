/*
 * Plays the player's down animation on body and gun, then hands control back through the player
 * state. Unlike PlayerRespawnAction, it never touches the death count. The constructor already
 * marks the player as downed (state 1), stops aiming, and hides scene 2 and the RPG model, so
 * these take effect when the action is built rather than when it starts. init plays sound 16, and
 * finish sets the net config state to 2 before calling onFinish.
 */
package com.jallatro.ai;

import app.scene.SceneManager;
import com.jallatro.anim.InterpolateAction;
import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;
import com.jallatro.ui.stage.BattleScene;

/**
 * 玩家倒地后直接复活的动作
 */
public final class PlayerEndAction extends InterpolateAction
{

  final PlayerUnit owner;

  /**
   * @param player 玩家
   */
  public PlayerEndAction(PlayerUnit player)
  {
    super(0.0F, 0.92F, 3000L, 1);
    this.owner = player;
    super.addTarget(player, 7);
    super.addTarget(player.gun, 7);
    this.owner.state = 1;
    GameManager.getPlayerState().stopAim(false);
    BattleScene bs = (BattleScene)SceneManager.getInstance().getScene(2);
    bs.setHidden(true);
    this.owner.rpgModel.setVisibility(false);
  }

  @Override
  public final void init()
  {
    MusicManager.playSoundThrottled(16);
    super.init();
  }

  @Override
  public final void finish()
  {
    this.owner.rpgModel.setVisibility(false);
    GameManager.getNetConfig().state = 2;
    GameManager.getPlayerState().onFinish();
    super.finish();
  }

  @Override
  public final String toString()
  {
    return "Player";
  }
}
