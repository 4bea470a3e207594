/* Stand-in for the WeChat SDK: login (authorisation) request and reply. */
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Only code is read back, though the real SDK's response also carries state, lang and country.
 */
public final class SendAuth {
	public static final int TYPE = 1;

	public static class Req extends BaseReq {
		public String scope;
		public String state;

		public int getType() {
			return TYPE;
		}

		public void toBundle(Bundle bundle) {
			super.toBundle(bundle);
			bundle.putString("wx_auth_scope", scope);
			bundle.putString("wx_auth_state", state);
		}
	}

	public static class Resp extends BaseResp {
		public String code;

		public int getType() {
			return TYPE;
		}

		public void fromBundle(Bundle bundle) {
			super.fromBundle(bundle);
			code = bundle.getString("wx_auth_code");
		}
	}
}
