/*
 * Payment channel built on the EgamePay SDK, which the constructor initializes. pay2 looks up a
 * product code from Payment.config by amount and tool type and derives an order id from the game
 * order id and a timestamp. When no code is found it reports failure code 2; otherwise it calls
 * EgamePay.pay with the code as toolsAlias and a Ct189PayCallback. reportPayStatus builds a signed
 * GET request that adds the game id and the app signature digest, and sends it through
 * Ct189ReportTask on a new thread.
 */
package com.jallatro.pay.telecom;

import android.app.Activity;

import cn.egame.terminal.paysdk.EgamePay;

import com.jallatro.pay.BasePay;
import com.jallatro.pay.PayCallback;
import com.jallatro.pay.Payment;
import com.jallatro.pay.util.CheckMd5;
import com.jallatro.pay.util.PayLog;
import com.jallatro.pay.util.PubUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 电信SDK 
 * 
 */
public final class Ct189Pay extends BasePay{
	private static final String CHANNEL_ID = "ct";
	private static final String LOG_TAG = "XOPayment:CT189Pay";

	String orderId;
	
	public Ct189Pay(Activity a,Payment p){
		super(a,p);
		PayLog.Log(LOG_TAG, "init...");
		EgamePay.init(activity);
	}
	
	private static String buildOrderId(String xoOrderId){
		SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
		String s = xoOrderId+"_"+sf.format(new Date());
		return PubUtils.strLen2(s, 24);
	}

	private void releaseChannel() {
		PayLog.Log(LOG_TAG, "init...");
		EgamePay.init(activity);
	}
	
	@Override
	public final void pay2(int toolsId,int rmb,String toolsType,String xoOrderId,String payCode,PayCallback cb,String callbackUrl) {
		super.pay2(toolsId,rmb,toolsType,xoOrderId,payCode,cb,callbackUrl);
		PayLog.Log(LOG_TAG, "pay：rmb=" + rmb + ",xo=" + xoOrderId);
		String payCode2 = Payment.config.getCT189ProductCode(rmb, toolsType);
		SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
		String s = xoOrderId+"_"+sf.format(new Date());
		// For order id A1 the string is A1_ plus 14 timestamp digits, 17 characters in all, before
		// strLen2 with limit 24. This id is not passed to EgamePay but is used in the failure
		// callback.
		orderId = PubUtils.strLen2(s, 24);
		if (payCode2==null){
			payment.closeProgressDialog();
			cb.payResult(toolsId, 2, "计费代码获取失败！", orderId, CHANNEL_ID);
			return;
		}
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("toolsAlias", payCode2);
		EgamePay.pay(activity, map, new Ct189PayCallback(this, toolsId, cb));
	}
	
	public final void reportPayStatus(String sdkOrderId, String payCode, int status, String pricePoint,String imei, String transactionPrams, String userId, String appId,String callbackUrl) {
        // A non-empty subChannleId replaces userId and callbackUrl with its first two
        // underscore-separated parts. 7_cb gives userId 7 and callbackUrl cb, a_b_c drops c, and a
        // value with no underscore changes nothing.
        if (Payment.subChannleId!=null&&!Payment.subChannleId.equals("")){
			String[] ids = Payment.subChannleId.split("_");
    		if (ids.length>1){
    			userId=ids[0];
    			callbackUrl=ids[1];    			
    		}
		}
        CheckMd5 md5 = new CheckMd5();
        String singmd5 = md5.getSignature(activity);
		StringBuffer sb = new StringBuffer("http://pay.gameservice.example/PayServer/telecomSinglePay/telecomSPay.do");
		sb.append("?amount="+pricePoint);
		sb.append("&code="+payCode);
		sb.append("&status="+status);
		sb.append("&orderid="+sdkOrderId);
		sb.append("&userid="+userId);
		sb.append("&appid="+appId);
		sb.append("&imei="+imei);
		sb.append("&toicp="+callbackUrl);
		sb.append("&memo="+PubUtils.urlEncodeUTF(transactionPrams));
		sb.append("&uid=" + Payment.getUserid());
		sb.append("&versionCode="+PubUtils.getVserionCode(activity));
		sb.append("&gameid="+PubUtils.getGameID(activity));
		sb.append("&singMd5=" + singmd5);
		// The key is the MD5 of the values concatenated with no separators, followed by a fixed
		// literal.
		sb.append("&key="+PubUtils.MD5(pricePoint+payCode+status+sdkOrderId+userId+appId+"YOUR_PAY_KEY"));
		PayLog.Log(LOG_TAG, "Send:"+sb.toString());
		Ct189ReportTask task = new Ct189ReportTask(this,sb);
		new Thread(task).start();
	}


}
