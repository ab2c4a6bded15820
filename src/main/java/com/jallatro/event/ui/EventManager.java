/*
 * Keeps one shared map of EventData by id, filled from a saved '&&'-separated config string, and
 * answers timing and rank queries over it. getRemainingSeconds returns 856800 before an event
 * starts and a negative number once it has ended. Both rank queries count an event only while that
 * value lies in 0 to 856799.
 */
package com.jallatro.event.ui;

import com.jallatro.main.GameManager;
import com.jallatro.tools.EmptyHolder;
import com.jallatro.tools.Prefs;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Holds the configured events and computes their remaining time.
 */
public final class EventManager {
	public static EventManager instance = null;
	public String weixinText = "关注微信送红包";
	public boolean weixinAwarded = false;
	public Hashtable events = new Hashtable();

	public EventManager() {
		this.loadConfig();
	}

	public static long getRemainingSeconds(EventData data) {
		long now = System.currentTimeMillis() / 1000 + 28800;
		long remainingSeconds = 0;
		if(data.type == 0) {
			// Type 0 reads startTime and duration as absolute times on the same shifted clock as
			// now, so duration is the end time.
			remainingSeconds = (now < data.startTime ? 856800L : data.duration - now);
		}
		else if(data.type == 2) {
			// for hourly events, duration is in hours.
			long today = now % 86400;
			// Type 2 reads them as hours of the day: hour 20 with today 73800 and duration 22
			// leaves 79200 - 73800 = 5400 seconds.
			int hour = (int)(today / 3600);
			remainingSeconds = (hour < data.startTime ? 856800L : data.duration * 3600 - today);
		}
		else if(data.type == 3) {
			int day = new Date().getDay();
			// Maps Date.getDay's Sunday 0 to a week running from Monday 0 to Sunday 6; the default
			// '#3#5#7' event on day 5 with today at 43200 leaves 2 * 86400 - 43200 = 129600
			// seconds.
			day = day == 0 ? 6 : day - 1;
			remainingSeconds = (day < data.startTime ? 856800L : ((data.duration - day) * 86400 - (now % 86400)));
		}
		return remainingSeconds;
	}

	public static EventManager getInstance() {
		if(instance == null){
			instance = new EventManager();
		}
		return instance;
	}

	/**
	 * The draw button shows its event art while the draw event (group 2) runs, the same test
	 * LuckyDrawDialog uses to pick its pool.
	 */
	public final boolean hasEvent() {
		return getMaxActiveRank(2) > 1;
	}

	/**
	 * Daily reset: reads the saved config again; a saved event replaces the one of its id, and the boxes that the
	 * server's activity list added stay.
	 */
	public final void refresh() {
		loadConfig();
	}

	private void loadConfig() {
		EmptyHolder p = GameManager.getInstance().prefs;
		String str_accXpInfo = Prefs.getString("210", "0#3#5#7#Event_Img_WD#Event_Detail_WD#10#2#1#0&&1#2#20#22#Event_Img_PVP#Event_Detail_PVP#12#12#0#0&&2#2#20#22#Event_Img_LR#Event_Detail_LR#100#22#1#1&&3#1#5#7#Event_Img_FR#Event_Detail_FR#10#32#0#0");
		// A string of 5 characters or fewer loads nothing and leaves the map unchanged.
		if(str_accXpInfo.length() > 5) {
			String[] eventArray = str_accXpInfo.split("&&");
			for(int i = 0; i < eventArray.length; i++) {
				this.parseEventConfig(eventArray[i]);
			}
		}
	}

	public final int getMaxActiveRank(int type) {
		int rank = 1;
		if(type == 3) {
			EmptyHolder p = GameManager.getInstance().prefs;
			if(!Prefs.getBoolean("51", true)) {
				return rank;
			}
		}
		for(Enumeration en = events.keys(); en.hasMoreElements();) {
			Integer k_id = (Integer) en.nextElement();
			EventData v_event = (EventData) events.get(k_id);
			// The tens digit of state is the group and the ones digit is the rank, so state 22
			// counts for group 2 with rank 2; the result never drops below 1.
			if(v_event.state / 10 == type) {
				long remainingTime = getRemainingSeconds(v_event);
				boolean inProgress = remainingTime >=0 && remainingTime < 856800L;
				if(inProgress && v_event.state % 10 > rank) {
					rank = v_event.state % 10;
				}
			}
		}
		return rank;
	}

	public final int getActiveRank(int type, int limitLevel) {
		int rank = 1;
		for(Enumeration en = events.keys(); en.hasMoreElements();) {
			Integer k_id = (Integer) en.nextElement();
			EventData v_event = (EventData) events.get(k_id);
			// Only events of the matching type in group 0 count, and the first running one ranked
			// above 1 wins; Hashtable key order is unspecified, so when several qualify it is not
			// fixed which one wins.
			if(v_event.type != type || v_event.state / 10 != 0)
				continue;
			long remainingTime = getRemainingSeconds(v_event);
			boolean inProgress = remainingTime >=0 && remainingTime < 856800L;
			if(inProgress && v_event.state % 10 > 1) {
				rank = v_event.state % 10;
				break;
			}
		}
		return rank;
	}

	public final void parseEventConfig(String config) {
		if(config != null) {
			String[] params = config.split("#");
			// Entries with fewer than ten '#' fields are ignored. A field that fails to parse
			// lands in the catch before the map changes, so an older event with that id stays.
			if(params.length >= 10) {
				try {
					EventData event = new EventData(this);
					event.id = Integer.valueOf(params[0]).intValue();
					event.type = Integer.valueOf(params[1]).intValue();
					event.startTime = Long.valueOf(params[2]).longValue();
					event.duration = Long.valueOf(params[3]).longValue();
					event.imageName = params[4];
					event.detailImageName = params[5];
					event.rewardId = Integer.valueOf(params[6]).intValue();
					event.state = Integer.valueOf(params[7]).intValue();
					event.hasNewTag = Integer.valueOf(params[8]).intValue() == 1;
					event.hasHotTag = Integer.valueOf(params[9]).intValue() == 1;

					if(events.containsKey(event.id)) {
						events.remove(event.id);
					}
					if(!events.containsKey(event.id)) {
						events.put(event.id, event);
					}
				}
				catch (Exception e) {
				}
			}
		}
	}

}
