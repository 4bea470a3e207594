/*
 * Parses a payment result string made of semicolon-separated key={value} segments.
 * buildAcgPayResult reads resultStatus through getStatus and maps "9000" to Success, "8000" to
 * Wait, and anything else to Fail, including a missing or empty status. The getters return "" for
 * empty input or when no segment matches.
 */
package org.telrozo.alipay.tool;

import android.text.TextUtils;

import org.telrozo.pay.AcgPayResult;

public class ResultUtils {
	public static AcgPayResult buildAcgPayResult(String result) {
		String status = getStatus(result);
		AcgPayResult r;
		if (TextUtils.equals(status, "9000")) {
			r = new AcgPayResult(AcgPayResult.Status.Success);
		} else if (TextUtils.equals(status, "8000")) {
			r = new AcgPayResult(AcgPayResult.Status.Wait);
		} else {
			r = new AcgPayResult(AcgPayResult.Status.Fail);
		}
		return r;
	}
	
	public static String getStatus(String result) {
		if (!TextUtils.isEmpty(result)) {
			String[] resultParams = result.split(";");
			for (String resultParam : resultParams) {
				// The first segment that starts with the key wins, and later duplicates are
				// ignored.
				if (resultParam.startsWith("resultStatus")) {
					return getValue(resultParam, "resultStatus");
				}
			}
			// An empty status matches neither code, so buildAcgPayResult treats it as Fail.
			return "";
		}
		return "";
	}

	public static String getResult(String result) {
		if (!TextUtils.isEmpty(result)) {
			String[] resultParams = result.split(";");
			for (String resultParam : resultParams) {
				// "result={" so that "resultStatus" is not matched
				if (resultParam.startsWith("result={")) {
					return getValue(resultParam, "result");
				}
			}
			return "";
		}
		return "";
	}

	public static String getMemo(String result) {
		if (!TextUtils.isEmpty(result)) {
			String[] resultParams = result.split(";");
			for (String resultParam : resultParams) {
				if (resultParam.startsWith("memo")) {
					return getValue(resultParam, "memo");
				}
			}
			return "";
		}
		return "";
	}

	private static String getValue(String content, String key) {
		String prefix = key + "={";
		// Takes the text between "key={" and the last "}", e.g. "memo={ok}" gives index 6 to 8,
		// which is "ok".
		return content.substring(content.indexOf(prefix) + prefix.length(),
				content.lastIndexOf("}"));
	}
}
