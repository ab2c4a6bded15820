package com.jallatro.ai;

import com.jallatro.anim.InterpolateAction;

public final class PlayerSpawnEffect extends InterpolateAction
{

  final PlayerUnit owner;

  /**
   * @param unit PlayerUnit that is spawning
   */
  public PlayerSpawnEffect(PlayerUnit unit)
  {
    // Plays once: PlayerShieldSequence runs its fire action after it.
    super(0.0F, 1.0F, 1000L, 1);
    this.owner = unit;
    super.addTarget(unit, 6);
    super.addTarget(unit.gun, 6);
  }

  @Override
  public final String toString()
  {
    return "Player";
  }
}
