/*
 * JSONObject built from a string; malformed input makes the constructor throw JSONException.
 */
package com.pay.hrsdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器返回的JSON
 */
public class SafeJsonObject extends JSONObject {

	public SafeJsonObject(String json) throws JSONException {
		super(json);
	}
}
