/*
 * Builds a two-step sequence for one actor and overlay sprite: RaiseAction is added first, then
 * LandingAction, which launches a Grenade when the actor's height rises.
 */
package com.jallatro.anim;

import com.threed.jpct.SimpleVector;
import com.jallatro.ai.Actor;
import com.jallatro.sprite.Sprite3D;
import app.action.ActionSequence;

public final class AimSequence extends ActionSequence {

  private Actor actor = null;
  private Sprite3D overlay = null;
  private SimpleVector center = null;
  private SimpleVector target = null;
  
  public AimSequence(Actor actor, Sprite3D sprite3D, SimpleVector center, SimpleVector target) {
	    this.actor = actor;
	    this.overlay = sprite3D;
	    this.center = center;
	    this.target = target;
	    super.add(new RaiseAction(this, actor, sprite3D));
	    super.add(new LandingAction(this, actor, sprite3D));

  }

}
