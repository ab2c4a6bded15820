/*
 * One-entry sequence that moves a unit with a TimedSpeedAction configured from ConfigTable.
 * Machine-gun units (TuJi) use the MACHINE_GUN entry and its index for the body. Every other type
 * uses UNIT_MOVE with index 3 on body and gun.
 */
package com.jallatro.ai;

import app.action.ActionSequence;
import com.jallatro.anim.ConfigTable;

import java.util.Objects;

/**
 * 单位移动的动作
 */
public final class UnitMoveSequence  extends ActionSequence
{

  Actor unit = null;

  /**
   * @param initUnit 移动的单位
   */
  public UnitMoveSequence(Actor initUnit)
  {
    this.unit = initUnit;
    // A null unit already throws NullPointerException at this data access, before requireNonNull
    // is reached.
    if (this.unit.data.getType() != UnitType.TuJi)
    {
      TimedSpeedAction anim = new TimedSpeedAction(Objects.requireNonNull(initUnit), ConfigTable.UNIT_MOVE.startValue,
          ConfigTable.UNIT_MOVE.endValue, ConfigTable.UNIT_MOVE.duration, ConfigTable.UNIT_MOVE.count,
          ConfigTable.UNIT_MOVE_SPEED);

      anim.addTarget(this.unit, 3);
      anim.addTarget(this.unit.gun, 3);
      this.add(anim);
    }
    else // 机枪兵
    {
      TimedSpeedAction anim = new TimedSpeedAction(Objects.requireNonNull(initUnit), ConfigTable.MACHINE_GUN.startValue,
          ConfigTable.MACHINE_GUN.endValue, ConfigTable.MACHINE_GUN.duration, ConfigTable.MACHINE_GUN.count,
          ConfigTable.MACHINE_GUN_SPEED);

      anim.addTarget(this.unit, ConfigTable.MACHINE_GUN.index);
      // The TuJi gun uses target index 1, regardless of MACHINE_GUN.index.
      anim.addTarget(this.unit.gun, 1);
      this.add(anim);
    }
  }
}
