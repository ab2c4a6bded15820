package com.jallatro.ai;

import com.jallatro.path.AnimationTrack;

/**
 * The 2D enemy (UnitType.Ai2D); its behaviour comes from anim.WaitBehavior.
 */
public final class Ai2DUnit extends ArmedUnit {

   public Ai2DUnit(UnitData data, AnimationTrack track) {
      // Adds nothing to ArmedUnit beyond its own type.
      super(data, track);
   }
}
