/*
 * Fire animation step that passes every constructor argument straight to ActivatedSpeedAction.
 * Each step locks the camera and marks the player as firing before advancing. finish clears the
 * flag, stops the current sound effect and sends event 4 to the current scene.
 */
package com.jallatro.ai;

import app.scene.SceneManager;
import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;

public final class PlayerFireAction extends ActivatedSpeedAction
{

  final PlayerUnit owner8;

  /**
   * @param unit 玩家
   * @param from
   * @param to
   * @param duration
   * @param time
   * @param speed
   * @param enabled
   */
  public PlayerFireAction(PlayerUnit unit, float from, float to, long duration, int time, float speed,
      boolean enabled)
  {
    super(unit, from, to, duration, time, speed, enabled);
    this.owner8 = unit;
  }

  @Override
  public final void onStep()
  {
    // The lock is reapplied on every step, so the camera stays locked for the whole animation.
    GameManager.getPlayerState().camera.setLocked(true);
    this.owner8.firing = true;
    super.onStep();
  }

  @Override
  public final void finish()
  {
    this.owner8.firing = false;
    super.finish();
    this.owner8.firing = false;
    GameManager.getPlayerState();
    MusicManager.stopEffect(MusicManager.currentSoundId);
    SceneManager.getInstance().getCurrentScene().onEvent(4, null);
  }

  @Override
  public final String toString()
  {
    return "Player";
  }
}
