/*
 * Draws an aiming beam for an actor as a long, thin cylinder sprite, shown only while the actor's
 * aiming flag is set. Each update anchors the cylinder at a point on the actor's mesh and aims it
 * at the net target's center, offset by a swaying amount. The same update turns the actor to face
 * along that line. The recentering flag pulls the sway back toward zero and clears itself once the
 * sway is under 1. When the actor dies the cylinder is hidden and removed, and the update after
 * that finishes the action.
 */
package com.jallatro.ai;

import com.threed.jpct.Primitives;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.jallatro.main.GameManager;
import com.jallatro.main.SceneRenderer;
import com.jallatro.sprite.Sprite3D;

import app.action.Action;
import app.action.ActionEvent;

public final class BeamEffect extends Action {

   public BeamEffect(Actor host) {
      this.cylinder = null;
      this.hitPoint = null;
      this.aimVector = null;
      this.radius = 0.1F;
      this.length = 15000.0F;
      this.swing = 0.0F;
      this.swingStep = 0.05F;
      this.owner = host;
      this.cylinder = new Sprite3D(Primitives.getCylinder(10, this.radius, this.length));
      this.cylinder.setTexture("JG");
      this.cylinder.setAdditionalColor(new RGBColor(255, 255, 255));
      this.cylinder.setTransparency(0);
      this.cylinder.setTransparency(5);
      this.cylinder.setVisibility(false);
      SceneRenderer.world.addObject(this.cylinder);
   }

   @Override
   public final void update(long delta, ActionEvent actionEvent) {
      if (this.cylinder == null) {
         super.finish();
      } else if (!this.owner.isAlive()) {
         this.cylinder.setVisibility(false);
         this.cylinder.removeFromWorld();
         this.cylinder = null;
      } else {
         this.cylinder.setVisibility(this.owner.aiming);
         if (this.owner.aiming) {
            this.cylinder.clearTranslation();
            // The start point is read in world space from the actor's polygon manager on every
            // frame, so it follows the animated mesh.
            this.hitPoint = this.owner.getPolygonManager().getTransformedVertex(463, 1);
            this.hitPoint.y -= -0.5F;
            this.cylinder.translate(this.hitPoint);
            this.aimVector = GameManager.getNetConfig().getTransformedCenter();
            this.aimVector.y += 10.0F;
            // The sway is added to x and subtracted from z, so the aim point moves along a
            // diagonal in the horizontal plane.
            this.aimVector.x += this.swing;
            this.aimVector.z -= this.swing;
            // the aim point sways between -30 and 30 around the target
            if (this.swing > 30.0F || this.swing < -30.0F) {
               this.swingStep = -this.swingStep;
            }

            this.swing += this.swingStep;
            if (this.owner.recentering) {
               // Recentering nudges swing 0.1 toward zero, on top of the step already added above.
               this.swing += this.swing > 0.0F ? -0.1F : 0.1F;
               if (Math.abs(this.swing) < 1.0F) {
                  this.owner.recentering = false;
               }
            } else {
               if (this.swing > 30.0F || this.swing < -30.0F) {
                  this.swingStep = -this.swingStep;
               }

               this.swing += this.swingStep;
            }

            // After aiming, the cylinder is moved 1500 units (radius 0.1 × length 15000, the same
            // values it was built from) against its own Y axis.
            this.cylinder.aimAt(this.cylinder.getYAxis(), this.aimVector);
            SimpleVector direction = this.cylinder.getYAxis();
            direction.scalarMul(-this.radius * this.length);
            this.cylinder.translate(direction);
            // This is the vector from the aim point to the actor. Yaw comes from its x and z.
            // Pitch is atan2 of y over the horizontal length, applied about the actor's own X axis
            // after the rotation is cleared.
            direction = this.owner.getTransformedCenter().calcSub(this.aimVector);
            this.owner.clearRotation();
            this.owner.setOrientation(new SimpleVector(direction.x, 0.0F, direction.z), new SimpleVector(0.0F, 1.0F, 0.0F));
            this.owner.rotateAxis(this.owner.getXAxis(), (float)Math.atan2(direction.y, Math.sqrt(direction.x * direction.x + direction.z * direction.z)));
         }

      }
   }

   final Actor owner;
   private Sprite3D cylinder = null;
   private SimpleVector hitPoint = null;
   private SimpleVector aimVector = null;
   private float radius = 0.1F;
   private float length = 15000.0F;
   /**
    * The current sway offset, added to the aim point's x and subtracted from its z.
    */
   private float swing = 0.0F;
   /**
    * The per-update change in sway; its sign flips whenever swing goes past ±30.
    */
   private float swingStep = 0.05F;
}
