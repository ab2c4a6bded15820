/*
 * Holds one event as parsed by EventManager.parseEventConfig: type chooses how getRemainingSeconds
 * reads startTime and duration, and state packs a group in its tens digit and a rank in its ones
 * digit.
 */
package com.jallatro.event.ui;

/**
 * Data representation of an event
 */
final class EventData {
	final EventManager manager;
	public int id;
	public int type;
	public long startTime;
	public long duration;
	public String imageName;
	public String detailImageName;
	public int rewardId;
	public int state;
	public boolean hasNewTag;
	public boolean hasHotTag;

	EventData(EventManager manager) {
		this.manager = manager;
		id = -1;
		type = 0;
		startTime = 0;
		duration = 0;
		imageName = "";
		detailImageName = "";
		rewardId = -1;
		state = 1;
		hasNewTag = false;
		hasHotTag = false;
	}
}
