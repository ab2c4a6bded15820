package com.jallatro.event.ui;

/**
 * The double-luck draw activity. The server's activity callback carries nothing, so no activity
 * is ever running.
 */
public final class ActivityManager {
	private static ActivityManager instance = null;

	/**
	 * Created lazily without synchronisation.
	 */
	public static ActivityManager getInstance() {
		if(instance == null) {
			instance = new ActivityManager();
		}
		return instance;
	}

	/**
	 * Fixed answers: never active, an empty name and combo id 0.
	 */
	public final boolean isActive() {
		return false;
	}

	public final String getActivityName() {
		return "";
	}

	public final int getComboId() {
		return 0;
	}
}
