/*
 * Stand-in for the WeChat SDK: a reply from WeChat, read from the extras of the Intent that
 * WeChat sends back to the entry activity.
 */
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {
	public static final String KEY_TYPE = "wx_type";
	public static final String KEY_TRANSACTION = "wx_transaction";
	public static final String KEY_ERR_CODE = "wx_err_code";

	/**
	 * Omits SDK codes -1, -3, -5.
	 */
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}

	public int errCode;

	public abstract int getType();

	public void fromBundle(Bundle bundle) {
		errCode = bundle.getInt(KEY_ERR_CODE);
	}
}
