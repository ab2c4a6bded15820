/*
 * Sequence of a PlayerSpawnEffect followed by a nested sequence holding one PlayerFireAction on
 * the player and gun. The fire action takes its start, end, duration and count from
 * ConfigTable.PLAYER_FIRE and its speed from PLAYER_FIRE_SPEED. isKB is forwarded as its enabled
 * flag.
 */
package com.jallatro.ai;

import app.action.ActionSequence;
import com.jallatro.anim.ConfigTable;

import java.util.Objects;

public final class PlayerShieldSequence extends ActionSequence
{
  final PlayerUnit owner;

  /**
   * @param unit 玩家
   * @param isKB
   */
  public PlayerShieldSequence(PlayerUnit unit, boolean isKB)
  {
    super();
    this.owner = unit;
    PlayerSpawnEffect spe = new PlayerSpawnEffect(Objects.requireNonNull(unit));
    super.add(spe);
    ActionSequence anim = new ActionSequence();
    PlayerFireAction anim2 = new PlayerFireAction(unit, ConfigTable.PLAYER_FIRE.startValue, ConfigTable.PLAYER_FIRE.endValue,
        ConfigTable.PLAYER_FIRE.duration, ConfigTable.PLAYER_FIRE.count, ConfigTable.PLAYER_FIRE_SPEED, isKB);
    anim2.addTarget(unit, 8);
    anim2.addTarget(unit.gun, 8);
    anim.add(anim2);
    super.add(anim);
  }

  @Override
  public final String toString()
  {
    return "Player";
  }
}
