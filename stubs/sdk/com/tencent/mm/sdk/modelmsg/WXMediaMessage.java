/* Stand-in for the WeChat SDK: the message a share request carries. */
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

public class WXMediaMessage {
	/** The content of a message: a web page, app data or an image. */
	public interface IMediaObject {
		void toBundle(Bundle bundle);
	}

	public String title;
	public String description;
	public byte[] thumbData;
	public IMediaObject mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	void toBundle(Bundle bundle) {
		bundle.putString("wx_msg_title", title);
		bundle.putString("wx_msg_description", description);
		// No 32 KB thumbnail check, unlike the SDK.
		bundle.putByteArray("wx_msg_thumb", thumbData);
		bundle.putString("wx_msg_media", mediaObject.getClass().getSimpleName());
		mediaObject.toBundle(bundle);
	}
}
