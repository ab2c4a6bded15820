/*
 * Runnable that asks the order-check service once whether an order is paid, sending the game id
 * and order id as a query. It reports code 0 through CheckPayResult for a reply of "1" and code 1
 * for anything else.
 */
package com.jallatro.pay;

import android.util.Log;

import com.jallatro.pay.util.PubUtils;

final class CheckOrderTask implements Runnable {
	private final XoPayOther.CheckPayResult resultCallback;
	private final String orderId;
	private final String productId;
	CheckOrderTask(String orderid, String productid,
			XoPayOther.CheckPayResult cpr) {
		this.orderId = orderid;
		this.productId = productid;
		this.resultCallback = cpr;
	}

	@Override
	public final void run() {

		StringBuffer sb = new StringBuffer();
		sb.append("gameid=" + PubUtils.getGameID(XoPayOther.activity));
		sb.append("&orderid=" + orderId);

		String state = PubUtils.sendGet("http://pay.gameservice.example/PayServer/PayVerify/checkOrder.do",
				sb.toString());
		if (state.equals("1")) {
			Log.v("hc", "《订单：" + orderId + "，产品ID：" + productId + "》支付成功");
			resultCallback.checkResult(0, orderId, productId);
			XoPayOther.dbHelper.deleteJson(orderId);
		} else if (state.equals("0")) {
			resultCallback.checkResult(1, orderId, productId);
			XoPayOther.dbHelper.deleteJson(orderId);
		} else {
			resultCallback.checkResult(1, orderId, productId);
		}
	}
}
