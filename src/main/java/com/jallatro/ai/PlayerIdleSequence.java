/*
 * Sequence that plays a PlayerSpawnEffect and then an interpolation on player and gun whose length
 * is the level helper's reload duration, so that step's length follows the current level.
 * requireNonNull makes a null unit fail with NullPointerException before unit.gun is read.
 */
package com.jallatro.ai;

import app.action.ActionSequence;
import com.jallatro.anim.InterpolateAction;
import com.jallatro.main.GameManager;

import java.util.Objects;

public final class PlayerIdleSequence extends ActionSequence
{

  final PlayerUnit owner;

  /**
   * @param unit 玩家
   */
  public PlayerIdleSequence(PlayerUnit unit)
  {
    super();
    this.owner = unit;
    PlayerSpawnEffect spe = new PlayerSpawnEffect(Objects.requireNonNull(unit));
    super.add(spe);
    InterpolateAction anim = new InterpolateAction(0.0F, 1.0F,
        GameManager.getInstance().gameState.getLevelHelper().getReloadDuration(), 1);

    anim.addTarget(unit, 2);
    anim.addTarget(unit.gun, 2);
    super.add(anim);
  }

  @Override
  public final String toString()
  {
    return "Player";
  }
}
