/*
 * Builds an Alipay order string from the product, runs the blocking pay call on a new thread, and
 * reports the parsed result to the listener.
 */
package org.telrozo.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import org.telrozo.alipay.tool.OrderUtils;
import org.telrozo.alipay.tool.ResultUtils;
import org.telrozo.pay.AcgPayListener;
import org.telrozo.pay.AcgPayProduct;
import org.telrozo.pay.AcgPayResult;

/**
 * 支付宝支付，由AcgPayReflect以反射调用
 */
public class AliPay {

	public static void pay(final Activity activity, final AcgPayProduct product,
			final AcgPayListener listener) {
		final String orderInfo = OrderUtils.getOrderInfo(product.getName(),
				product.getDescription(), product.getPriceString());
		// PayTask.pay会阻塞，不能在UI线程调用
		new Thread(new Runnable() {
			public void run() {
				String result = new PayTask(activity).pay(orderInfo, true);
				final AcgPayResult payResult = ResultUtils.buildAcgPayResult(result);
				// The result is posted back to the UI thread, so the listener can update views
				// directly.
				activity.runOnUiThread(new Runnable() {
					public void run() {
						listener.onPayFinished(product, payResult);
					}
				});
			}
		}).start();
	}
}
