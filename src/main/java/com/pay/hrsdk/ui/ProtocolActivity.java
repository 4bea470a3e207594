/*
 * Shows the service agreement page bundled as res/raw/protocol.htm in a WebView with JavaScript
 * enabled. A ProtocolRef object is exposed to the page's scripts under the name "demo", and the
 * back button is handled by ProtocolCloseListener.
 */
package com.pay.hrsdk.ui;

import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.pay.hrsdk.utils.ResourceUtil;

/**
 * 协议界面
 */
public class ProtocolActivity extends BaseActivity {
	private TextView titleView;
	private Button backButton;
	private WebView webView;
	private Handler handler = new ProtocolHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getResourceId(getApplicationContext(), "layout",
				"hrpay_activity_protocol"));
		titleView = (TextView) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
				"id", "text_top_title"));
		titleView.setText("服务协议");
		backButton = (Button) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
				"id", "button_back"));
		backButton.setOnClickListener(new ProtocolCloseListener(this));
		WebSettings webSettings;
		webView = (WebView) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
				"id", "web_view"));
		webSettings = webView.getSettings();
		// 设置WebView属性，能够执行Javascript脚本
		webSettings.setJavaScriptEnabled(true);
		// Page scripts reach ProtocolRef through the global name "demo", so the page and this name
		// must change together.
		webView.addJavascriptInterface(new ProtocolRef(this), "demo");
		webView.setWebViewClient(new ProtocolWebViewClient(this));
		// The android_res scheme reads the file from the app's raw resources.
		webView.loadUrl("file:///android_res/raw/protocol.htm");
		webView.setWebChromeClient(new ProtocolWebChromeClient(this));
	}
}
