/*
 * Static entry points for native code over the WxApi singleton. Each share, auth and pay call
 * first checks that WeChat is installed; when it is not, only the not-installed toast appears and
 * nothing is sent. The setters only write Constants fields that WxApi reads later, so setAppID
 * must come before init for registration to use the new id. Results flow back through the native
 * methods, which WxApi.onResp calls.
 */
package com.telrozo.plugin;

import android.util.Log;

public class WxJniUtils {

	/**
	 * 分享链接到微信
	 * 
	 * @param webpageUrl
	 *            分享的链接地址
	 */
	public static void sendWXWebPageReq(int scene, String webpageUrl,
			String title, String description) {
		Log.d("WXAPI", "sendWXWebPageReq scene=" + scene + " webpageUrl="
				+ webpageUrl + "title = " + title + "description" + description);
		// When WeChat is not installed, isWXAppInstalled has already posted a toast, and no share
		// result callback will follow.
		if (WxApi.getInstance().isWXAppInstalled()) {
			WxApi.getInstance().sendWebPageReq(scene, webpageUrl, title,
					description);
		}
	}

	/**
	 * 分享应用数据到微信
	 */
	public static void sendAppContentData(int scene, String webpageUrl,
			String title, String description) {
		Log.d("WXAPI", "sendAppContentData scene=" + scene + " webpageUrl="
				+ webpageUrl + "title = " + title + "description" + description);
		if (WxApi.getInstance().isWXAppInstalled()) {
			WxApi.getInstance().sendAppContentData(scene, webpageUrl, title,
					description);
		}
	}

	/**
	 * 发送本地图片到微信
	 * 
	 * @param path
	 *            本地图片路径
	 */
	public static void sendWXImageReq(int scene, String path) {
		Log.d("WXAPI", "sendImageReq scene=" + scene + " path=" + path);
		if (WxApi.getInstance().isWXAppInstalled()) {
			WxApi.getInstance().sendWXImageReq(scene, path);
		}
	}

	/**
	 * 启动微信登陆授权
	 */
	public static void sendAuthReq() {
		Log.d("WXAPI", "sendAuthReq");
		if (WxApi.getInstance().isWXAppInstalled()) {
			WxApi.getInstance().sendAuthReq();
		}
	}

	/**
	 * 发起支付
	 * 
	 * @param orderNumber
	 *            订单号
	 * @param total_fee
	 *            费用
	 */
	public static void pay(final String orderNumber, final int total_fee) {
		// When WeChat is missing, no order number is queued and onWxPayResult is never called for
		// this order.
		if (WxApi.getInstance().isWXAppInstalled()) {
			WxApi.getInstance().pay(orderNumber, total_fee);
		}
	}

	/**
	 * 判断是否安装微信
	 */
	public static boolean isWxAppInstalled() {
		// Also posts the not-installed toast when the result is false.
		return WxApi.getInstance().isWXAppInstalled();
	}

	/**
	 * 设置debug模式
	 */
	public static void setDebug(boolean isDebug) {
		Constants.DEBUG = isDebug;
	}

	public static void setAppName(String appName) {
		Constants.APP_NAME = appName;
	}

	/**
	 * 设置微信平台应用ID
	 */
	public static void setAppID(String app_id) {
		// Read by WxApi.init; a change made after init takes effect only once init runs again.
		Constants.APP_ID = app_id;
	}

	/**
	 * 设置微信平台应用密钥
	 */
	public static void setAppSecret(String app_secret) {
		Constants.APP_SECRET = app_secret;
	}

	/**
	 * 设置商户号
	 */
	public static void setMCH_ID(String mch_id) {
		Constants.MCH_ID = mch_id;
	}

	/**
	 * 设置APP_KEY
	 */
	public static void setAppKey(String app_key) {
		Constants.APP_KEY = app_key;
	}

	/**
	 * 支付成功通知URL
	 */
	public static void setNotifyUrl(String notify_url) {
		Constants.NOTIFY_URL = notify_url;
	}

	/**
	 * 设置ip
	 */
	public static void setIp(String ip) {
		Constants.IP = ip;
	}

	/**
	 * 微信授权后的回调函数
	 */
	public static native void onWxAuthResult(boolean success, String code);

	/**
	 * Because this method is native, the call from WxApi.onResp goes to code bound through JNI; if
	 * that binding is absent, the call throws UnsatisfiedLinkError.
	 */
	public static native void onWxSharedResult(boolean success);

	/**
	 * 调用微信支付的回调函数
	 */
	public static native void onWxPayResult(int errCode, String orderNumber);
	/**
	 * 初始化
	 */
	
	public static void init()
	{
		// Re-creates the IWXAPI and registers the current Constants.APP_ID, using the activity
		// from the last regToWx call.
		WxApi.getInstance().init();
	}

}
