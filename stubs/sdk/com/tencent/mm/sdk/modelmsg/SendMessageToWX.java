/* Stand-in for the WeChat SDK: share request and reply. */
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class SendMessageToWX {
	public static final int TYPE = 2;

	public static class Req extends BaseReq {
		public WXMediaMessage message;
		public int scene;

		public int getType() {
			return TYPE;
		}

		/**
		 * Writes this stub's own extras keys, not the real SDK's "_wxapi_"-prefixed ones.
		 */
		public void toBundle(Bundle bundle) {
			super.toBundle(bundle);
			bundle.putInt("wx_share_scene", scene);
			message.toBundle(bundle);
		}
	}

	public static class Resp extends BaseResp {
		public int getType() {
			return TYPE;
		}
	}
}
