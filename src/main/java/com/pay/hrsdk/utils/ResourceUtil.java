/*
 * Looks up a resource ID by type and name in the app's own package; getIdentifier returns 0 when
 * there is no match.
 */
package com.pay.hrsdk.utils;

import android.content.Context;

/**
 * 按名称查找资源ID
 */
public class ResourceUtil {

	public static int getResourceId(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
