/*
 * Stand-in for the WeChat SDK. Requests go to the WeChat app (package com.tencent.mm) as an
 * Intent whose extras the request writes; WeChat's reply comes back as an Intent to the app's
 * entry activity, and handleIntent turns its extras into a response for the handler.
 */
package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
	public static final String WX_PACKAGE = "com.tencent.mm";
	public static final String ACTION_SEND_REQ = "com.tencent.mm.sdk.SEND_REQ";
	public static final String KEY_APP_ID = "wx_app_id";
	public static final String KEY_CALLER = "wx_caller_package";

	/**
	 * checkSignature is ignored here, unlike the real SDK, which checks WeChat's signing.
	 */
	public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			private String registeredAppId = appId;

			// Stores the id and returns true; the real SDK also announces the registration to
			// WeChat.
			public boolean registerApp(String id) {
				registeredAppId = id;
				return true;
			}

			public boolean isWXAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo(WX_PACKAGE, 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			public boolean sendReq(BaseReq req) {
				if (!isWXAppInstalled()) {
					return false;
				}
				Bundle extras = new Bundle();
				req.toBundle(extras);
				extras.putString(KEY_APP_ID, registeredAppId);
				extras.putString(KEY_CALLER, context.getPackageName());
				Intent intent = new Intent(ACTION_SEND_REQ).setPackage(WX_PACKAGE).putExtras(extras)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					context.startActivity(intent);
					return true;
				} catch (ActivityNotFoundException e) {
					return false;
				}
			}

			// Never calls onReq, unlike the real SDK, which also passes on WeChat's requests.
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				Bundle extras = intent == null ? null : intent.getExtras();
				if (extras == null) {
					return false;
				}
				BaseResp resp;
				switch (extras.getInt(BaseResp.KEY_TYPE)) {
				case SendAuth.TYPE:
					resp = new SendAuth.Resp();
					break;
				case SendMessageToWX.TYPE:
					resp = new SendMessageToWX.Resp();
					break;
				case PayReq.TYPE:
					resp = new PayResp();
					break;
				default:
					return false;
				}
				resp.fromBundle(extras);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
