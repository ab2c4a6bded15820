/*
 * Payment channel built on the GameInterface billing SDK, kept as a single instance that is
 * created, and initializes the SDK, on the first getInstance call. pay2 maps the amount and tool
 * type to a product code from Payment.config and builds an order id through PubUtils.strLen. When
 * no code is found it reports failure code 2; otherwise it hands the order to doBilling with a
 * Cmcc2PayCallback. reportPayStatus turns a billing outcome into a signed GET request, sent by
 * Cmcc2ReportTask on a new thread.
 */
package com.jallatro.pay.cmcc;

import android.app.Activity;

import cn.cmgame.billing.api.GameInterface;

import com.jallatro.pay.BasePay;
import com.jallatro.pay.PayCallback;
import com.jallatro.pay.Payment;
import com.jallatro.pay.util.PayLog;
import com.jallatro.pay.util.PubUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 移动单代码短信SDK
 * 
 */
public final class Cmcc2Pay extends BasePay {
	private static final String CHANNEL_ID = "cmcc2";
	private static final String LOG_TAG = "XOPayment:Cmcc2Pay";
	String orderId;
	String payCode2;
	private static Cmcc2Pay instance;

	private Cmcc2Pay(Activity a,Payment p){
		super(a,p);
		PayLog.Log(LOG_TAG, "init...");
		GameInterface.initializeApp(activity);
	}
	
	/**
	 * Later calls return the first instance and ignore their arguments.
	 */
	public static Cmcc2Pay getInstance(Activity a,Payment p){
		if (instance==null){
			instance = new Cmcc2Pay(a,p);
		}
		return instance;
	}
	
	private String buildOrderId(String xoOrderId){
		String s = xoOrderId + "Z" + PubUtils.getVserionCode(activity)+"Z"+getTimeStamp();
		return PubUtils.strLen(s, 16);
	}

	private void releaseChannel() {
		PayLog.Log(LOG_TAG, "init...");
		GameInterface.initializeApp(activity);
	}
	
	private static String getTimeStamp(){
		// HH is the 24-hour clock, so 2:05:09 pm yields 140509.
		SimpleDateFormat sf = new SimpleDateFormat("HHmmss");
		return sf.format(new Date());
	}
	
	@Override
	public final void pay2(int toolsId,int rmb,String toolsType, String xoOrderId, String payCode,PayCallback cb,String callbackUrl) {
		super.pay2(toolsId,rmb,toolsType,xoOrderId,payCode,cb,callbackUrl);
		payCode2 = Payment.config.getCmccProductCode(rmb, toolsType);
		PayLog.Log(LOG_TAG, "pay：rmb=" + rmb + ",xo=" + xoOrderId+".payCode="
				+payCode2+",codeType="+toolsType);
		// Same form as buildOrderId: order id A1, version code 3 and time 140509 give A1Z3Z140509
		// before strLen. It is built before the null check, so the failure callback also carries
		// it.
		orderId = PubUtils.strLen(xoOrderId + "Z" + PubUtils.getVserionCode(activity)+"Z"+getTimeStamp(), 16);
		if (payCode2==null){
			payment.closeProgressDialog();
			cb.payResult(toolsId, 2, "计费代码获取失败！", orderId, CHANNEL_ID);
			return;
		}
		GameInterface.doBilling(activity, true, true, payCode2, orderId, new Cmcc2PayCallback(this,toolsId,cb));
	}

	public final void reportPayStatus(String sdkOrderId, String payCode, int status, String pricePoint,String imei, String transactionPrams, String userId, String appId,String callbackUrl) {
		StringBuffer sb = new StringBuffer("http://pay.gameservice.example/PayServer/yidongSinglePay/yidongSPay.do");
		sb.append("?amount="+pricePoint);
		sb.append("&code="+payCode);
		sb.append("&status="+status);
		sb.append("&orderid="+sdkOrderId);
		sb.append("&userid="+userId);
		sb.append("&appid="+appId);
		sb.append("&imei="+imei);
		sb.append("&toicp="+callbackUrl);
		sb.append("&pt=cmcc");
        sb.append("&uid=" + Payment.getUserid());
		sb.append("&memo="+PubUtils.urlEncodeUTF(transactionPrams));
		sb.append("&versionCode="+PubUtils.getVserionCode(activity));
		// The key is the MD5 of the values concatenated with no separators, with the configured
		// app key last; any change in their order or values changes the digest.
		sb.append("&key="+PubUtils.MD5(pricePoint+payCode+status+sdkOrderId+userId+appId+Payment.config.getCmccPayAppKey()));
		PayLog.Log(LOG_TAG, "Send:"+sb.toString());
		Cmcc2ReportTask task = new Cmcc2ReportTask(this,sb);
		new Thread(task).start();
	}

}
