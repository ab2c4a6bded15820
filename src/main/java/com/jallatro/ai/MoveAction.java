package com.jallatro.ai;

import com.threed.jpct.SimpleVector;
import com.jallatro.main.GameManager;

import engine.core.action.ActionSequence;

public final class MoveAction extends ActionSequence {

   public MoveAction(Actor host, SimpleVector target, float volume) {
      // Faces the net target first, then nudges 0.01 toward target, then queues a rush; volume is
      // unused.
      host.faceTo(GameManager.getNetConfig().getTransformedCenter(), 0.0F);
      host.moveToward(target, 0.01F);
      super.addAction(new RushAction(host, 0.01F));
   }

   public MoveAction(Actor host, MoveMode mode) {
      // Modes other than Walk and Run leave the sequence empty.
      switch (mode) {
         case Walk:
            super.addAction(new UnitMoveSequence(host));
            break;
         case Run:
            super.addAction(new UnitSpawnSequence(host));
            break;
         default:
            break;
      }

   }
}
