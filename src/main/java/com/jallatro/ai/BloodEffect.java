/*
 * A heal visual for an actor. It loads the addblood model into the shared world near the actor's
 * center and plays its animation at the actor's heal position over many updates. While growing,
 * progress advances by step on each update until it nears 0.7; after that the model's transparency
 * counts down and the action finishes. Finishing adds the level's power to the actor's health and
 * removes the model. The effect stops early when the actor is dead or missing from the stage's
 * unit list, unless its toString is "player".
 */
package com.jallatro.ai;

import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.jallatro.main.GameManager;
import com.jallatro.main.SceneRenderer;

import app.action.Action;
import app.action.ActionEvent;

public final class BloodEffect extends Action {

    public BloodEffect(Actor host, boolean enabled) {
        this.bloodModel = null;
        this.progress = 0.0F;
        this.scale = 1.0F;
        this.owner = host;
        this.scale = 1.0F;
        // With scale 1 the step is 0.015, so progress passes the 0.685 cutoff after about 46
        // updates.
        this.step = 0.015F / this.scale * 1.0F;
        this.bloodModel = new Object3D(GameManager.getPlayerState().gameData.getModel("Effect3D/addblood.ser"));
        this.bloodModel.setTexture("addblood");
        this.bloodModel.setTransparencyMode(0);
        this.bloodModel.setTransparency(this.fadeAlpha);
        this.bloodModel.setAdditionalColor(new RGBColor(255, 255, 255));
        SceneRenderer.world.addObject(this.bloodModel);
        SimpleVector location = host.getTransformedCenter();
        location.add(new SimpleVector(0.0F, 10.0F, -2.0F));
        this.bloodModel.clearTranslation();
        this.bloodModel.translate(location);
        this.growing = true;
    }

    @Override
    public final void update(long delta, ActionEvent actionEvent) {
        // An actor counts as present only while it is alive and listed in the stage's units.
        boolean playerMatch = this.owner.isAlive() && GameManager.getPlayerState().stage.units.contains(this.owner);
        if (!playerMatch && !this.owner.toString().equals("player")) {
            this.bloodModel.setVisibility(false);
            this.finish();
        } else {
            // Hidden models and actions that are already done return here, so finish is not
            // reached again from this path.
            if (this.bloodModel == null || !this.bloodModel.getVisibility() || this.isDone()) {
                return;
            }

            if (!this.growing) {
                if (this.progress >= 1.0F) {
                    this.finish();
                }

                this.bloodModel.clearTranslation();
                this.bloodModel.translate(this.owner.getHealPosition());
                this.progress += 0.01F;
                // Scale grows linearly with progress; progress 0.5 gives a scale of 51.
                this.bloodModel.setScale(this.progress * 100.0F + 1.0F);
                this.bloodModel.animate(this.progress);
            } else {
                // once the animation is nearly done, fade the model out before releasing
                if (this.progress >= 0.7F - this.step) {
                    if (this.fadeAlpha > 0) {
                        // The int cast cuts 24.5 down to 24, so alpha drops by 1 per update:
                        // starting from 25 it takes 25 updates, and the next one finishes.
                        this.fadeAlpha = (int) (this.fadeAlpha - 0.5);
                        this.bloodModel.setTransparency(this.fadeAlpha);
                    } else {
                        this.finish();
                    }
                    return;
                }

                this.bloodModel.clearTranslation();
                this.bloodModel.translate(this.owner.getHealPosition());
                this.progress += this.step;
                this.bloodModel.animate(this.progress);
            }
        }
    }

    @Override
    public final void finish() {
        // Every finish, whether early or at the end, credits the actor with the level helper's
        // power as health.
        this.owner.setHp(this.owner.getHp() + GameManager.getGameState().getLevelHelper().getPower());
        SceneRenderer.world.removeObject(this.bloodModel);
        super.finish();
    }

    final Actor owner;
    private Object3D bloodModel = null;
    private float progress = 0.0F;
    private float scale = 1.0F;
    private float step = 0.0F;
    private int fadeAlpha = 25;
    private boolean growing = false;
}
