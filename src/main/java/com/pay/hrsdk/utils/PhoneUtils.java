/*
 * Static helpers: an MD5 request signature keyed with the merchant key from PayConfig, and
 * whole-string regex checks for a phone number, a Chinese name and an ID number.
 */
package com.pay.hrsdk.utils;

import com.pay.hrsdk.config.PayConfig;

import java.security.MessageDigest;
import java.util.regex.Pattern;

/**
 * 签名及输入校验
 */
public class PhoneUtils {

	/** 请求串末尾的签名：Sign=MD5(原文&商户密钥)，小写十六进制 */
	public static String sign(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					(text + "&" + PayConfig.getMd5Key()).getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Masking to 0–255 and %02x give two lowercase hex digits per byte, so 32
				// characters always follow Sign=.
				hex.append(String.format("%02x", b & 0xff));
			}
			return "Sign=" + hex;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** 11位手机号，以1开头 */
	public static boolean isValidPhone(String phone) {
		return Pattern.matches("1\\d{10}", phone);
	}

	/** 中文姓名 */
	public static boolean isValidName(String name) {
		return Pattern.matches("[\\u4e00-\\u9fa5]{2,}(·[\\u4e00-\\u9fa5]+)*", name);
	}

	/** 身份证号：15位数字，或17位数字加一位数字或X */
	public static boolean isValidIdNo(String idNo) {
		// Only an uppercase X is accepted as the last character; a lowercase x fails.
		return Pattern.matches("\\d{15}|\\d{17}[0-9X]", idNo);
	}
}
