/*
 * Turns drags inside a rectangle into view turns and moves a cursor image with them. The panel
 * registers with TouchDispatcher when built and unregisters in clearChildren. Each move is
 * measured from lastPoint and scaled by the look speed. It is then capped or damped by the zoom
 * bar scale before turnView. Touch down, release and disabling clear lastPoint, so the next move
 * only records a start. centerOn sets the rectangle and the centre that the cursor offset is
 * measured from.
 */
package com.jallatro.ui.stage;

import app.scene.Point;
import app.scene.Rect2;
import app.scene.SceneNode;
import app.scene.TextNode;
import app.touch.TouchDispatcher;
import app.touch.TouchListener;
import com.jallatro.main.GameManager;
import com.jallatro.tools.GameConfig;

final class TouchPadPanel extends SceneNode implements TouchListener {
    final BattleScene owner;
    private boolean touchEnabled = true;
    /**
     * Stored by setPriority and returned by getDepth.
     */
    private int pointerId = 0;
    private boolean active = true;
    // a negative x marks that no previous touch point is stored
    private Point lastPoint = new Point(-10.0F, -10.0F);
    private Point centerPoint = new Point();
    private TextNode hint = null;
    private TextNode cursor = null;

    public TouchPadPanel(BattleScene owner) {
        this.owner = owner;
        TouchDispatcher.getInstance().addListener(this);
        this.hint = new TextNode("", 0.0F, 0.0F);
        addChild(this.hint);
        this.cursor = new TextNode("", 0.0F, 0.0F);
        addChild(this.cursor);
    }

    @Override
    public final void clearChildren() {
        TouchDispatcher.getInstance().removeListener(this);
        super.clearChildren();
    }

    @Override
    public final void setPriority(int priority) {
        this.pointerId = priority;
    }

    @Override
    public final boolean onTouchMove(Point point) {
        if (this.touchEnabled) {
            if (cullBounds.contains(point.x, point.y)) {
                // The first move after a reset only records the point; no turn happens.
                if (this.lastPoint.x < 0.0F) {
                    this.lastPoint.x = point.x;
                    this.lastPoint.y = point.y;
                } else {
                    float stickRadius = (float)Math.sqrt(Math.pow(point.x - this.lastPoint.x, 2.0) + Math.pow(point.y - this.lastPoint.y, 2.0));
                    float deltaA = (point.x - this.lastPoint.x) * GameConfig.getLookSpeed() / 100.0F;
                    float deltaE = (point.y - this.lastPoint.y) * GameConfig.getLookSpeed() / 100.0F;
                    // Moves under 2 px change nothing and keep lastPoint, so slow drags add up
                    // until they reach 2 px.
                    if (!(stickRadius < 2.0F)) {
                        this.lastPoint.x = point.x;
                        this.lastPoint.y = point.y;

                        // long drags are capped while moving, short drags are damped
                        float maxDrag = (float)(30.0D / Math.sqrt(this.owner.player.scale));
                        float minDrag = Math.min(maxDrag, 10.0F);
                        // Capping needs isAiming: a 30 px move with maxDrag 15 turns by half its
                        // delta. Without aiming, long moves pass unchanged, since minDrag never
                        // exceeds maxDrag.
                        if (stickRadius > maxDrag && GameManager.getPlayerState().isAiming()) {
                            deltaA = deltaA * maxDrag / stickRadius;
                            deltaE = deltaE * maxDrag / stickRadius;
                        } else if (stickRadius < minDrag) {
                            // A 5 px move is scaled by (5 / 20)^0.4, about 0.57.
                            deltaA = (float)(deltaA * Math.pow(stickRadius / 20.0F, 0.4000000059604645D));
                            deltaE = (float)(deltaE * Math.pow(stickRadius / 20.0F, 0.4000000059604645D));
                        }

                        GameManager.getPlayerState().turnView(deltaA, deltaE);
                        // The cursor sits at the panel centre offset by a quarter of the touch's
                        // distance from centerPoint: 40 px right of it moves the cursor 10 px
                        // right.
                        this.cursor.setPosition((getSize().width - this.cursor.getSize().width) / 2.0F + (this.lastPoint.x - this.centerPoint.x) / 4.0F, (getSize().height - this.cursor.getSize().height) / 2.0F + (this.lastPoint.y - this.centerPoint.y) / 4.0F);
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final boolean onTouchRelease(Point point) {
        this.lastPoint.x = -10.0F;
        this.lastPoint.y = -10.0F;
        this.cursor.setPosition((getSize().width - this.cursor.getSize().width) / 2.0F, (getSize().height - this.cursor.getSize().height) / 2.0F);
        return false;
    }

    @Override
    public final boolean isMultiTouch() {
        return true;
    }

    @Override
    public final boolean onTouchDown(Point point) {
        this.lastPoint.x = -10.0F;
        this.lastPoint.y = -10.0F;
        return false;
    }

    @Override
    public final int getDepth() {
        return this.pointerId;
    }

    @Override
    public final void setSize(float width, float height) {
        super.setSize(width, height);
        // Re-centres the hint and the cursor for the new size.
        this.hint.setPosition((width - this.hint.getSize().width) / 2.0F, (height - this.hint.getSize().height) / 2.0F);
        this.cursor.setPosition((width - this.cursor.getSize().width) / 2.0F, (height - this.cursor.getSize().height) / 2.0F);
    }

    @Override
    public final void setEnabledRecursive(boolean enabled) {
        // Disabling drops the stored point so a drag resumed after re-enabling starts fresh.
        this.touchEnabled = enabled;
        if (!enabled) {
            this.lastPoint.x = -10.0F;
            this.lastPoint.y = -10.0F;
        }
        super.setEnabledRecursive(enabled);
    }

    /**
     * Sets the active rectangle and its centre: origin 100, 50 with size 200 by 100 gives a centre
     * of 200, 100.
     */
    public final void centerOn(Rect2 rect) {
        this.cullBounds = rect;
        this.centerPoint.x = rect.origin.x + rect.size.width / 2.0F;
        this.centerPoint.y = rect.origin.y + rect.size.height / 2.0F;
    }
}
