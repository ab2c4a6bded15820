/*
 * An Actor subclass that can be built from an AnimationTrack or an ActionNode. Its primary action
 * is a zero-length DelayAction, and its default action is the inherited one.
 */
package com.jallatro.ai;

import com.jallatro.path.ActionNode;
import com.jallatro.path.AnimationTrack;

import app.action.Action;
import app.action.DelayAction;

public class ArmedUnit extends Actor {

   public ArmedUnit(UnitData data, AnimationTrack track) {
      super(data, track);
   }

   public ArmedUnit(UnitData data, ActionNode track) {
      super(data, track);
   }

   @Override
   public Action createAction() {
      return new DelayAction(0.0F);
   }

   @Override
   public Action createDefaultAction() {
      return super.createDefaultAction();
   }

}
