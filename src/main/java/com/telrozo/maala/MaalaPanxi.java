/*
 * Launcher screen: when created, it stores itself in a static field and registers with WeChat
 * through WxApi.
 */
package com.telrozo.maala;

import android.app.Activity;
import android.os.Bundle;

import com.telrozo.plugin.WxApi;

/**
 * 游戏主界面，画面由引擎绘制
 */
public class MaalaPanxi extends Activity {
	public static Activity mCurrentActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCurrentActivity = this;
		WxApi.getInstance().regToWx(this);
	}
}
