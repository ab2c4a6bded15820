package com.jallatro.ai;

import com.jallatro.action.ActionFactory2;
import com.jallatro.action.ShootState;

import app.action.ActionSequence;

/**
 * The player's standing state, entered when the battle quits: the stand pose's action.
 */
public final class StandState extends ActionSequence {

   public StandState(PlayerUnit player) {
      // Holds only the standing pose's action, so the state ends when that action does.
      this.add(ActionFactory2.getInstance().createAction(player, ShootState.Standing));
   }
}
