/*
 * Scene node that overrides scale and position changes and updates its world bounds and transform
 * origin directly. While followChildren is true, it passes each change on to every child: a
 * relative scale factor, or its new origin as the child's offset.
 */
package com.jallatro.ui.stage;

import app.scene.Point;
import app.scene.SceneNode;
import java.util.List;

// Node whose scaling and moving can be passed on to its children.
final class ScalableContainer extends SceneNode
{
    final MissionSelectScreen screen;
    public boolean followChildren = true;

    ScalableContainer(MissionSelectScreen missionScreen)
    {
        super();
        screen = missionScreen;
    }

    @Override
    public final void setScale(float x, float y, boolean applyToChildren)
    {
        // Zero is replaced by 0.01 so that the next call, which divides by the current scale,
        // never divides by zero.
        if(x == 0.0F)
            x = 0.01F;
        if(y == 0.0F)
            y = 0.01F;

        // Factor relative to the current scale.
        float rx = x / getScaleX();
        float ry = y / getScaleY();
        // E.g. going from scale 0.5 to 1.0 gives rx = 2, so the bounds double and each child gets
        // scaleBy(2, ry).
        this.worldBounds.size.width *= rx;
        this.worldBounds.size.height *= ry;
        if(followChildren)
            for(SceneNode sceneNode : (List<SceneNode>) children)
                sceneNode.scaleBy(rx, ry);

        this.scaleX = x;
        this.scaleY = y;
    }

    @Override
    public final void setPosition(float x, float y)
    {
        // The change from the old position, e.g. moving from (10, 0) to (30, 5) shifts both the
        // origin and the bounds by (20, 5).
        Point p = new Point(x - position.x, y - position.y);
        getTransform().origin.add(p);
        worldBounds.origin.add(p);
        position.x = x;
        position.y = y;

        // Each child receives the container's new origin as its offset, not the change.
        if(followChildren)
            for(SceneNode sceneNode : (List<SceneNode>) children)
                sceneNode.setOffset(getTransform().origin);
    }
}
