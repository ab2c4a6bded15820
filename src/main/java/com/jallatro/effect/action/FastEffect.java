/*
 * Sets Effect to flip through ModelCache.bodyBloodTextures on a size-2 plane, with 5 as the
 * per-frame cooldown.
 */
package com.jallatro.effect.action;

import com.threed.jpct.SimpleVector;
import com.jallatro.battle.ModelCache;

public final class FastEffect extends Effect
{
    @Override
    public final void loadParams()
    {
        frames = ModelCache.bodyBloodTextures;
        frameDelay = 5L;
        planeSize = 2;
    }

    public FastEffect(SimpleVector v)
    {
        super(v);
    }
}
