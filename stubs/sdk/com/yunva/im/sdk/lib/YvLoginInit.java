/*
 * Stand-in for the voice chat SDK's init call (the SDK is not served by any registry).
 * It only records the init so that a run or a test can see that the application reached it.
 */
package com.yunva.im.sdk.lib;

import android.app.Application;
import android.util.Log;

public class YvLoginInit {
	/** The app id of the last init, null before any. */
	public static String initAppId;

	public static void initApplicationOnCreate(Application application, String appId) {
		initAppId = appId;
		Log.i("YvLoginInit", "initApplicationOnCreate " + application.getPackageName() + " appId=" + appId);
	}
}
