package com.pay.hrsdk;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 消息输出
 */
class ToastHandler extends Handler {

	final TestActivity activity;

	ToastHandler(TestActivity activity) {

		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		// msg.obj must be non-null, or toString throws; the text is msg.what followed directly by the
		// object text, with no separator.
		Toast.makeText(activity.getApplicationContext(),
				"" + msg.what + msg.obj.toString(), Toast.LENGTH_LONG)
				.show();
	}
}
