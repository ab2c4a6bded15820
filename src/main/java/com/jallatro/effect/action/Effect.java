/*
 * Base for flipbook effects: a billboarded, see-through plane placed at a given point. Its texture
 * steps through the first column of a frames table, one row each time the clock's cooldown check
 * for the sprite's name succeeds, and the plane removes itself from the world after the last row.
 */
package com.jallatro.effect.action;

import app.action.Action;
import app.action.ActionEvent;
import com.threed.jpct.Object3D;
import com.threed.jpct.Primitives;
import com.threed.jpct.SimpleVector;
import com.jallatro.main.GameManager;
import com.jallatro.main.SceneRenderer;

public class Effect extends Action
{
    protected Object3D sprite;
    protected int frame;
    protected String frames[][];
    protected long frameDelay;
    protected int planeSize;

    protected void loadParams()
    {
    }

    public Effect(SimpleVector v)
    {
        super();
        sprite = null;
        frame = 0;
        frames = null;
        frameDelay = 0L;
        planeSize = 8;
        // Overrides must set frames and planeSize here, because both are read right below;
        // frameDelay is read later by update.
        loadParams();
        sprite = Primitives.getPlane(3, planeSize);
        sprite.setCulling(true);
        sprite.setBillboarding(true);
        sprite.setTransparency(64);
        sprite.setAdditionalColor(256, 256, 256);
        sprite.setTransparencyMode(0);
        sprite.setVisibility(false);
        SceneRenderer.world.addObject ( sprite);
        sprite.translate(v);
        if(frames[frame][0] != null)
            sprite.setTexture(frames[frame][0]);
    }

    @Override
    public final void update(long time, ActionEvent actionevent)
    {
        if(sprite != null)
        {
            sprite.setVisibility(true);
            if(GameManager.getPlayerState().clock.tryCooldown(sprite.getName(), frameDelay, false))
            {
                if(frame < frames.length)
                    sprite.setTexture(frames[frame][0]);
                else
                {
                    finish();
                    sprite.setVisibility(false);
                    SceneRenderer.world.removeObject( sprite);
                    // Nulling the sprite makes later updates do nothing. With 3 rows, successful
                    // checks show rows 0, 1 and 2, and the fourth ends the effect.
                    sprite = null;
                }
                frame++;
            }
        }
    }
}
