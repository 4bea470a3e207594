/*
 * Writes debug messages, and errors with their stack traces, to the Android log under the HRPay
 * tag.
 */
package com.pay.hrsdk.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class ActivityHelper {
	private static final String TAG = "HRPay";

	public void debug(String message) {
		Log.d(TAG, message);
	}

	public void error(Throwable e) {
		Log.e(TAG, e.toString(), e);
	}
}
