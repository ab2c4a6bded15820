/*
 * A sequence that starts an actor moving. The target form faces the net center, moves the actor
 * toward the target by 0.01 straight away, and queues a RushAction. The mode form queues a walk or
 * spawn sequence, and any other mode leaves the sequence empty.
 */
package com.jallatro.ai;

import com.threed.jpct.SimpleVector;
import com.jallatro.main.GameManager;

import app.action.ActionSequence;

public final class MoveAction extends ActionSequence {

   public MoveAction(Actor host, SimpleVector target, float volume) {
      host.faceTarget(GameManager.getNetConfig().getTransformedCenter(), 0.0F);
      host.moveToward(target, 0.01F);
      super.add(new RushAction(host, 0.01F));
   }

   public MoveAction(Actor host, MoveMode mode) {
      switch (mode) {
         case Walk:
            super.add(new UnitMoveSequence(host));
            break;
         case Run:
            super.add(new UnitSpawnSequence(host));
            break;
         default:
            break;
      }

   }
}
