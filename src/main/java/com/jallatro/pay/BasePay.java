/*
 * Base for the carrier payment channels. It keeps the Activity and Payment given at construction,
 * stores the amount of the latest pay2 call, and lets subclasses stamp a payment time through
 * Payment.
 */
package com.jallatro.pay;

import android.app.Activity;

/**
 * 父类，各运营商支付流程
 */
public class BasePay{
	/**
	 * 基本初始化、上下文之类
	 */
	public Payment payment;
	public Activity activity ;
	public int amount = 0;
	public String payCode = "2";
	private String sessionId;
	private String appKey;
	private String callbackUrl;
	
	public BasePay(Activity a, Payment p) {
		activity = a;
		payment = p;
	}
	
	/**
	 * 统一支付接口
	 * @param rmb 支付金额
	 * @param xoOrderId 订单号
	 * @param cb CallBack
	 */
	public void pay2(int toolsId,int rmb ,String toolsType, String xoOrderId, String payCode,PayCallback cb,String callbackUrl){
		amount = rmb;
		this.payCode = xoOrderId;
	}
	/**
	 * 记录本次支付时间
	 */
	public final void recordPayTime(){
		// Passes the current wall-clock time in milliseconds to Payment.
		payment.updatePayTimes(System.currentTimeMillis());
	}
	
	public static void initChannel(){};
	private static void releaseChannel(){};
}
