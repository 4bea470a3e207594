/* Stand-in for the WeChat SDK: shared app data. */
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
	public String extInfo;
	public byte[] fileData;

	public void toBundle(Bundle bundle) {
		bundle.putString("wx_app_ext_info", extInfo);
		bundle.putByteArray("wx_app_file_data", fileData);
	}
}
