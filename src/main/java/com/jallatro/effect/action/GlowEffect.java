/*
 * Flips ModelCache.yangChenTextures on a size-8 plane with a cooldown of 20, then halves the plane
 * and shifts it by -4 on y.
 */
package com.jallatro.effect.action;

import com.threed.jpct.SimpleVector;
import com.jallatro.battle.ModelCache;

public final class GlowEffect extends Effect
{
    @Override
    protected final void loadParams()
    {
        frames = ModelCache.yangChenTextures;
        frameDelay = 20L;
        planeSize = 8;
    }

    public GlowEffect(SimpleVector v)
    {
        super(v);
        sprite.scale(0.5F);
        sprite.translate(new SimpleVector(0.0F, -planeSize / 2, 0.0F));
    }
}
