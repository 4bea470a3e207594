/* Stand-in for the WeChat SDK: the pay reply. */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
	public int getType() {
		return PayReq.TYPE;
	}
}
