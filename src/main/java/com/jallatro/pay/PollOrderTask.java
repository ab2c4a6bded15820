/*
 * Runnable that polls the order-check service up to six times, after storing the order id in
 * XoPayOther.pOrderid and closing the progress dialog. A reply of "1" reports success through
 * XoPayOther.mpCallback, deletes the stored record and ends polling. Every other reply reports
 * failure for that round.
 */
package com.jallatro.pay;

import com.jallatro.pay.util.PubUtils;

final class PollOrderTask implements Runnable {

	private final String orderId;
	private final String productId;

	PollOrderTask(String orderid, String productid) {
		this.orderId = orderid;
		this.productId = productid;
	}

	@Override
	public final void run() {
		XoPayOther.pOrderid = orderId;
		PubUtils.closeProgressDialog();
		StringBuffer sb = new StringBuffer();
		sb.append("gameid=" + PubUtils.getGameID(XoPayOther.activity));
		sb.append("&orderid=" + orderId);
		for (int i = 1; i <= 6; i++) {
			// 前三次依次等待10、20、30秒，之后每次等待20秒
			long interval = i >= 4 ? 20000L : i * 10000;
			String state = PubUtils.sendGet("http://pay.gameservice.example/PayServer/PayVerify/checkOrder.do",
					sb.toString());
			if (state.equals("1")) {
				XoPayOther.mpCallback.payResult(1, 0, "success", orderId,
						productId);
				XoPayOther.dbHelper.deleteJson(orderId);
				// Setting i to 6 ends the loop after this round's sleep.
				i = 6;
			} else if ((state.equals("0")) && (i >= 5)) {
				XoPayOther.mpCallback.payResult(1, 2, "failed", orderId,
						productId);
			} else {
				XoPayOther.mpCallback.payResult(1, 2, "failed", orderId,
						productId);
			}
			try {
				Thread.sleep(interval);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
