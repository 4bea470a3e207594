/*
 * Stand-in for the WeChat SDK (not served by any registry): a request to WeChat, written into
 * the extras of the Intent that IWXAPI.sendReq sends.
 */
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {
	public String transaction;

	public abstract int getType();

	public void toBundle(Bundle bundle) {
		bundle.putInt(BaseResp.KEY_TYPE, getType());
		bundle.putString(BaseResp.KEY_TRANSACTION, transaction);
	}
}
