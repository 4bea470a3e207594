/*
 * Stand-in for the Alipay SDK's PayTask (a billing service): it never pays. pay answers
 * "resultStatus={6001}" (not paid) unless a test has set the next answer with setResult.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static String nextResult;

	public PayTask(Activity activity) {
	}

	/** Sets the answer of the next pay call only. */
	public static void setResult(String result) {
		nextResult = result;
	}

	/**
	 * Returns at once, where Alipay's blocks.
	 */
	public String pay(String orderInfo, boolean isShowPayLoading) {
		String result = nextResult != null ? nextResult : "resultStatus={6001};memo={未支付};result={}";
		nextResult = null;
		return result;
	}
}
