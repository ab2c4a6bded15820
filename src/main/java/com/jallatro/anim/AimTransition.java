/*
 * Interpolates from 0 to 1 over 1000 ms on the unit's target 13 and the overlay's target 1, and
 * swaps the unit's gun for the overlay at init.
 */
package com.jallatro.anim;

import app.scene.SceneManager;
import com.jallatro.ai.Actor;
import com.jallatro.main.GameManager;
import com.jallatro.sprite.Sprite3D;

public final class AimTransition extends InterpolateAction {

  final HitSequence owner;
  
  Actor unit = null;
  Sprite3D overlay = null;
  
  public AimTransition(HitSequence owner, Actor unit, Sprite3D overlay) {
    super(0.0F, 1.0F, 1000L, 1);
    this.owner = owner;
    super.addTarget(unit, 13);
    super.addTarget(overlay, 1);
    this.unit = unit;
    this.overlay = overlay;
  }

  @Override
  public final void onStep() {
    super.onStep();
    // Hides the overlay on any step where the unit is invisible, so the overlay is not drawn
    // without its unit.
    if (!unit.isVisible()) {
      overlay.setVisibility(false);
    }
  }

  @Override
  public final void init() {
    super.init();
    // Only when the owning HitSequence's unit does not print as "player" does init send scene
    // event 8 with value 2.
    if (!owner.unit.toString().equals("player")) {
      GameManager.getPlayerState();
      SceneManager sceneManager = SceneManager.getInstance();
      sceneManager.getCurrentScene().onEvent(8, Integer.valueOf(2));
    } 
    this.unit.gun.setVisibility(false);
    this.overlay.setVisibility(true);
  }
}
