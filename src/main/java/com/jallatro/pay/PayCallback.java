/*
 * The single callback through which the payment paths report a purchase's outcome.
 */
package com.jallatro.pay;

/**
 * 支付结果回调，status：0成功，1取消，2失败
 */
public interface PayCallback {
	void payResult(int toolsId, int status, String msg, String orderId, String extra);
}
