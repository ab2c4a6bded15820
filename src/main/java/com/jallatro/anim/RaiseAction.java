/*
 * First step of AimSequence: interpolates from 0 to 1 over 1000 ms on the actor's target 15 and
 * the overlay's target 1, with a final constructor argument of 3 where the other transitions pass
 * 1. init turns the actor toward the network config's center, hides the gun and shows the overlay.
 * finish hides the overlay but leaves the gun hidden, and LandingAction's finish shows the gun
 * again.
 */
package com.jallatro.anim;

import com.threed.jpct.PolygonManager;
import com.jallatro.ai.Actor;
import com.jallatro.main.GameManager;
import com.jallatro.sprite.Sprite3D;

public final class RaiseAction extends InterpolateAction {
  final AimSequence owner;

  Actor actor = null;
  Sprite3D overlay = null;

  public RaiseAction(AimSequence owner, Actor actor, Sprite3D overlay) {
    super(0.0F, 1.0F, 1000L, 3);
    super.addTarget(actor, 15);
    super.addTarget(overlay, 1);
    this.owner = owner;
    this.actor = actor;
    this.overlay = overlay;
  }

  @Override
  public final void onStep() {
    super.onStep();
  }

  @Override
  public final void init() {
    super.init();
    PolygonManager polygonManager = this.actor.getPolygonManager();
    polygonManager.getTransformedVertex(870, 1);
    this.actor.faceTarget(GameManager.getNetConfig().getTransformedCenter(), 0.0F);
    this.actor.gun.setVisibility(false);
    this.overlay.setVisibility(true);
  }

  @Override
  public final void finish() {
    super.finish();
    this.overlay.setVisibility(false);
  }

  @Override
  public final void onComplete() {
    super.onComplete();
  }
}
