package com.jallatro.riskSnipe2;

import com.unicom.shield.UnicomApplicationWrapper;

public class MyApplication extends UnicomApplicationWrapper {

	public void onCreate() {
		super.onCreate();
		// The native library is loaded once per process, after the wrapper's onCreate.
		System.loadLibrary("megjb");
	}

}
