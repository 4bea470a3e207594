/* Stand-in for the WeChat SDK: the request that opens WeChat Pay for a prepaid order. */
package com.tencent.mm.sdk.modelpay;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
	public static final int TYPE = 5;

	public String appId;
	public String partnerId;
	public String prepayId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
	public String sign;

	public int getType() {
		return TYPE;
	}

	/**
	 * The real PayReq also has extData, and a checkArgs check of these fields that this stub
	 * lacks.
	 */
	public void toBundle(Bundle bundle) {
		super.toBundle(bundle);
		bundle.putString("wx_pay_appid", appId);
		bundle.putString("wx_pay_partnerid", partnerId);
		bundle.putString("wx_pay_prepayid", prepayId);
		bundle.putString("wx_pay_noncestr", nonceStr);
		bundle.putString("wx_pay_timestamp", timeStamp);
		bundle.putString("wx_pay_package", packageValue);
		bundle.putString("wx_pay_sign", sign);
	}
}
