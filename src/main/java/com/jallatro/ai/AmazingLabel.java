/*
 * A floating label that keeps a billboard sprite above an actor's head on every update. It removes
 * the sprite and finishes when the actor dies, or while the actor is handled, once the shared
 * cooldown call reports true. While the actor is handled the texture switches to the red variant.
 */
package com.jallatro.ai;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.jallatro.main.GameManager;
import com.jallatro.mesh.QuadFactory;
import com.jallatro.sprite.Sprite3D;

import app.action.Action;
import app.action.ActionEvent;

public final class AmazingLabel extends Action {

    public AmazingLabel(Actor host) {
        this.owner = host;
        Object3D quad = QuadFactory.buildQuad(2.0F, 4.0F, 0.0F, 1.0F, 0.0F, 1.0F);
        this.billboard = new Sprite3D(quad, "YellowAmazing", 255, 255, false);
        this.billboard.setBillboarding(true);
    }

    @Override
    public final void update(long delta, ActionEvent actionEvent) {
        if (!this.owner.isAlive()) {
            this.billboard.removeFromWorld();
            this.finish();
        } else {
            if (this.owner.handled) {
                this.billboard.setTexture("RedAmazing");
                // The label stays up until the player clock's "Amazing" cooldown call returns
                // true, so the red texture shows at least until then.
                boolean isFinished = GameManager.getPlayerState().clock.tryCooldown("Amazing", 200L, false);
                if (isFinished) {
                    this.billboard.removeFromWorld();
                    this.finish();
                    return;
                }
            }

            // The translation is cleared first so the 10-unit lift along -y does not build up over
            // many updates.
            this.billboard.clearTranslation();
            SimpleVector position = this.owner.getHeadPosition();
            position.y -= 10.0F;
            this.billboard.translate(position);
        }
    }

    final Actor owner;
    private Sprite3D billboard = null;
}
