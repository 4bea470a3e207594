/* Stand-in for the WeChat SDK: a shared web page. */
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
	public String webpageUrl;

	public void toBundle(Bundle bundle) {
		bundle.putString("wx_webpage_url", webpageUrl);
	}
}
