/*
 * Shared, mutable WeChat and merchant settings, each empty until set at runtime; Util reads them
 * when it builds and signs pay requests.
 */
package com.telrozo.plugin;

/**
 * 微信平台参数，由引擎通过WxJniUtils设置
 */
public class Constants {
	// 微信平台应用ID
	public static String APP_ID = "";
	// 微信平台应用密钥
	public static String APP_SECRET = "";
	// 商户号
	public static String MCH_ID = "";
	// 商户API密钥，用于支付签名
	public static String APP_KEY = "";
	// 支付结果通知地址
	public static String NOTIFY_URL = "";
	// 终端IP
	public static String IP = "";
	// 应用名称，作为统一下单的商品描述
	public static String APP_NAME = "";
	public static boolean DEBUG = false;
}
