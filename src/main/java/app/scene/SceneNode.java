/*
 * Base node of a scene tree that tracks a local position, a transform rectangle (absolute origin
 * plus unscaled size) and worldBounds (absolute origin plus scaled, clipped size). Position
 * changes push absolute origins down to children through setOffset, and scale changes resize
 * worldBounds and either scale children or only move them proportionally. Each frame
 * updateTransform rebuilds worldBounds, clips them against the region passed down to decide
 * drawability, then recurses, and render walks drawable nodes depth first. Children also carry
 * zOrder values from a per-parent counter, which sortChildren uses.
 */
package app.scene;

import app.action.ActionEvent;
import app.action.ActionRunner;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SceneNode implements ActionEvent {

	protected Point position;
	/**
	 * Absolute origin, meaning the parent's origin plus position, and the unscaled size.
	 */
	private Rect2 transform;
	/**
	 * worldBounds is rebuilt from transform and the scale each frame, then clipped.
	 */
	public Rect2 worldBounds, cullBounds;
	protected float scaleX, scaleY;
	private boolean visible, clipEnabled, alignEnabled;
	protected boolean drawable;
	private SceneNode parent;
	protected List children;
	protected int alpha;
	protected Point pivot;
	private boolean dirty;
	/**
	 * Next zOrder handed to an added or renumbered child; it grows by one per child.
	 */
	private int zCounter;
	int zOrder;

	public SceneNode() {
		this.position = new Point();
		this.transform = new Rect2();
		this.worldBounds = new Rect2();
		this.cullBounds = new Rect2();
		this.scaleX = 1;
		this.scaleY = 1;
		this.visible = true;
		this.drawable = true;
		this.parent = null;
		this.children = new ArrayList();
		this.alpha = 255;
		this.pivot = new Point(0.5f, 0.5f);
		this.dirty = false;
		this.clipEnabled = true;
		this.alignEnabled = true;
		this.zCounter = 0;
		this.zOrder = 0;
	}

	/**
	 * Gives children consecutive zOrders in list order, continuing from zCounter; sortChildren
	 * resets the counter first so numbering restarts at zero.
	 */
	private void updateIndices() {
		if (this.children != null) {
			Iterator i = this.children.iterator();
			while (i.hasNext()) {
				((SceneNode) i.next()).zOrder = this.zCounter;
				this.zCounter++;
			}
		}
	}

	/**
	 * Each child's actions are stopped and its subtree cleared depth first before it is detached,
	 * so no action is left running on a detached subtree.
	 */
	public void clearChildren() {
		Iterator i = this.children.iterator();
		while (i.hasNext()) {
			SceneNode next = (SceneNode) i.next();
			ActionRunner.getInstance().stopActions(next);
			next.clearChildren();
			next.parent = null;
		}
		this.children.clear();
	}

	/**
	 * Rescales to (x, y) and shifts the position to keep the chosen anchor in place: 0 keeps the
	 * position, 2 moves it by the full size change, any other value by half. E.g. width 100 going
	 * from scale 1 to 0.5 with a middle anchor moves x by 25.
	 */
	public final void alignTo(float x, float y, int xAlign, int yAlign) {
		float newScaleY = this.scaleX - x;
		float newScaleX = this.scaleY - y;

		float newX = this.position.x + ((this.transform.size.width * newScaleY) / 2.0f);
		float newY = this.position.y + ((this.transform.size.height * newScaleX) / 2.0f);

		if (xAlign == 0) {
			newX = this.position.x;
		} else if (2 == xAlign) {
			newX = this.position.x + (this.transform.size.width * newScaleY);
		}
		if (yAlign == 0) {
			newY = this.position.y;
		} else if (2 == yAlign) {
			newY = this.position.y + (this.transform.size.height * newScaleX);
		}
		setScale(x, y, this.alignEnabled);
		setPosition(newX, newY);
	}

	/**
	 * Zero becomes 0.01 so the ratio to the old scale never divides by zero on a later call. The
	 * ratio, e.g. 2 when going from scale 1 to 2, multiplies the worldBounds size and is applied
	 * either to the children's scale and position or only to their positions.
	 */
	public void setScale(float scaleX, float scaleY, boolean scaleChildren) {
		if (scaleX == 0.0f) {
			scaleX = 0.01f;
		}
		if (scaleY == 0.0f) {
			scaleY = 0.01f;
		}
		float newScaleX = scaleX / this.scaleX;
		float newScaleY = scaleY / this.scaleY;

		this.worldBounds.size.width *= newScaleX;
		this.worldBounds.size.height *= newScaleY;
		if (scaleChildren) {
			Iterator i = this.children.iterator();
			while (i.hasNext()) {
				((SceneNode) i.next()).scaleBy(newScaleX, newScaleY);
			}
		} else {
			Iterator i = this.children.iterator();
			while (i.hasNext()) {
				SceneNode next = (SceneNode) i.next();
				next.setPosition(next.position.x * newScaleX, next.position.y * newScaleY);
			}
		}
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public final void setScaleX(float x, boolean scaleChildren) {
		setScale(x, this.scaleY, scaleChildren);
	}

	/**
	 * The two setScale calls bring the scale to 1 on each axis in turn, rescaling children with
	 * it.
	 */
	public final void initLayout(Point position, Size size, float scaleX, float scaleY) {
		setPosition(position.x, position.y);
		setSize(size.width, size.height);
		setScale(1.0f, this.scaleY, true);
		setScale(this.scaleX, 1.0f, true);
	}

	/**
	 * Invisible nodes, and nodes whose clipped bounds are empty, become undrawable and skip their
	 * children, which keep the previous frame's state. Otherwise children are clipped to the
	 * region passed in, or to this node's own bounds when clipping has been disabled.
	 */
	public void updateTransform(Rect2 parentRegion) {
		boolean regionChanged = false;
		Rect2 parentClip = new Rect2(parentRegion);
		boolean oldDirty = this.dirty;
		if (!this.visible) {
			this.drawable = false;
		} else {
			syncWorldBounds();
			this.worldBounds.set(this.worldBounds.intersect(parentClip));

			// A zero or negative overlap on either axis means no part of this node lies inside the
			// region.
			if ((this.worldBounds.size.height <= 0.0f) || (this.worldBounds.size.width <= 0.0f)) {
				this.drawable = false;
			} else {
				// A negative scale turns the intersection (low corner, positive size) back to the
				// node's own corner with a negative size, as mirrored buttons' hit areas expect.
				if (this.scaleX < 0.0f) {
					this.worldBounds.origin.x += this.worldBounds.size.width;
					this.worldBounds.size.width *= -1.0f;
				}
				if (this.scaleY < 0.0f) {
					this.worldBounds.origin.y += this.worldBounds.size.height;
					this.worldBounds.size.height *= -1.0f;
				}
				if (!this.clipEnabled) {
					parentClip.set(this.worldBounds);
				}
				this.drawable = true;
				regionChanged = true;
			}
		}
		if (regionChanged) {
			Iterator i = this.children.iterator();
			while (i.hasNext()) {
				((SceneNode) i.next()).updateTransform(parentClip);
			}
		}
	}

	/**
	 * Moves this node within its parent's list to just before sprite, or just after it when offset
	 * is positive, then renumbers this node's own children. Nothing happens without a parent or
	 * when sprite is not in the parent's list.
	 */
	public final void insertRelativeTo(SceneNode sprite, int offset) {
		if ((this.parent != null) && (-1 != this.parent.children.indexOf(sprite))) {
			this.parent.children.remove(this);
			int newIndex = this.parent.children.indexOf(sprite);

			if (offset > 0) {
				newIndex++;
			}
			// If sprite is this node, its index is -1 after removal, and the clamp puts the node
			// first.
			if (newIndex < 0) {
				newIndex = 0;
			}
			this.parent.children.add(newIndex, this);
			updateIndices();
		}
	}

	/**
	 * An undrawable node skips its whole subtree; the base node draws nothing itself.
	 */
	public void render( Object canvas) {
		if (this.drawable) {
			Iterator i = this.children.iterator();
			while (i.hasNext()) {
				((SceneNode) i.next()).render( canvas);
			}
		}
	}

	public void setEnabledRecursive(boolean enabled) {
		Iterator i = this.children.iterator();
		while (i.hasNext()) {
			((SceneNode) i.next()).setEnabledRecursive(enabled);
		}
	}

	@Override
	public void setPosition(float x, float y) {
		// Both absolute origins move by the delta and children are rebased onto the new origin;
		// e.g. moving from (10, 0) to (15, 0) shifts both origins by 5.
		Point offset = new Point(x - this.position.x, y - this.position.y);
		this.transform.origin.add(offset);
		this.worldBounds.origin.add(offset);
		this.position.x = x;
		this.position.y = y;
		Iterator i = this.children.iterator();
		while (i.hasNext()) {
			((SceneNode) i.next()).setOffset(this.transform.origin);
		}
	}

	public final void setScaleY(float y, boolean scaleChildren) {
		setScale(this.scaleX, y, scaleChildren);
	}

	public boolean addChild(SceneNode sprite) {
		boolean sucess = false;

		// Rejects null, duplicates and nodes that already have a parent; on success the child's
		// origin is rebased onto this node and it gets the next zOrder.
		if ((sprite != null) && (false == this.children.contains(sprite))) {
			boolean changeParent = false;
			if (sprite.parent == null) {
				sprite.parent = this;
				changeParent = true;
			}
			if (changeParent) {
				this.children.add(sprite);
				sprite.setOffset(this.transform.origin);
				sprite.zOrder = this.zCounter;
				zCounter++;
				sucess = true;
			}
		}
		return sucess;
	}

	/**
	 * The transform keeps the unscaled size while worldBounds gets the scaled one; e.g. width 40
	 * at scaleX 0.5 gives 20.
	 */
	public void setSize(float width, float height) {
		this.transform.size = new Size(width, height);
		this.worldBounds.size = new Size(this.scaleX * width, this.scaleY * height);
	}

	@Override
	public final void setScale(float x, float y) {
		setScale(x, y, this.alignEnabled);
	}

	@Override
	public final void setVisible(boolean visible) {
		this.visible = visible;
	}

	public final void setX(float x) {
		setPosition(x, this.position.y);
	}

	@Override
	public final void setAlpha(int alpha) {
		this.alpha = alpha;
		Iterator i = this.children.iterator();
		while (i.hasNext()) {
			((SceneNode) i.next()).setAlpha(alpha);
		}
	}

	/**
	 * offset is the parent's absolute origin; both origins become that plus the local position, as
	 * new Point objects, and the change cascades down to all descendants.
	 */
	public final void setOffset(Point offset) {
		this.transform.origin = new Point(offset.x + this.position.x, offset.y + this.position.y);
		this.worldBounds.origin = new Point(offset.x + this.position.x, offset.y + this.position.y);
		Iterator i = this.children.iterator();
		while (i.hasNext()) {
			((SceneNode) i.next()).setOffset(this.transform.origin);
		}
	}

	public final void setY(float y) {
		setPosition(this.position.x, y);
	}

	/**
	 * Multiplies position, scaled size and scale by the factors, recursively; e.g. factor 2 turns
	 * position (5, 5) at scale 1 into (10, 10) at scale 2, so the subtree grows about the parent's
	 * origin.
	 */
	public final void scaleBy(float x, float y) {
		setPosition(this.position.x * x, this.position.y * y);
		this.worldBounds.size.width *= x;
		this.worldBounds.size.height *= y;
		Iterator i = this.children.iterator();
		while (i.hasNext()) {
			((SceneNode) i.next()).scaleBy(x, y);
		}
		this.scaleX *= x;
		this.scaleY *= y;
	}

	public final void setZOrder(int zOrder) {
		this.zOrder = zOrder;
	}

	public final void disableClipping(boolean zOrder) {
		this.clipEnabled = false;
	}

	public final void enableAlign(boolean align) {
		this.alignEnabled = true;
	}

	@Override
	public final Point getPosition() {
		return this.position;
	}

	@Override
	public final Point getScale() {
		return new Point(this.scaleX, this.scaleY);
	}

	@Override
	public final Size getSize() {
		return this.transform.size;
	}

	@Override
	public final int getAlpha() {
		return this.alpha;
	}

	/**
	 * Drops this node's actions and its children's before detaching it; the parent field is
	 * cleared.
	 */
	public final void removeFromParent() {
		ActionRunner.getInstance().stopActions(this);
		// This also empties the node's own child list, so a removed node comes back without
		// children.
		clearChildren();
		if (this.parent != null) {
			SceneNode p = this.parent;
			if (p.children.contains(this)) {
				p.children.remove(this);
			}
			this.parent = null;
		}
	}

	public final float getX() {
		return this.position.x;
	}

	public final float getY() {
		return this.position.y;
	}

	public final Rect2 getTransform() {
		return this.transform;
	}

	public final List getChildren() {
		return this.children;
	}

	/**
	 * Resets worldBounds to the unclipped scaled transform, discarding the previous frame's
	 * clipping; a negative scale gives a negative size here.
	 */
	protected final void syncWorldBounds() {
		this.worldBounds.origin.x = this.transform.origin.x;
		this.worldBounds.origin.y = this.transform.origin.y;
		this.worldBounds.size.width = (this.transform.size.width * this.scaleX);
		this.worldBounds.size.height = (this.transform.size.height * this.scaleY);
	}

	public final float getScaleX() {
		return this.scaleX;
	}

	public final float getScaleY() {
		return this.scaleY;
	}

	public final boolean isVisible() {
		return this.visible;
	}

	/**
	 * drawable is only refreshed by updateTransform, so visibility is checked as well in case it
	 * changed since.
	 */
	public final boolean isDrawable() {
		return (this.drawable) && (this.visible);
	}

	/**
	 * Stable sort by zOrder, then renumbering from zero in the new order; e.g. zOrders 7, 3, 3
	 * become 0, 1, 2, with the two 3s keeping their relative order.
	 */
	public final void sortChildren() {
		ZOrderComparator zOrder = new ZOrderComparator(this);
		Collections.sort(this.children, zOrder);
		this.zCounter = 0;
		updateIndices();
	}
}
