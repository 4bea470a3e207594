/*
 * Base screen for the SDK. Each instance registers itself in the shared ActivityCollector when
 * created and removes itself when destroyed. When the last one goes, the status and result stored
 * in PayConfig are posted to the handler that PayConfig holds. Every screen is fixed to portrait,
 * has no title bar and starts with the soft keyboard hidden.
 */
package com.pay.hrsdk.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import com.pay.hrsdk.config.PayConfig;
import com.pay.hrsdk.dialog.LoadingDialog;
import com.pay.hrsdk.utils.ActivityCollector;
import com.pay.hrsdk.utils.ActivityHelper;

/**
 * 基础activity，新建的activity都要继承基础activity
 */
public class BaseActivity extends Activity {

	protected LoadingDialog loadingDialog; // 自定义Dialog
	protected ActivityHelper helper = new ActivityHelper();

	/**
	 * activity创建动作，只可进行竖屏
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 设置为竖屏
		// requestWindowFeature must run before any setContentView, which is why it sits here ahead
		// of each subclass's own setup.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityCollector.getInstance().addActivity(this);
		this.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_HIDDEN | LayoutParams.SOFT_INPUT_ADJUST_RESIZE);// 隐藏虚拟键盘
	}

	/**
	 * 销毁activity，activity集合中全部finish之后触发sdk的返回方法
	 */
	protected void onDestroy() {
		super.onDestroy();
		ActivityCollector.getInstance().removeActivity(this);
		// The result is sent only when the collector is empty after this removal, so the host
		// hears back once, after the last SDK screen closes.
		if (ActivityCollector.getInstance().activities.size() == 0) {
			Handler handler = PayConfig.getHandler();
			if (handler != null)
				handler.sendMessage(handler.obtainMessage(PayConfig.getStatus(), PayConfig.getResult()));
		}
	}
}
