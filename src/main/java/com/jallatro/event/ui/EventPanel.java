/*
 * Builds and runs a singleton full-screen layer with two tabbed pages. The recharge page holds
 * EventEntry rows that open web dialogs through showAlert, and the event page holds flipping
 * EventBox cards built from EventManager's events. registerSlot constructs the whole node tree,
 * starts the repeating countdown action and then reapplies the current tab; switchTab relies on
 * the pages and tabs it creates. Tab changes toggle page visibility and input together, so items
 * on the hidden page take no touches.
 */
package com.jallatro.event.ui;

import app.action.ActionRunner;
import app.action.DelayAction;
import app.action.Sequence;
import app.scene.Button2;
import app.scene.LayerNode;
import app.scene.Point;
import app.scene.SceneNode;
import app.scene.Size;
import app.scene.TextBlock;
import app.scene.TextNode;
import app.engine.widget.ListItem;
import app.engine.widget.ScrollList;
import com.jallatro.audio.MusicManager;
import com.jallatro.main.GameManager;
import com.jallatro.riskSnipe2.R;
import com.jallatro.ui.dialog.WebActivityDialog;

import java.util.Enumeration;
import java.util.Iterator;

/**
 * EventPanel encapsulates the event/promotion panel, including recharge activities and in-game activities menu etc.
 */
public final class EventPanel extends LayerNode {
	private static EventPanel instance = null;
	private TextNode leftBack = null;
	private TextNode rightBack = null;
	private Button2 closeButton = null;
	ScrollList eventList = null;
	private ScrollList rechargeList = null;
	/**
	 * 0 is the recharge page and 1 is the event page; it starts at 0.
	 */
	private int currentTab = 0;
	private SceneNode rechargePage = null;
	private SceneNode eventPage = null;
	private Button2 holidayTab = null;
	private Button2 normalTab = null;
	/**
	 * leftBack sits at (offsetX, offsetY), so children placed on it subtract these to land on
	 * panel coordinates: the holiday tab at 26 - 10 = 16 inside leftBack appears at 26.
	 */
	private float offsetX = 10;
	private float offsetY = 10;
	/**
	 * Set by showAlert, and set back to null by the OK and cancel listeners when they dismiss the
	 * dialog.
	 */
	WebActivityDialog alertDialog = null;

	public EventPanel() {
		super(108);
	}

	/**
	 * Enables/disables input for the event list and all of its event boxes.
	 * @param enabled whether to enable the boxes.
	 */
	private void setEventBoxesEnabled(Boolean enabled) {
		if(this.eventList != null) {
			this.eventList.setEnabledRecursive(enabled);
			Iterator<ListItem> iter = this.eventList.items.iterator();
			while(iter.hasNext()) {
				ListItem entry = iter.next();
				// Every item of eventList must be an EventBox; any other item type would throw
				// ClassCastException here and in BlinkAction.
				EventBox box = (EventBox) entry;
				box.setButtonsEnabled(enabled);
			}
		}
	}

	/**
	 * Enables/disables input for all recharge entries.
	 * @param enabled whether to enable the entries.
	 */
	private void setRechargeItemsEnabled(Boolean enabled) {
		if(this.rechargeList != null) {
			Iterator<ListItem> iter = this.rechargeList.items.iterator();
			while(iter.hasNext()) {
				ListItem entry = iter.next();
				// Likewise, every rechargeList item must be an EventEntry.
				EventEntry item = (EventEntry) entry;
				item.setDetailEnabled(enabled);
			}
		}
	}

	public static EventPanel getInstance() {
		if(instance == null){
			instance = new EventPanel();
		}
		return instance;
	}

	/**
	 * Shows the recharge page when tabIndex is 0 and the events page when tabIndex is 1.
	 * @param tabIndex the index of the tab to be showed.
	 */
	protected final void switchTab(int tabIndex) {
		// Calling with the current tab does nothing, and registerSlot relies on this by first
		// setting currentTab to -1. Indices other than 0 and 1 only change currentTab.
		if(this.currentTab != tabIndex) {
			this.currentTab = tabIndex;
			// Needs registerSlot to have created the pages and tabs, or these calls throw
			// NullPointerException.
			if(tabIndex == 0) {
				rechargePage.setVisible(true);
				eventPage.setVisible(false);
				setRechargeItemsEnabled(true);
				setEventBoxesEnabled(false);
				holidayTab.setText("event_holiday");
				normalTab.setText("event_normal_pre");
				return;
			}
			if(1 == tabIndex) {
				rechargePage.setVisible(false);
				eventPage.setVisible(true);
				setRechargeItemsEnabled(false);
				setEventBoxesEnabled(true);
				holidayTab.setText("event_holiday_pre");
				normalTab.setText("event_normal");
			}
		}
	}

	public final void showAlert(String url) {
		AlertOkListener okListener = new AlertOkListener(this);
		AlertCancelListener cancelListener = new AlertCancelListener(this);
		// Only one dialog is kept: an open one is dismissed before the new one replaces it.
		if(this.alertDialog != null) {
			this.alertDialog.dismiss();
			this.alertDialog = null;
		}
		this.alertDialog = new WebActivityDialog(GameManager.getMainActivity(), R.style.l_alert_dialog_DialogAlert, url, okListener, cancelListener);
		// Not cancelable, so the Back key does not close it; it closes through the OK or cancel
		// listener, or when a later showAlert replaces it.
		this.alertDialog.setCancelable(false);
		this.alertDialog.show();
	}

	@Override
	public final void show() {
		super.show();
		MusicManager.playSoundThrottled(53);
	}

	@Override
	public final void registerSlot() {
		super.registerSlot();
		this.setSize(800, 480);
		TextNode greyBack = new TextNode("grey", 0, 0);
		greyBack.setScale(402, 242);
		TextNode greyBack2 = new TextNode("grey", 0, 0);
		greyBack2.setScale(402, 242);
		this.addChild(greyBack);
		greyBack.addChild(greyBack2);

		this.leftBack = new TextNode("Login_BackL", offsetX, offsetY);
		this.addChild(this.leftBack);
		this.rightBack = new TextNode("Login_BackR", 512, 0);
		this.leftBack.addChild(this.rightBack);
		this.closeButton = new CloseButton(this, "Login_Btn_Close", 709, 16);
		this.closeButton.setPressedText("Login_Btn_Close_pre");
		this.closeButton.setPriority(slot);
		this.leftBack.addChild(this.closeButton);

		this.holidayTab = new HolidayTabButton(this, "event_holiday", 26 - offsetX, 26 - offsetY);
		this.holidayTab.setPriority(slot);
		this.holidayTab.disableAutoSize(false);
		this.leftBack.addChild(this.holidayTab);

		this.normalTab = new NormalTabButton(this, "event_normal", 192 - offsetX, 26 - offsetY);
		this.normalTab.setPriority(slot);
		this.normalTab.disableAutoSize(false);
		this.leftBack.addChild(this.normalTab);

		this.eventPage = new SceneNode();
		Point size_ex = new Point(0, 0);
		Size size = new Size(800, 480);
		this.eventPage.setPosition(size_ex.x, size_ex.y);
		this.eventPage.setSize(size.width, size.height);
		this.eventPage.setScaleX(1, true);
		this.eventPage.setScaleY(1, true);
		this.leftBack.addChild(this.eventPage);
		TextNode shader_eventHead = new TextNode("Event_Shadow1", 38, 85);
		shader_eventHead.setScaleX(22.1875f, false);
		TextNode shader_eventTail = new TextNode("Event_Shadow1", 38, 317);
		shader_eventTail.setScale(22.1875f, -1, false);
		this.eventPage.addChild(shader_eventHead);
		this.eventPage.addChild(shader_eventTail);

		this.eventList = new ScrollList(710, 323, 0);
		this.eventList.setPriority(slot);
		this.eventList.setPosition(38, 85);

		this.eventList.disableAutoSize(false);
		this.eventList.setScrollBarVisible(false);

		Enumeration e = EventManager.getInstance().events.keys();
		while (e.hasMoreElements()) {
			Integer key = (Integer)e.nextElement();
			EventData data = (EventData)EventManager.getInstance().events.get(key);
			// Events whose image names are 2 characters or shorter, including the empty defaults
			// from EventData, get no box. Boxes are added in Hashtable key order, not by id.
			if(data != null && data.imageName.length() > 2 && data.detailImageName.length() > 2) {
				this.eventList.addItem(new EventBox(this, data));
			}
		}
		this.eventPage.addChild(this.eventList);
		TextNode shader_groupHead = new TextNode("Event_Shadow0", 36, 80);
		shader_groupHead.setScaleY(7.25f, false);
		TextNode shader_groupTail = new TextNode("Event_Shadow0", 750, 80);
		shader_groupTail.setScale(-1, 7.25f, false);
		this.eventPage.addChild(shader_groupHead);
		this.eventPage.addChild(shader_groupTail);
		// Each pass runs a DelayAction of 1 and then BlinkAction. BlinkAction recomputes every
		// box's countdown on its first run and every 60th run after that, and counts each box down
		// by one in between.
		Sequence seq_hightMarkRun = new Sequence();
		seq_hightMarkRun.add(new DelayAction(1));
		seq_hightMarkRun.add(new BlinkAction(this));
		seq_hightMarkRun.setRepeat(-1);
		ActionRunner.getInstance().runAction(this, seq_hightMarkRun);

		this.rechargePage = new SceneNode();
		Point switchesPanel_ex = new Point(0, 0);
		Size switchesPanel_size = new Size(800, 480);
		this.rechargePage.setPosition(switchesPanel_ex.x, switchesPanel_ex.y);
		this.rechargePage.setSize(switchesPanel_size.width, switchesPanel_size.height);
		this.rechargePage.setScaleX(1, true);
		this.rechargePage.setScaleY(1, true);
		this.leftBack.addChild(this.rechargePage);

		this.rechargeList = new ScrollList(710, 303, 1);
		this.rechargeList.setPriority(slot);
		this.rechargeList.setPosition(57 - offsetX, 114 - offsetY);

		// Layout stays off while entries are added and is switched on only once the list is known
		// to have rows.
		this.rechargeList.setAutoLayout(false);

		int items = 0;
		// The recharge return and rank entries are added as a pair, and only while
		// RechargeEvent.isInWeek is true; the award entry needs EventManager.weixinAwarded.
		if(RechargeEvent.getInstance().isInWeek()) {
			this.rechargeList.addItem(new RechargeReturnEntry(this, "event_rechage_return", "充值返利", slot));
			this.rechargeList.addItem(new RechargeRankEntry(this, "event_rechage_rank", "充值排行", slot));
			items += 2;
		}
		if(EventManager.getInstance().weixinAwarded) {
			this.rechargeList.addItem(new WeixinAwardEntry(this, "event_wxAward", EventManager.getInstance().weixinText, slot));
			items++;
		}
		if(items > 0) {
			this.rechargePage.addChild(this.rechargeList);
			this.rechargeList.setAutoLayout(true);
		} else {
			this.rechargeList.clearChildren();

			this.rechargePage.addChild(new TextBlock("暂没有活动", new Point(43 - offsetX, 210 - offsetY), new Size(714, 20), 53, 1));
		}
		int tmpTab = this.currentTab;
		// Forcing -1 makes switchTab apply the stored tab even when it equals currentTab, so the
		// freshly built pages get their visibility, enabled state and tab images.
		this.currentTab = -1;
		this.switchTab(tmpTab);
	}
}
