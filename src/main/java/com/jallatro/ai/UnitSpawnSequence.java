/*
 * Builds a unit's appearance animation as a one-entry sequence chosen by unit type. BaZi units
 * supply their own timed action, and TuJi units reuse the MACHINE_GUN settings. Every other type
 * uses UNIT_SPAWN with target index 8 on body and gun.
 */
package com.jallatro.ai;

import app.action.ActionSequence;
import com.jallatro.anim.ConfigTable;

import java.util.Objects;

/**
 * 单位出现的动作
 */
public final class UnitSpawnSequence extends ActionSequence
{

  /**
   * The constructor replaces this default Actor with its argument.
   */
  Actor unit = new Actor();

  /**
   * @param unitSpawn The unit to spawn
   */
  public UnitSpawnSequence(Actor unitSpawn)
  {
    this.unit = unitSpawn;
    if (this.unit.data.getType() == UnitType.BaZi)
    {
      // The cast requires every unit whose type is BaZi to be a BaZiUnit; otherwise it throws
      // ClassCastException.
      this.add(((BaZiUnit)this.unit).createTimedSpeedAction());
    }
    else if (unit.data.getType() != UnitType.TuJi)
    {
      TimedSpeedAction anim = new TimedSpeedAction(Objects.requireNonNull(unit), ConfigTable.UNIT_SPAWN.startValue,
          ConfigTable.UNIT_SPAWN.endValue, ConfigTable.UNIT_SPAWN.duration, ConfigTable.UNIT_SPAWN.count,
          ConfigTable.UNIT_SPAWN_SPEED);

      anim.addTarget(unit, 8);
      anim.addTarget(unit.gun, 8);
      this.add(anim);
    }
    else
    {
      // Same settings as UnitMoveSequence's TuJi branch, so machine-gun units use one animation
      // for both spawning and moving.
      TimedSpeedAction anim = new TimedSpeedAction(Objects.requireNonNull(unit), ConfigTable.MACHINE_GUN.startValue,
          ConfigTable.MACHINE_GUN.endValue, ConfigTable.MACHINE_GUN.duration, ConfigTable.MACHINE_GUN.count,
          ConfigTable.MACHINE_GUN_SPEED);

      anim.addTarget(unit, ConfigTable.MACHINE_GUN.index);
      anim.addTarget(unit.gun, 1);
      this.add(anim);
    }
  }
}
