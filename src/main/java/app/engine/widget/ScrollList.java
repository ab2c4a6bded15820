package app.engine.widget;

import app.action.ActionRunner;
import app.action.Callback;
import app.action.Sequence;
import app.action.Translation;
import app.scene.Point;
import app.scene.SceneNode;
import app.touch.TouchDispatcher;
import app.touch.TouchListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A clipped view of a row (mode 0), a column (mode 1) or a free 2-D spread of pages laid in a row
 * (mode 2) of items, which a touch drag scrolls. The items sit in content, the node that moves.
 */
public class ScrollList extends SceneNode implements TouchListener {

	/**
	 * Kept in step with content's children by addItem and removeItemAt; list order is layout
	 * order.
	 */
	public List items = new ArrayList();
	public SceneNode content = new SceneNode();

	private final int mode;
	private float spacingX, spacingY;
	/**
	 * enabled is set both by setEnabledRecursive and by setTouchEnabled; the last call wins.
	 */
	private boolean enabled = true, scrollable = true, bounce = true, paged, autoLayout = true, dragging, touchEnabled = true;
	// The touch listeners under the list that setTouchEnabled(false) took out of the dispatcher.
	private final List heldListeners = new ArrayList();
	private int priority;
	// Where the drag started and where it was last seen; null while no touch is held on the list.
	private Point touchStart, touch;

	public ScrollList(float width, float height, int mode) {
		this.mode = mode;
		setSize(width, height);
		// Items are clipped to the list's own bounds.
		disableClipping(true);
		addChild(this.content);
		// Registered when built; clearChildren takes it out of the dispatcher.
		TouchDispatcher.getInstance().addListener(this);
	}

	public void addItem(SceneNode item) {
		this.items.add(item);
		this.content.addChild(item);
		// Items added while touches are off have their listeners held too, so turning touches on
		// restores them.
		if (!this.touchEnabled) {
			moveListeners(item, true);
		}
		if (this.autoLayout) {
			onLayout();
		}
	}

	public void removeItemAt(int index) {
		((SceneNode) this.items.remove(index)).removeFromParent();
		if (this.autoLayout) {
			onLayout();
		}
	}

	public void clear() {
		while (!this.items.isEmpty()) {
			removeItemAt(this.items.size() - 1);
		}
		// content returns to its start, so an emptied list is not left scrolled.
		this.content.setPosition(0.0f, 0.0f);
	}

	/**
	 * Places the items one after another, spacing apart, and sizes content to hold them.
	 */
	protected void onLayout() {
		float x = 0.0f, y = 0.0f, width = 0.0f, height = 0.0f;
		for (int i = 0; i < this.items.size(); i++) {
			SceneNode item = (SceneNode) this.items.get(i);
			item.setPosition(x, y);
			// Scale is counted: a 100-wide item at scale 0.5 takes 50 plus the spacing.
			float w = item.getSize().width * item.getScaleX(), h = item.getSize().height * item.getScaleY();
			if (this.mode == 1) {
				y += h + this.spacingY;
				width = Math.max(width, w);
				// Trailing spacing is included: two rows 100 high with spacing 5 make content 210
				// high.
				height = y;
			} else {
				x += w + this.spacingX;
				// Modes 0 and 2 both lay items in a single row along x.
				width = x;
				height = Math.max(height, h);
			}
		}
		this.content.setSize(width, height);
	}

	/**
	 * Called when a scroll has come to rest.
	 */
	protected void onTimeout() {
	}

	/**
	 * Scrolls so that the item at index (kept in range) starts at the list's top-left corner, or
	 * as near as the content allows.
	 */
	public void scrollTo(int index, int ms) {
		if (!this.items.isEmpty()) {
			SceneNode item = (SceneNode) this.items.get(Math.max(0, Math.min(index, this.items.size() - 1)));
			// Moving content by minus the item's position brings that item to the list's origin.
			slideTo(-item.getX(), -item.getY(), ms);
		}
	}

	/**
	 * Scrolls the content by (dx, dy), kept in range.
	 */
	public void scrollTo(int ms, float dx, float dy) {
		slideTo(this.content.getX() + dx, this.content.getY() + dy, ms);
	}

	private void slideTo(float x, float y, int ms) {
		// Stopped first so an earlier slide does not fight this one over content's position.
		ActionRunner.getInstance().stopActions(this.content);
		// The target is clamped before the slide starts, so it always ends in range; 200 ms
		// becomes 0.2 s, and onTimeout runs on arrival.
		Sequence slide = new Sequence(new Translation(ms / 1000.0f, clamp(x, 0), clamp(y, 1)), new Callback() {
			@Override
			public void run() {
				onTimeout();
			}
		});
		ActionRunner.getInstance().runAction(this.content, slide);
	}

	/**
	 * Keeps a content offset on the given axis (0 x, 1 y) between the far end and 0; an axis the
	 * list does not scroll stays at 0.
	 */
	private float clamp(float offset, int axis) {
		// Row lists never move on y, and column lists never move on x.
		if ((axis == 0 && this.mode == 1) || (axis == 1 && this.mode == 0)) {
			return 0.0f;
		}
		float free = axis == 0 ? getSize().width - this.content.getSize().width
				: getSize().height - this.content.getSize().height;
		// A list 320 high holding nine rows 105 high gives free = 320 - 945 = -625, so offsets
		// stay within -625 to 0; content shorter than the list keeps 0.
		return Math.max(Math.min(free, 0.0f), Math.min(offset, 0.0f));
	}

	/**
	 * The index of the item whose start is nearest the current scroll offset.
	 */
	public int getScrollIndex() {
		int best = 0;
		// An empty list gives 0.
		float bestDistance = Float.MAX_VALUE;
		for (int i = 0; i < this.items.size(); i++) {
			SceneNode item = (SceneNode) this.items.get(i);
			// Sums the distances on both axes from the item's start, offset by content, to the
			// list's origin.
			float distance = Math.abs(item.getX() + this.content.getX()) + Math.abs(item.getY() + this.content.getY());
			if (distance < bestDistance) {
				best = i;
				bestDistance = distance;
			}
		}
		return best;
	}

	/**
	 * No scroll bar is drawn.
	 */
	public void setScrollBarVisible(boolean visible) {
	}

	/**
	 * With bounce the content can be dragged past its ends and slides back on release.
	 */
	public void setBounceEnabled(boolean bounce) {
		this.bounce = bounce;
	}

	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

	/**
	 * Dragging stays on (setScrollable turns it off): both callers hold more than they show, nine
	 * prize rows 105 high in a list 320 high and a 1500 by 800 map in an 805 by 482 view. Off, a
	 * drag stops at the content's ends.
	 */
	public void setScrollEnabled(boolean enabled) {
		setBounceEnabled(enabled);
	}

	/**
	 * A paged list comes to rest with an item at its start.
	 */
	public void setPaged(boolean paged) {
		this.paged = paged;
	}

	/**
	 * Items are not selected by the list; their own buttons take the taps.
	 */
	public void setSelectMode(int mode) {
	}

	public void setSpacing(float x, float y) {
		this.spacingX = x;
		this.spacingY = y;
		// Lays out again even while autoLayout is off.
		onLayout();
	}

	/**
	 * While off, added and removed items are not laid out; turning it on lays them out.
	 */
	public void setAutoLayout(boolean autoLayout) {
		this.autoLayout = autoLayout;
		if (autoLayout) {
			onLayout();
		}
	}

	/**
	 * The list's size is the one it was made with.
	 */
	public void disableAutoSize(boolean disable) {
	}

	@Override
	public void clearChildren() {
		// The list stops getting touches from here on.
		TouchDispatcher.getInstance().removeListener(this);
		super.clearChildren();
	}

	@Override
	public void setEnabledRecursive(boolean enabled) {
		this.enabled = enabled;
		super.setEnabledRecursive(enabled);
	}

	/**
	 * While off, neither the list nor anything under it takes touches; turning it on puts back the
	 * listeners still under it, each as its own state left it. A repeated value does nothing.
	 */
	public void setTouchEnabled(boolean touchEnabled) {
		if (touchEnabled != this.touchEnabled) {
			this.touchEnabled = touchEnabled;
			// enabled follows this flag, so onTouchDown also ignores touches while off.
			this.enabled = touchEnabled;
			// Only listeners under content are moved; the list itself stays registered and is
			// silenced through enabled.
			moveListeners(this.content, !touchEnabled);
			if (touchEnabled) {
				// Forgotten once restored, so a later off-on cycle does not put back listeners
				// from earlier cycles.
				this.heldListeners.clear();
			}
		}
	}

	/**
	 * Takes the touch listeners at and under node out of the dispatcher (out), or puts back those
	 * it took.
	 */
	private void moveListeners(SceneNode node, boolean out) {
		if (node instanceof TouchListener) {
			if (out) {
				TouchDispatcher.getInstance().removeListener((TouchListener) node);
				this.heldListeners.add(node);
			} else if (this.heldListeners.contains(node)) {
				TouchDispatcher.getInstance().addListener((TouchListener) node);
			}
		}
		Iterator i = node.getChildren().iterator();
		while (i.hasNext()) {
			moveListeners((SceneNode) i.next(), out);
		}
	}

	@Override
	public void setPriority(int priority) {
		this.priority = priority;
		// getDepth returns this value, so the dispatcher has to re-sort to see the change.
		TouchDispatcher.getInstance().sortListeners();
	}

	@Override
	public int getDepth() {
		return this.priority;
	}

	@Override
	public boolean isMultiTouch() {
		return false;
	}

	/**
	 * Never consumes the touch, so the items' buttons still see it.
	 */
	@Override
	public boolean onTouchDown(Point point) {
		// A touch outside the list, or while it is disabled, not scrollable or not drawable,
		// leaves touch null, so the moves and release that follow are ignored.
		if (this.enabled && this.scrollable && isDrawable() && this.worldBounds.contains(point.x, point.y)) {
			this.touchStart = new Point(point);
			this.touch = new Point(point);
			this.dragging = false;
		}
		return false;
	}

	/**
	 * A move of more than 10 units starts a drag; from then on the moves are consumed.
	 */
	@Override
	public boolean onTouchMove(Point point) {
		// Distance is |dx| + |dy|: a move 6 right and 5 down (11) starts a drag; 5 and 5 does not.
		if (this.touch == null || (!this.dragging
				&& Math.abs(point.x - this.touchStart.x) + Math.abs(point.y - this.touchStart.y) <= 10.0f)) {
			return false;
		}
		if (!this.dragging) {
			this.dragging = true;
			// A running slide is stopped so it does not pull content away from the finger.
			ActionRunner.getInstance().stopActions(this.content);
		}
		// Each move adds only the change since the last seen point.
		float x = this.mode == 1 ? 0.0f : this.content.getX() + point.x - this.touch.x;
		float y = this.mode == 0 ? 0.0f : this.content.getY() + point.y - this.touch.y;
		// Without bounce, content is held in range on every move; with bounce it may go past and
		// is brought back on release.
		if (!this.bounce) {
			x = clamp(x, 0);
			y = clamp(y, 1);
		}
		this.content.setPosition(x, y);
		this.touch = new Point(point);
		return true;
	}

	/**
	 * Ending a drag brings the content back in range (to an item's start when paged) and consumes
	 * the release, so the item under the finger is not clicked.
	 */
	@Override
	public boolean onTouchRelease(Point point) {
		boolean dragged = this.dragging;
		// Cleared first, so moves after the release are ignored until the next touch-down.
		this.touch = null;
		this.dragging = false;
		if (dragged) {
			if (this.paged) {
				scrollTo(getScrollIndex(), 200);
			} else {
				// Sliding to the current spot clamps it, so content dragged past an end slides
				// back in range.
				slideTo(this.content.getX(), this.content.getY(), 200);
			}
		}
		return dragged;
	}
}
