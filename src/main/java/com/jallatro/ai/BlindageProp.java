/*
 * A destructible cover prop made of a hidden base model plus up to five damage-stage child models
 * held in parts. Both constructors set health from the unit data's cost and attach the first
 * stage. They then place and orient the prop from an AnimationTrack or from the first command of
 * an ActionNode. takeDamage compares the remaining health to fifths of that cost and swaps the
 * attached stage model. At zero or below it removes every stage and shows the base model instead.
 * Collisions apply the level's power as damage, and removeFromWorld also takes out any stage
 * models still held.
 */
package com.jallatro.ai;

import android.util.Log;

import com.threed.jpct.CollisionEvent;
import com.jallatro.main.GameManager;
import com.jallatro.main.SceneRenderer;
import com.jallatro.path.ActionNode;
import com.jallatro.path.AnimationTrack;
import com.jallatro.sprite.Sprite3D;

import app.action.Action;
import app.action.DelayAction;

public final class BlindageProp extends SimpleUnit {

   public BlindageProp(UnitData data, AnimationTrack track) {
      super("Prop/YT-6.ser", "dao-ju", 255, 255, true);
      // Slot i holds model YT-(i+1); takeDamage fills slots in increasing order as health falls.
      this.parts = new Sprite3D[5];
      this.data = data;
      // The initial health equals the cost, and takeDamage uses the same cost as its full-health
      // reference.
      super.setHp(this.data.getCost());
      this.parts[0] = new Sprite3D("Prop/YT-1.ser", "dao-ju", 255, 255, true);
      this.parts[0].setName(this.parts[0].getName() + "Blindage");
      this.parts[0].setTexture("dao-ju");
      this.parts[0].setVisibility(false);
      // Culling is turned off on the base, and the base is hidden below while its attached stage
      // model stays visible.
      super.setCulling(false);
      super.addChild(this.parts[0]);
      this.parts[0].setVisibility(true);
      super.setVisibility(false);
      this.track = track;
      super.clearTranslation();
      super.translate(this.track.getVector());
      super.faceTarget(this.track.getCurrentPosition(), 0.0F);
   }

   public BlindageProp(UnitData data, ActionNode track) {
      super("Prop/YT-6.ser", "dao-ju", 255, 255, true);
      this.parts = new Sprite3D[5];
      this.data = data;
      super.setHp(this.data.getCost());
      this.parts[0] = new Sprite3D("Prop/YT-1.ser", "dao-ju", 255, 255, true);
      this.parts[0].setName(this.parts[0].getName() + "Blindage");
      this.parts[0].setTexture("dao-ju");
      this.parts[0].setVisibility(false);
      super.setCulling(false);
      super.addChild(this.parts[0]);
      this.parts[0].setVisibility(true);
      super.setVisibility(false);
      this.actionNode = track;
      // nextCommand receives the current moveCommand field. Its result is stored back there, and
      // its start and end place and orient the prop.
      this.moveCommand = this.actionNode.nextCommand(this.moveCommand);
      super.clearTranslation();
      super.translate(this.moveCommand.start);
      super.faceTarget(this.moveCommand.end, 0.0F);
   }

   // swaps in a more damaged model each time health drops by another fifth
   @Override
   public final void takeDamage(float delta) {
      super.takeDamage(delta);
      // The thresholds are fifths of the cost; with a cost of 100 they are 0, 20, 40, 60 and 80.
      // At 0 or below, every stage in the world is removed and the base model becomes visible.
      if (super.getHp() <= this.data.getCost() * 0 / 5) {
         if (this.parts[0] != null) {
            this.parts[0].removeFromWorld();
         }

         if (this.parts[1] != null) {
            this.parts[1].removeFromWorld();
         }

         if (this.parts[2] != null) {
            this.parts[2].removeFromWorld();
         }

         if (this.parts[3] != null) {
            this.parts[3].removeFromWorld();
         }

         if (this.parts[4] != null) {
            this.parts[4].removeFromWorld();
         }

         super.setVisibility(true);
      } else if (super.getHp() < this.data.getCost() * 1 / 5) {
         // Each lower band removes and nulls the earlier slots and then adds its own stage. For
         // example, with cost 100 and hp 15, slots 0 to 3 are cleared and YT-5 goes into slot 4.
         if (this.parts[0] != null) {
            this.parts[0].removeFromWorld();
            this.parts[0] = null;
         }

         if (this.parts[1] != null) {
            this.parts[1].removeFromWorld();
            this.parts[1] = null;
         }

         if (this.parts[2] != null) {
            this.parts[2].removeFromWorld();
            this.parts[2] = null;
         }

         if (this.parts[3] != null) {
            this.parts[3].removeFromWorld();
            this.parts[3] = null;
         }

         // The null check adds a stage only once, so more hits within the same band add nothing.
         if (this.parts[4] == null) {
            this.parts[4] = new Sprite3D("Prop/YT-5.ser", "dao-ju", 255, 255, true);
            this.parts[4].setName(this.parts[4].getName() + "Blindage");
            this.parts[4].setTexture("dao-ju");
            super.addChild(this.parts[4]);
         }
      } else if (super.getHp() < this.data.getCost() * 2 / 5) {
         if (this.parts[0] != null) {
            this.parts[0].removeFromWorld();
            this.parts[0] = null;
         }

         if (this.parts[1] != null) {
            this.parts[1].removeFromWorld();
            this.parts[1] = null;
         }

         if (this.parts[2] != null) {
            this.parts[2].removeFromWorld();
            this.parts[2] = null;
         }

         if (this.parts[3] == null) {
            this.parts[3] = new Sprite3D("Prop/YT-4.ser", "dao-ju", 255, 255, true);
            this.parts[3].setName(this.parts[3].getName() + "Blindage");
            this.parts[3].setTexture("dao-ju");
            super.addChild(this.parts[3]);
         }
      } else if (super.getHp() < this.data.getCost() * 3 / 5) {
         if (this.parts[0] != null) {
            this.parts[0].removeFromWorld();
            this.parts[0] = null;
         }

         if (this.parts[1] != null) {
            this.parts[1].removeFromWorld();
            this.parts[1] = null;
         }

         if (this.parts[2] == null) {
            this.parts[2] = new Sprite3D("Prop/YT-3.ser", "dao-ju", 255, 255, true);
            this.parts[2].setName(this.parts[2].getName() + "Blindage");
            this.parts[2].setTexture("dao-ju");
            super.addChild(this.parts[2]);
         }
      } else {
         // Logs the current health under the tag "DF" for each hit that leaves health at or above
         // three fifths of the cost.
         Log.e("DF", super.getHp() + "");
         // Between three and four fifths (for example hp 70 of 100), slot 0 gives way to YT-2; at
         // four fifths or more nothing changes.
         if (super.getHp() < this.data.getCost() * 4 / 5) {
            if (this.parts[0] != null) {
               this.parts[0].removeFromWorld();
               this.parts[0] = null;
            }

            if (this.parts[1] == null) {
               this.parts[1] = new Sprite3D("Prop/YT-2.ser", "dao-ju", 255, 255, true);
               this.parts[1].setName(this.parts[1].getName() + "Blindage");
               this.parts[1].setTexture("dao-ju");
               super.addChild(this.parts[1]);
            }
         }
      }

   }

   @Override
   public final Action createAction() {
      return new DelayAction(0.0F);
   }

   @Override
   public final void onCollision(CollisionEvent collisionEvent) {
      Log.e("COL", "检测到了碰撞" + super.getHp());
      // The collision forwards weapon power as delta; any health change happens in super.takeDamage.
      this.takeDamage((float) GameManager.getGameState().getLevelHelper().getPower());
   }

   @Override
   public final void removeFromWorld() {
      // Hides the base and removes it from the shared world, then removes every stage model whose
      // slot is not null.
      super.setVisibility(false);
      SceneRenderer.world.removeObject(this);
      for (Sprite3D sprite : this.parts) {
         if (sprite != null) {
            sprite.removeFromWorld();
         }
      }

   }

   private Sprite3D[] parts;
}
