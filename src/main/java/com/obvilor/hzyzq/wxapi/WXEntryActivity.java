/*
 * Hands the incoming WeChat callback intent to the shared WxApi instance, then finishes at once
 * without showing any screen.
 */
package com.obvilor.hzyzq.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.telrozo.plugin.WxApi;

/**
 * 微信返回结果的入口，交给WxApi处理后关闭
 */
public class WXEntryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WxApi.getInstance().handleIntent(getIntent());
		finish();
	}
}
