/*
 * Application subclass that publishes itself as a static singleton, loads the megjb native library
 * after the wrapper starts, and keeps a list of registered activities.
 */
package com.jallatro.riskSnipe2;

import android.app.Activity;

import com.unicom.shield.UnicomApplicationWrapper;

import java.util.ArrayList;

public class MyApplication extends UnicomApplicationWrapper {
	private static MyApplication instance = null;
	private final ArrayList<Activity> activities = new ArrayList<Activity>();

	public static MyApplication getInstance() {
		return instance;
	}

	public void registerActivity(Activity activity) {
		activities.add(activity);
	}

	public void onCreate() {
		// instance is set before super.onCreate, so getInstance already returns this application
		// during the wrapper's startup.
		instance = this;
		super.onCreate();
		System.loadLibrary("megjb");
	}

}
