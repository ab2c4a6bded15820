/*
 * Sequence of two 50-tick interpolations, each applied to both the player and its gun. The first
 * uses target index 9; the second, built with 0.9 to 0.0, uses index 4. They are added in that
 * order.
 */
package com.jallatro.ai;

import app.action.ActionSequence;
import com.jallatro.anim.InterpolateAction;

public final class PlayerFlashSequence extends ActionSequence
{

  final PlayerUnit owner;

  /**
   * @param unit 玩家
   */
  public PlayerFlashSequence(PlayerUnit unit)
  {
    super();
    this.owner = unit;

    InterpolateAction whiteout = new InterpolateAction(0.0F, 0.0F, 50L, -1);
    whiteout.addTarget(unit, 9);
    whiteout.addTarget(unit.gun, 9);
    super.add(whiteout);

    InterpolateAction normalcolour = new InterpolateAction(0.9F, 0.0F, 50L, 1);
    normalcolour.addTarget(unit, 4);
    normalcolour.addTarget(unit.gun, 4);
    super.add(normalcolour);
  }

  @Override
  public final String toString()
  {
    return "Player";
  }
}
