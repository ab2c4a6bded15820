/*
 * Holds one lazily created shared instance and two static result hooks, onSuccess and onFailure,
 * whose bodies are empty.
 */
package com.jallatro.ui.purchase;

/**
 * 购买动作19的结果处理；目前没有请求使用动作19
 */
public final class PurchaseHandler {
	private static PurchaseHandler instance;

	public static PurchaseHandler getInstance() {
		if (instance == null) {
			instance = new PurchaseHandler();
		}
		return instance;
	}

	public static void onSuccess() {
	}

	public static void onFailure() {
	}
}
