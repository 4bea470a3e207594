/*
 * Logs the given string and reports it as a MobclickAgent event id, using
 * MaalaPanxi.mCurrentActivity as the context.
 */
package com.telrozo.maala.util;

import android.util.Log;

import com.telrozo.maala.MaalaPanxi;
import com.umeng.analytics.MobclickAgent;

public class GameDataSubmit {
	public static void JavaSubmit(String data) {
		Log.i("", "xxxxxxxxxxxxxxx JavaSubmit:" + data);
		MobclickAgent.onEvent(MaalaPanxi.mCurrentActivity, data);
	}
}
