/*
 * Process-wide list of the pay flow's open activities. Callers add and remove entries, and
 * finishAll asks each listed activity to finish.
 */
package com.pay.hrsdk.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付流程中打开的activity集合
 */
public class ActivityCollector {
	private static ActivityCollector instance;

	public List<Activity> activities = new ArrayList<Activity>();

	public static ActivityCollector getInstance() {
		if (instance == null) {
			instance = new ActivityCollector();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		// Duplicates are kept, and removeActivity drops only the first equal entry.
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/** 结束全部activity，最后一个销毁时BaseActivity向商户返回结果 */
	public void finishAll(Context context) {
		for (Activity activity : activities) {
			activity.finish();
		}
	}
}
