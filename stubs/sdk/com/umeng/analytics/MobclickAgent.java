/*
 * Stand-in for the analytics SDK's event call: it records and logs each event instead of
 * reporting it to the analytics service.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
	/** Every event id reported so far, in order. */
	public static final List<String> events = new ArrayList<String>();

	public static void onEvent(Context context, String eventId) {
		events.add(eventId);
		Log.i("MobclickAgent", "onEvent " + eventId);
	}
}
