/*
 * Per-frame action that counts TopBar's displayed coins toward the real balance. On the first
 * frame it fixes a step of coinDelta / 31, forced to at least 1 in magnitude. Each frame then
 * moves that step from coinDelta into coins. When coinDelta's sign flips against the step, coins
 * snap to the game state's value and the action finishes.
 */
package com.jallatro.ui.stage;

import app.action.Action;
import app.action.ActionEvent;

import com.jallatro.main.GameManager;

final class ProgressTask extends Action
{
  final TopBar owner;
  private long step = 0L;
  private boolean firstFrame = true;

  ProgressTask(TopBar paramTopBar)
  {
    super();
    this.owner = paramTopBar;
  }

  @Override
  public final void update(long paramLong, ActionEvent paramActionEvent)
  {
    if (this.firstFrame)
    {
      this.firstFrame = false;
      // For example, a delta of 100 gives step 3: after 33 frames 1 remains, and frame 34 takes it
      // to -2 and finishes. A delta of 0 gives step -1, so the first frame sets coinDelta to 1 and
      // finishes at once.
      this.step = (this.owner.coinDelta / 31L);
      if (Math.abs(this.step) < 1L)
        if (this.step > 0L)
          this.step = 1L;
        else
          this.step = -1L;
    }
    this.owner.coinDelta -= this.step;
    this.owner.coins += this.step;
    // The product of the two values is negative only once coinDelta has crossed zero in the step's
    // direction. Snapping to getCoins() corrects any overshoot from the last step.
    if (this.owner.coinDelta * this.step < 0L)
    {
      this.owner.coins = GameManager.getGameState().getCoins();
      finish();
    }
    this.owner.setCoins(this.owner.coins);
  }
}
